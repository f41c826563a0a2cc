// Stand-in for Minecraft's Item: a kind of item; by default a use on a block does nothing.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
	public InteractionResult useOn(UseOnContext contexte) {
		return InteractionResult.PASS;
	}
}
