// Stand-in for Minecraft's Registry: ids to values, in registration order.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> cle;
	private final Map<ResourceLocation, Holder.Reference<T>> valeurs = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> cle) {
		this.cle = cle;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return cle;
	}

	/**
	 * A repeated id or value silently replaces the earlier entry here; Minecraft's registry
	 * rejects duplicates.
	 */
	public Holder.Reference<T> register(ResourceLocation id, T valeur) {
		Holder.Reference<T> porteur = new Holder.Reference<>(ResourceKey.create(cle, id), valeur);
		valeurs.put(id, porteur);
		ids.put(valeur, id);
		return porteur;
	}

	public T get(ResourceLocation id) {
		Holder.Reference<T> porteur = valeurs.get(id);
		return porteur == null ? null : porteur.value();
	}

	public Optional<T> getOptional(ResourceLocation id) {
		return Optional.ofNullable(get(id));
	}

	public ResourceLocation getKey(T valeur) {
		return ids.get(valeur);
	}

	public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
		return Optional.ofNullable(valeurs.get(id));
	}

	public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> cle) {
		return getHolder(cle.location()).orElseThrow(() -> new IllegalStateException("Missing key " + cle));
	}

	public Set<ResourceLocation> keySet() {
		return valeurs.keySet();
	}

	@Override
	public Iterator<T> iterator() {
		return valeurs.values().stream().map(Holder.Reference::value).iterator();
	}
}
