// Stand-in for Minecraft's StructureStart: a structure begun in a chunk, with its pieces.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.world.level.ChunkPos;

public record StructureStart(ChunkPos getChunkPos, List<StructurePiece> getPieces) {
	public boolean isValid() {
		return !getPieces.isEmpty();
	}
}
