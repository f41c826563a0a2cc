// Stand-in for Minecraft's UseOnContext: a player's use of the item in a hand on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * getHorizontalDirection throws on a null player, where Minecraft returns north.
 */
public class UseOnContext {
	private final Player player;
	private final InteractionHand hand;
	private final BlockHitResult hitResult;

	public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
		this.player = player;
		this.hand = hand;
		this.hitResult = hitResult;
	}

	protected UseOnContext(UseOnContext autre) {
		this(autre.player, autre.hand, autre.hitResult);
	}

	public BlockPos getClickedPos() {
		return hitResult.getBlockPos();
	}

	public Direction getClickedFace() {
		return hitResult.getDirection();
	}

	public Level getLevel() {
		return player.level();
	}

	public Direction getHorizontalDirection() {
		return Direction.fromYRot(player.getYRot());
	}
}
