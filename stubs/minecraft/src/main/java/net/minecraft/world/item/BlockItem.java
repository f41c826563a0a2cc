// Stand-in for Minecraft's BlockItem: an item that places its block on the clicked face, as the block wants it.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block) {
		this.block = block;
	}

	@Override
	public InteractionResult useOn(UseOnContext contexte) {
		BlockPlaceContext place = new BlockPlaceContext(contexte);
		BlockState etat = place.canPlace() ? block.getStateForPlacement(place) : null;
		if (etat == null) {
			return InteractionResult.FAIL;
		}
		place.getLevel().setBlock(place.getClickedPos(), etat, Block.UPDATE_ALL);
		block.setPlacedBy(place.getLevel(), place.getClickedPos(), etat);
		return InteractionResult.SUCCESS;
	}
}
