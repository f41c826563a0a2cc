// Stand-in for Minecraft's HorizontalDirectionalBlock: a block facing a horizontal way, set as it is placed.
package net.minecraft.world.level.block;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class HorizontalDirectionalBlock extends Block {
	public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

	public HorizontalDirectionalBlock(Properties proprietes) {
		super(proprietes);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> definition) {
		definition.add(FACING);
	}

	@Override
	protected BlockState rotate(BlockState etat, Rotation rotation) {
		return etat.setValue(FACING, rotation.rotate(etat.getValue(FACING)));
	}

	/** Faces the player who places it. */
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext contexte) {
		return defaultBlockState().setValue(FACING, contexte.getHorizontalDirection().getOpposite());
	}
}
