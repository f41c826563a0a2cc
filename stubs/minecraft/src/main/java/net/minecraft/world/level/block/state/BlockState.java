// Stand-in for Minecraft's BlockState: a block with one value for each of its properties (equal when both are).
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(Block getBlock, Map<Property<?>, Comparable<?>> values) {
	public boolean is(Block bloc) {
		return getBlock == bloc;
	}

	public boolean isAir() {
		return getBlock == Blocks.AIR;
	}

	public boolean canBeReplaced() {
		return getBlock.replaceable;
	}

	public Collection<Property<?>> getProperties() {
		return values.keySet();
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> propriete) {
		return (T) values.get(propriete);
	}

	/**
	 * Unlike Minecraft, which throws, an absent property or a disallowed value is stored here as
	 * given.
	 */
	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> propriete, V valeur) {
		Map<Property<?>, Comparable<?>> autres = new LinkedHashMap<>(values);
		autres.put(propriete, valeur);
		return new BlockState(getBlock, autres);
	}

	public BlockState rotate(Rotation rotation) {
		return getBlock.rotate(this, rotation);
	}
}
