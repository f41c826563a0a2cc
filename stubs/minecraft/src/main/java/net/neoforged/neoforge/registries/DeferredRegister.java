// Stand-in for NeoForge's DeferredRegister: entries registered when their registry's RegisterEvent comes.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	private final ResourceKey<? extends Registry<T>> cle;
	private final String espace;
	private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entrees = new LinkedHashMap<>();

	private DeferredRegister(ResourceKey<? extends Registry<T>> cle, String espace) {
		this.cle = cle;
		this.espace = espace;
	}

	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> cle, String espace) {
		return new DeferredRegister<>(cle, espace);
	}

	public <I extends T> DeferredHolder<T, I> register(String nom, Supplier<? extends I> fabrique) {
		DeferredHolder<T, I> porteur = new DeferredHolder<>(
				ResourceKey.create(cle, ResourceLocation.fromNamespaceAndPath(espace, nom)));
		// No duplicate-name or after-event check, unlike NeoForge, which throws on both.
		entrees.put(porteur, fabrique);
		return porteur;
	}

	/**
	 * A second call adds another listener; NeoForge throws.
	 */
	@SuppressWarnings("unchecked")
	public void register(IEventBus bus) {
		bus.addListener(RegisterEvent.class, evenement -> entrees.forEach((porteur, fabrique) -> {
			if (evenement.getRegistryKey().equals(cle)) {
				T valeur = fabrique.get();
				((DeferredHolder<T, T>) porteur).valeur = valeur;
				evenement.register(cle, porteur.cle.location(), () -> valeur);
			}
		}));
	}
}
