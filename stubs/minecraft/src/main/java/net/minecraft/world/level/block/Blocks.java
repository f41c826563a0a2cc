// Stand-in for Minecraft's Blocks: the game's blocks the jobs need, registered in BuiltInRegistries.BLOCK.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
	public static final Block AIR = register("air", new Block(Properties.of().replaceable()));
	public static final Block STONE = register("stone", new Block(Properties.of()));
	public static final Block SMOOTH_STONE = register("smooth_stone", new Block(Properties.of()));
	public static final Block DIRT = register("dirt", new Block(Properties.of()));
	public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of()));
	public static final Block WATER = register("water", new Block(Properties.of().replaceable()));
	public static final Block COAL_ORE = register("coal_ore", new Block(Properties.of()));
	public static final Block IRON_ORE = register("iron_ore", new Block(Properties.of()));
	public static final Block FURNACE = register("furnace", new HorizontalDirectionalBlock(Properties.of()));
	public static final Block OAK_DOOR = register("oak_door", new DoorBlock(Properties.of()));
	public static final Block WHEAT = register("wheat", new CropBlock(Properties.of().noCollission()));

	private static Block register(String nom, Block bloc) {
		BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(nom), bloc);
		return bloc;
	}
}
