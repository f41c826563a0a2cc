// Stand-in for Minecraft's Rotation: a quarter-turn count about the vertical axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
	NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

	public Direction rotate(Direction sens) {
		return this == NONE || sens.getStepY() != 0 ? sens : switch (this) {
			case CLOCKWISE_90 -> sens.getClockWise();
			case CLOCKWISE_180 -> sens.getOpposite();
			default -> sens.getClockWise().getOpposite();
		};
	}
}
