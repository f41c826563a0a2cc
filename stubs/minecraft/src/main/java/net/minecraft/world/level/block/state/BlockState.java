// Stand-in for Minecraft's BlockState: a block with one value for each of its properties (one object per combination).
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
	private final Block owner;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
		this.owner = owner;
		this.values = values;
	}

	public Block getBlock() {
		return owner;
	}

	public boolean is(Block bloc) {
		return owner == bloc;
	}

	public boolean isAir() {
		return owner == Blocks.AIR;
	}

	public boolean canBeReplaced() {
		return owner.replaceable;
	}

	public boolean hasBlockEntity() {
		return owner instanceof EntityBlock;
	}

	public Collection<Property<?>> getProperties() {
		return values.keySet();
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> propriete) {
		return (T) values.get(propriete);
	}

	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> propriete, V valeur) {
		Map<Property<?>, Comparable<?>> autres = new LinkedHashMap<>(values);
		autres.put(propriete, valeur);
		return owner.getStateDefinition().state(autres);
	}

	public BlockState rotate(Rotation rotation) {
		return owner.rotate(this, rotation);
	}
}
