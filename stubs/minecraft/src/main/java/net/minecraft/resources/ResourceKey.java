// Stand-in for Minecraft's ResourceKey: an id inside a given registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/**
 * Keys here are not interned, unlike Minecraft's.
 */
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
	public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registre, ResourceLocation id) {
		return new ResourceKey<>(registre.location(), id);
	}

	public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation id) {
		return new ResourceKey<>(ResourceLocation.withDefaultNamespace("root"), id);
	}
}
