// Stand-in for Minecraft's ItemStack: an item in a hand (counts are not kept).
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR);
	private final Item item;

	public ItemStack(Item item) {
		this.item = item;
	}

	public InteractionResult useOn(UseOnContext contexte) {
		return item.useOn(contexte);
	}
}
