// Stand-in for Minecraft's Direction: the six faces, yaw 0 facing south.
package net.minecraft.core;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private static final Direction[] PAR_LACET = {SOUTH, WEST, NORTH, EAST};
	private final int x;
	private final int y;
	private final int z;

	Direction(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getStepX() {
		return x;
	}

	public int getStepY() {
		return y;
	}

	public int getStepZ() {
		return z;
	}

	public Direction getOpposite() {
		return values()[ordinal() ^ 1];
	}

	/**
	 * UP or DOWN gives SOUTH here; Minecraft throws.
	 */
	public Direction getClockWise() {
		return PAR_LACET[(rang() + 1) & 3];
	}

	/**
	 * UP and DOWN give -90 here; Minecraft gives 270.
	 */
	public float toYRot() {
		return rang() * 90f;
	}

	public static Direction fromYRot(double lacet) {
		return PAR_LACET[(int) Math.floor(lacet / 90.0 + 0.5) & 3];
	}

	private int rang() {
		return java.util.Arrays.asList(PAR_LACET).indexOf(this);
	}

	public String getName() {
		return name().toLowerCase(java.util.Locale.ROOT);
	}

	@Override
	public String toString() {
		return getName();
	}
}
