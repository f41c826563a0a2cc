// Stand-in for Minecraft's BlockPlaceContext: where a use places a block (the clicked cell if replaceable, else the cell on the clicked face).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
	private final BlockPos pos;

	public BlockPlaceContext(UseOnContext contexte) {
		super(contexte);
		BlockPos clique = contexte.getClickedPos();
		pos = getLevel().getBlockState(clique).canBeReplaced() ? clique : clique.relative(getClickedFace());
	}

	@Override
	public BlockPos getClickedPos() {
		return pos;
	}

	public boolean canPlace() {
		return getLevel().getBlockState(pos).canBeReplaced();
	}
}
