// Stand-in for NeoForge's RegisterEvent: one registry open for the mods' entries.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.neoforged.bus.api.Event;

import org.slf4j.*;

public class RegisterEvent extends Event {
	private static final Logger LOGGER = LoggerFactory.getLogger("Registres");
	private final ResourceKey<? extends Registry<?>> cle;

	public RegisterEvent(ResourceKey<? extends Registry<?>> cle) {
		this.cle = cle;
	}

	public ResourceKey<? extends Registry<?>> getRegistryKey() {
		return cle;
	}

	public <T> void register(ResourceKey<? extends Registry<T>> registre, ResourceLocation id, Supplier<T> valeur) {
		if (registre.equals(cle)) {
			BuiltInRegistries.TOUS.registryOrThrow(registre).register(id, valeur.get());
			// Logs each entry at info level, which NeoForge's RegisterEvent does not do.
			LOGGER.info("{} inscrit dans {}", id, cle.location());
		}
	}
}
