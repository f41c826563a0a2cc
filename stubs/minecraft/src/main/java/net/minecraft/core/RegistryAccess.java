// Stand-in for Minecraft's RegistryAccess: the registries of a server, by key.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess implements HolderLookup.Provider {
	private final Map<ResourceKey<?>, Registry<?>> registres = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> cle) {
		return (Registry<T>) registres.computeIfAbsent(cle, k -> new Registry<>((ResourceKey<Registry<T>>) k));
	}
}
