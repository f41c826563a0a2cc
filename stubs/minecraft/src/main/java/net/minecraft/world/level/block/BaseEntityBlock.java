// Stand-in for Minecraft's BaseEntityBlock: a block with a block entity.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.entity.*;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
	protected BaseEntityBlock(Properties proprietes) {
		super(proprietes);
	}

	protected abstract MapCodec<? extends BaseEntityBlock> codec();

	@SuppressWarnings("unchecked")
	protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(
			BlockEntityType<A> donne, BlockEntityType<E> attendu, BlockEntityTicker<? super E> ticker) {
		return attendu == donne ? (BlockEntityTicker<A>) ticker : null;
	}
}
