// Stand-in for Minecraft's DoorBlock: a two-cell block, placed only where its upper cell is free.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class DoorBlock extends HorizontalDirectionalBlock {
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;

	public DoorBlock(Properties proprietes) {
		super(proprietes);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> definition) {
		definition.add(FACING, HALF);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext contexte) {
		// Sets only the facing, whereas Minecraft's door also sets hinge, open and powered and
		// checks the build height.
		return contexte.getLevel().getBlockState(contexte.getClickedPos().above()).canBeReplaced()
				? defaultBlockState().setValue(FACING, contexte.getHorizontalDirection()) : null;
	}

	@Override
	public void setPlacedBy(Level monde, BlockPos pos, BlockState etat) {
		monde.setBlock(pos.above(), etat.setValue(HALF, DoubleBlockHalf.UPPER), UPDATE_ALL);
	}
}
