// Stand-in for the Workshop mod's Demonstration: builds a dam in the world where the ground allows it.
package com.workshop.barrage;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

public final class Demonstration {
	/** Reach, in blocks from the centre, of the ground looked at and built on. */
	public static final int PORTEE_DANS_LE_MONDE = 24;

	/** Refuses ground over a tenth water or 6 blocks of relief; else a stone dam 13/23/33 long, water to its south. */
	public static boolean dansLeMonde(ServerLevel monde, BlockPos centre, int taille) {
		int l = 6 + 5 * taille, h = 3 + taille, r = l + 2, eau = 0, bas = Integer.MAX_VALUE, haut = Integer.MIN_VALUE;
		for (int dx = -r; dx <= r; dx++) {
			for (int dz = -r; dz <= r; dz++) {
				BlockPos p = centre.offset(dx, 0, dz);
				int y = surface(monde, p);
				if (monde.getBlockState(p.atY(y)).is(Blocks.WATER)) {
					eau++;
				}
				bas = Math.min(bas, y);
				haut = Math.max(haut, y);
			}
		}
		if (eau * 10 > (2 * r + 1) * (2 * r + 1) || haut - bas > 6) {
			return false;
		}
		BlockPos sol = centre.atY(surface(monde, centre));
		for (int dx = -l; dx <= l; dx++) {
			for (int dz = 0; dz <= l; dz++) {
				for (int dy = 1; dy <= h; dy++) {
					boolean mur = dz == 0 || Math.abs(dx) == l;
					if (mur || dy < h) {
						monde.setBlock(sol.offset(dx, dy, dz), (mur ? Blocks.STONE : Blocks.WATER).defaultBlockState(), 3);
					}
				}
			}
		}
		return true;
	}

	/** The highest block that is not air within 16 blocks of pos's height; far below if there is none. */
	private static int surface(ServerLevel monde, BlockPos pos) {
		for (int y = pos.getY() + 16; y >= pos.getY() - 16; y--) {
			if (!monde.getBlockState(pos.atY(y)).isAir()) {
				return y;
			}
		}
		return -1000;
	}
}
