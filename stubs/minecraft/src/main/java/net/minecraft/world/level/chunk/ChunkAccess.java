// Stand-in for Minecraft's ChunkAccess: a 16x16 column, y -64..319, flat ground plus what changed on it.
package net.minecraft.world.level.chunk;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class ChunkAccess {
	private final ChunkPos pos;
	/** The blocks that differ from the flat ground, by {@link #index}. */
	public final Int2ObjectOpenHashMap<BlockState> blocs = new Int2ObjectOpenHashMap<>();
	public final Int2ObjectOpenHashMap<BlockEntity> entites = new Int2ObjectOpenHashMap<>();
	private final Map<ResourceLocation, StructureStart> starts = new HashMap<>();

	public ChunkAccess(ChunkPos pos) {
		this.pos = pos;
	}

	public static int index(BlockPos p) {
		return (p.getY() + 64) << 8 | (p.getZ() & 15) << 4 | p.getX() & 15;
	}

	/** The flat ground: stone up to y=62, grass at 63, air above. */
	private static BlockState sol(int y) {
		return (y < 63 ? Blocks.STONE : y == 63 ? Blocks.GRASS_BLOCK : Blocks.AIR).defaultBlockState();
	}

	public ChunkPos getPos() {
		return pos;
	}

	public Map<ResourceLocation, StructureStart> getAllStarts() {
		return starts;
	}

	public BlockState getBlockState(BlockPos p) {
		int y = p.getY();
		return y < -64 || y > 319 ? Blocks.AIR.defaultBlockState() : blocs.getOrDefault(index(p), sol(y));
	}

	public boolean setBlockState(BlockPos p, BlockState etat) {
		int y = p.getY();
		if (y < -64 || y > 319) {
			return false;
		}
		if (etat.equals(sol(y))) {
			blocs.remove(index(p));
		} else {
			blocs.put(index(p), etat);
		}
		return true;
	}
}
