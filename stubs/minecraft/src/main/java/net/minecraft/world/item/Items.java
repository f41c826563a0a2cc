// Stand-in for Minecraft's Items: the game's items the jobs need, registered in BuiltInRegistries.ITEM.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;

/**
 * Only these items are registered; Minecraft's air is an AirItem, not plain Item.
 */
public class Items {
	public static final Item AIR = register("air", new Item());

	static {
		for (Block bloc : List.of(Blocks.STONE, Blocks.SMOOTH_STONE, Blocks.DIRT, Blocks.GRASS_BLOCK, Blocks.COAL_ORE,
				Blocks.IRON_ORE, Blocks.FURNACE, Blocks.OAK_DOOR)) {
			register(BuiltInRegistries.BLOCK.getKey(bloc).getPath(), new BlockItem(bloc));
		}
		register("wheat_seeds", new BlockItem(Blocks.WHEAT));
	}

	private static Item register(String nom, Item objet) {
		BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(nom), objet);
		return objet;
	}
}
