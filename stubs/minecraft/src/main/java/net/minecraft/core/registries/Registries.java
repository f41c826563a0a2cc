// Stand-in for Minecraft's Registries: the keys of the registries the mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

/**
 * Only seven registry keys are defined, far fewer than Minecraft has.
 */
public final class Registries {
	public static final ResourceKey<Registry<Block>> BLOCK = cle("block");
	public static final ResourceKey<Registry<Item>> ITEM = cle("item");
	public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPE = cle("block_entity_type");
	public static final ResourceKey<Registry<StructureTemplatePool>> TEMPLATE_POOL = cle("worldgen/template_pool");
	public static final ResourceKey<Registry<StructureProcessorList>> PROCESSOR_LIST = cle("worldgen/processor_list");
	public static final ResourceKey<Registry<ConfiguredFeature<?, ?>>> CONFIGURED_FEATURE = cle("worldgen/configured_feature");
	public static final ResourceKey<Registry<PlacedFeature>> PLACED_FEATURE = cle("worldgen/placed_feature");

	private Registries() {
	}

	private static <T> ResourceKey<Registry<T>> cle(String nom) {
		return ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace(nom));
	}
}
