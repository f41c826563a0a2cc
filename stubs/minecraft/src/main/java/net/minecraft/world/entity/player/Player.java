// Stand-in for Minecraft's Player: an entity with the items in its hands.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Hand items live in a map here, not Minecraft's inventory.
 */
public abstract class Player extends Entity {
	private final Map<InteractionHand, ItemStack> mains = new EnumMap<>(InteractionHand.class);

	protected Player(Level monde) {
		super(monde);
	}

	public ItemStack getItemInHand(InteractionHand main) {
		return mains.getOrDefault(main, ItemStack.EMPTY);
	}

	public void setItemInHand(InteractionHand main, ItemStack pile) {
		mains.put(main, pile);
	}
}
