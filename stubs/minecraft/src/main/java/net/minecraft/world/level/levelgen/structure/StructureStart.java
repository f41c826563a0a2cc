// Stand-in for Minecraft's StructureStart: a structure begun in a chunk, with its pieces.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.world.level.ChunkPos;

public class StructureStart {
	private final ChunkPos chunkPos;
	private final List<StructurePiece> pieces;

	public StructureStart(ChunkPos chunkPos, List<StructurePiece> pieces) {
		this.chunkPos = chunkPos;
		this.pieces = pieces;
	}

	public boolean isValid() {
		return !pieces.isEmpty();
	}

	public ChunkPos getChunkPos() {
		return chunkPos;
	}

	public List<StructurePiece> getPieces() {
		return pieces;
	}
}
