// Stand-in for Minecraft's Property: a named block-state property and its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public abstract class Property<T extends Comparable<T>> {
	private final String name;
	private final List<T> values;

	protected Property(String name, List<T> values) {
		this.name = name;
		this.values = values;
	}

	public String getName() {
		return name;
	}

	public Collection<T> getPossibleValues() {
		return values;
	}

	/**
	 * Enum names are lower-cased; Minecraft uses each value's serialized name.
	 */
	public String getName(T valeur) {
		return valeur instanceof Enum<?> e ? e.name().toLowerCase(Locale.ROOT) : valeur.toString();
	}

	public Optional<T> getValue(String nom) {
		return values.stream().filter(v -> getName(v).equals(nom)).findFirst();
	}
}
