// Stand-in for Minecraft's BlockEntity: the data a block keeps at its position, loaded from a tag.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
	private final BlockEntityType<?> type;
	private final BlockPos worldPosition;
	private final BlockState blockState;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState etat) {
		this.type = type;
		this.worldPosition = pos;
		this.blockState = etat;
	}

	public BlockEntityType<?> getType() {
		return type;
	}

	public BlockPos getBlockPos() {
		return worldPosition;
	}

	public BlockState getBlockState() {
		return blockState;
	}

	protected void loadAdditional(CompoundTag nbt, HolderLookup.Provider registres) {
	}

	protected void saveAdditional(CompoundTag nbt, HolderLookup.Provider registres) {
	}

	/**
	 * Only calls loadAdditional; Minecraft's also reads the tag's data components.
	 */
	public final void loadWithComponents(CompoundTag nbt, HolderLookup.Provider registres) {
		loadAdditional(nbt, registres);
	}
}
