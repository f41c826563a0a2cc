// Stand-in for Minecraft's PlacedFeature: a configured feature tried `count` times in a chunk, y from minY to maxY.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.core.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, int count, int minY, int maxY) {
	public boolean place(Level level, RandomSource random, BlockPos pos) {
		return placeWithContext(new PlacementContext(level), random, pos);
	}

	private boolean placeWithContext(PlacementContext context, RandomSource random, BlockPos pos) {
		boolean pose = false;
		for (int i = 0; i < count; i++) {
			pose |= feature.value().place(context.level(), random, new BlockPos(pos.getX() + random.nextInt(16),
					minY + random.nextInt(maxY - minY + 1), pos.getZ() + random.nextInt(16)));
		}
		return pose;
	}
}
