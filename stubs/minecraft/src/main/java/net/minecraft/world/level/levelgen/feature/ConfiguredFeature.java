// Stand-in for Minecraft's ConfiguredFeature: here an ore vein, a walk of `taille` steps turning stone into `etat`.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public record ConfiguredFeature<FC, F>(BlockState etat, int taille) {
	/** Stays in the chunk of pos; true if a block was placed. */
	public boolean place(Level level, RandomSource random, BlockPos pos) {
		int x = pos.getX(), y = pos.getY(), z = pos.getZ(), x0 = x & -16, z0 = z & -16;
		boolean pose = false;
		for (int i = 0; i < taille; i++) {
			BlockPos p = new BlockPos(x, y, z);
			if (level.getBlockState(p).is(Blocks.STONE)) {
				pose |= level.setBlock(p, etat, 2);
			}
			x = Math.min(x0 + 15, Math.max(x0, x + random.nextInt(3) - 1));
			y += random.nextInt(3) - 1;
			z = Math.min(z0 + 15, Math.max(z0, z + random.nextInt(3) - 1));
		}
		return pose;
	}
}
