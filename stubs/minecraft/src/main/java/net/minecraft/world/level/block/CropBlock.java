// Stand-in for Minecraft's CropBlock: a crop of eight ages that bone meal grows by 2 to 5.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Can be placed on any block here, whereas Minecraft's crops can only be placed on farmland.
 */
public class CropBlock extends Block implements BonemealableBlock {
	public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

	public CropBlock(Properties proprietes) {
		super(proprietes);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> definition) {
		definition.add(AGE);
	}

	@Override
	public boolean isValidBonemealTarget(Level monde, BlockPos pos, BlockState etat) {
		return etat.getValue(AGE) < 7;
	}

	@Override
	public void performBonemeal(ServerLevel monde, RandomSource hasard, BlockPos pos, BlockState etat) {
		monde.setBlock(pos, etat.setValue(AGE, Math.min(7, etat.getValue(AGE) + 2 + hasard.nextInt(4))), 2);
	}
}
