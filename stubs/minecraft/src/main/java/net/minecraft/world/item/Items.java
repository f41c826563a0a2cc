// Stand-in for Minecraft's Items: the game's items the jobs need, registered in BuiltInRegistries.ITEM.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;

public class Items {
	public static final Item AIR = register("air", new Item());
	public static final Item STONE = register(Blocks.STONE);
	public static final Item SMOOTH_STONE = register(Blocks.SMOOTH_STONE);
	public static final Item DIRT = register(Blocks.DIRT);
	public static final Item GRASS_BLOCK = register(Blocks.GRASS_BLOCK);
	public static final Item COAL_ORE = register(Blocks.COAL_ORE);
	public static final Item IRON_ORE = register(Blocks.IRON_ORE);
	public static final Item FURNACE = register(Blocks.FURNACE);
	public static final Item OAK_DOOR = register(Blocks.OAK_DOOR);
	public static final Item WHEAT_SEEDS = register("wheat_seeds", new BlockItem(Blocks.WHEAT));

	private static Item register(Block bloc) {
		return register(BuiltInRegistries.BLOCK.getKey(bloc).getPath(), new BlockItem(bloc));
	}

	private static Item register(String nom, Item objet) {
		BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(nom), objet);
		return objet;
	}
}
