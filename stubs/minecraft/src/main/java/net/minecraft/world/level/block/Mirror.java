// Stand-in for Minecraft's Mirror: a flip across the x (LEFT_RIGHT flips z) or z axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
	NONE, LEFT_RIGHT, FRONT_BACK;

	/** The turn that gives the same facing as the flip: a half turn when the flip crosses the facing. */
	public Rotation getRotation(Direction sens) {
		return this == LEFT_RIGHT && sens.getStepZ() != 0 || this == FRONT_BACK && sens.getStepX() != 0
				? Rotation.CLOCKWISE_180 : Rotation.NONE;
	}
}
