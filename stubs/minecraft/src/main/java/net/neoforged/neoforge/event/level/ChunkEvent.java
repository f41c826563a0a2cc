// Stand-in for NeoForge's ChunkEvent: a chunk of a level, here loaded (new when just generated).
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.neoforged.bus.api.Event;

public abstract class ChunkEvent extends Event {
	private final Level level;
	private final ChunkAccess chunk;

	protected ChunkEvent(Level level, ChunkAccess chunk) {
		this.level = level;
		this.chunk = chunk;
	}

	public Level getLevel() {
		return level;
	}

	public ChunkAccess getChunk() {
		return chunk;
	}

	public static class Load extends ChunkEvent {
		private final boolean newChunk;

		public Load(Level level, ChunkAccess chunk, boolean newChunk) {
			super(level, chunk);
			this.newChunk = newChunk;
		}

		public boolean isNewChunk() {
			return newChunk;
		}
	}
}
