// Stand-in for Minecraft's PoolElementStructurePiece: a pool element placed at a corner.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;

public record PoolElementStructurePiece(StructurePoolElement getElement, BlockPos getPosition) implements StructurePiece {
}
