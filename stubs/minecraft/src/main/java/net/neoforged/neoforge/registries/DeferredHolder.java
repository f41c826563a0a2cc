// Stand-in for NeoForge's DeferredHolder: a registry entry filled at registration.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	final ResourceKey<R> cle;
	T valeur;

	DeferredHolder(ResourceKey<R> cle) {
		this.cle = cle;
	}

	@Override
	public T get() {
		if (valeur == null) {
			throw new NullPointerException("Registry Object not present: " + cle.location());
		}
		return valeur;
	}
}
