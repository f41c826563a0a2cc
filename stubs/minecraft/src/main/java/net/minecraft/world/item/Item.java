// Stand-in for Minecraft's Item: a kind of item; by default a use on a block does nothing.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class Item {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

	public InteractionResult useOn(UseOnContext contexte) {
		return InteractionResult.PASS;
	}
}
