// Stand-in for Minecraft's DoubleBlockHalf: which cell of a two-cell block.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
	LOWER, UPPER
}
