// Stand-in for Minecraft's BlockHitResult: where a player's aim meets a block, and on which face.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public record BlockHitResult(Vec3 location, Direction getDirection, BlockPos getBlockPos, boolean inside) {
}
