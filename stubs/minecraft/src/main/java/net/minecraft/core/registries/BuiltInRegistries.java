// Stand-in for Minecraft's BuiltInRegistries: the game's static registries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
	/** Les registres statiques, par clé (les inscriptions des mods y vont). */
	public static final RegistryAccess TOUS = new RegistryAccess();
	public static final Registry<Block> BLOCK = TOUS.registryOrThrow(Registries.BLOCK);
	public static final Registry<Item> ITEM = TOUS.registryOrThrow(Registries.ITEM);
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = TOUS.registryOrThrow(Registries.BLOCK_ENTITY_TYPE);

	private BuiltInRegistries() {
	}
}
