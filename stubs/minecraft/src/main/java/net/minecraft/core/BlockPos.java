// Stand-in for Minecraft's BlockPos: an immutable block position.
package net.minecraft.core;

import java.util.*;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int getX, int getY, int getZ) {
	public static BlockPos containing(Vec3 v) {
		return new BlockPos((int) Math.floor(v.x), (int) Math.floor(v.y), (int) Math.floor(v.z));
	}

	public static BlockPos of(long paquet) {
		return new BlockPos((int) (paquet >> 38), (int) (paquet << 52 >> 52), (int) (paquet << 26 >> 38));
	}

	public long asLong() {
		return ((long) getX & 0x3FFFFFFL) << 38 | ((long) getZ & 0x3FFFFFFL) << 12 | (getY & 0xFFFL);
	}

	public BlockPos offset(int dx, int dy, int dz) {
		return new BlockPos(getX + dx, getY + dy, getZ + dz);
	}

	public BlockPos relative(Direction sens, int n) {
		return offset(sens.getStepX() * n, sens.getStepY() * n, sens.getStepZ() * n);
	}

	public BlockPos relative(Direction sens) {
		return relative(sens, 1);
	}

	public BlockPos below() {
		return offset(0, -1, 0);
	}

	public BlockPos above() {
		return offset(0, 1, 0);
	}

	public BlockPos atY(int y) {
		return new BlockPos(getX, y, getZ);
	}

	public String toShortString() {
		return getX + ", " + getY + ", " + getZ;
	}

	public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
		return betweenClosed(Math.min(a.getX, b.getX), Math.min(a.getY, b.getY), Math.min(a.getZ, b.getZ),
				Math.max(a.getX, b.getX), Math.max(a.getY, b.getY), Math.max(a.getZ, b.getZ));
	}

	/**
	 * Every position is built up front as its own object; Minecraft yields them lazily through one
	 * reused mutable position, so callers there must copy.
	 */
	public static Iterable<BlockPos> betweenClosed(int x0, int y0, int z0, int x1, int y1, int z1) {
		List<BlockPos> toutes = new ArrayList<>();
		for (int y = y0; y <= y1; y++) {
			for (int z = z0; z <= z1; z++) {
				for (int x = x0; x <= x1; x++) {
					toutes.add(new BlockPos(x, y, z));
				}
			}
		}
		return toutes;
	}
}
