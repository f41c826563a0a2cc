// Stand-in for Minecraft's Level: blocks and block entities by position, read through its chunks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public abstract class Level {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(
			ResourceKey.<Level>createRegistryKey(ResourceLocation.withDefaultNamespace("dimension")),
			ResourceLocation.withDefaultNamespace("overworld"));
	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();

	protected Level(boolean isClientSide) {
		this.isClientSide = isClientSide;
	}

	public abstract ChunkAccess getChunk(int x, int z);

	/**
	 * Always the overworld here, whatever level this is.
	 */
	public ResourceKey<Level> dimension() {
		return OVERWORLD;
	}

	private ChunkAccess chunk(BlockPos pos) {
		return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
	}

	public BlockState getBlockState(BlockPos pos) {
		return chunk(pos).getBlockState(pos);
	}

	/** Sets the block; a block entity follows the new block (created by its EntityBlock, or removed). */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		// The flags are ignored: no neighbour updates, no onPlace or onRemove calls and no client
		// sync, unlike Minecraft's setBlock.
		ChunkAccess c = chunk(pos);
		BlockState avant = c.getBlockState(pos);
		if (avant.equals(state) || !c.setBlockState(pos, state)) {
			return false;
		}
		if (avant.getBlock() != state.getBlock()) {
			c.entites.remove(ChunkAccess.index(pos));
			if (state.getBlock() instanceof EntityBlock e) {
				setBlockEntity(e.newBlockEntity(pos, state));
			}
		}
		return true;
	}

	public BlockEntity getBlockEntity(BlockPos pos) {
		return chunk(pos).entites.get(ChunkAccess.index(pos));
	}

	public void setBlockEntity(BlockEntity be) {
		chunk(be.getBlockPos()).entites.put(ChunkAccess.index(be.getBlockPos()), be);
	}
}
