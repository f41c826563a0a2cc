// Stand-in for Minecraft's BlockEntityType: names a kind of block entity (its blocks' EntityBlock makes them).
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.Type;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
	public interface BlockEntitySupplier<T extends BlockEntity> {
		T create(BlockPos pos, BlockState etat);
	}

	public static final class Builder<T extends BlockEntity> {
		public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> fabrique, Block... blocs) {
			return new Builder<>();
		}

		public BlockEntityType<T> build(Type<?> donnees) {
			return new BlockEntityType<>();
		}
	}
}
