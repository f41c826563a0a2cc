// Stand-in for Minecraft's Blocks: the game's blocks the jobs need, registered in BuiltInRegistries.BLOCK.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
	public static final Block AIR = register("air", new Block(Properties.of().replaceable()));
	public static final Block STONE = bloc("stone");
	public static final Block SMOOTH_STONE = bloc("smooth_stone");
	public static final Block DIRT = bloc("dirt");
	public static final Block GRASS_BLOCK = bloc("grass_block");
	/**
	 * A plain replaceable block here; in Minecraft water is a LiquidBlock that flows.
	 */
	public static final Block WATER = register("water", new Block(Properties.of().replaceable()));
	public static final Block COAL_ORE = bloc("coal_ore");
	public static final Block IRON_ORE = bloc("iron_ore");
	public static final Block FURNACE = register("furnace", new HorizontalDirectionalBlock(Properties.of()));
	public static final Block OAK_DOOR = register("oak_door", new DoorBlock(Properties.of()));
	public static final Block WHEAT = register("wheat", new CropBlock(Properties.of().noCollission()));

	private static Block bloc(String nom) {
		return register(nom, new Block(Properties.of()));
	}

	private static Block register(String nom, Block bloc) {
		BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(nom), bloc);
		return bloc;
	}
}
