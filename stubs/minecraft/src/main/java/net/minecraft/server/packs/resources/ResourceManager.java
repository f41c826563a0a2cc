// Stand-in for Minecraft's ResourceManager; `desMods` serves the mods' files of one folder (data or assets).
package net.minecraft.server.packs.resources;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;
import net.neoforged.neoforgespi.language.IModFileInfo;

public interface ResourceManager {
	Optional<Resource> getResource(ResourceLocation id);

	Map<ResourceLocation, Resource> listResources(String dossier, Predicate<ResourceLocation> filtre);

	/**
	 * Among mods, the first file in ModList order wins for both lookups, while Minecraft's
	 * managers let a later pack override an earlier one.
	 */
	static ResourceManager desMods(String racine) {
		return new ResourceManager() {
			@Override
			public Optional<Resource> getResource(ResourceLocation id) {
				for (IModFileInfo mod : ModList.get().getModFiles()) {
					Path p = mod.getFile().findResource(racine, id.getNamespace(), id.getPath());
					if (Files.isRegularFile(p)) {
						return Optional.of(new Resource(IoSupplier.create(p)));
					}
				}
				return Optional.empty();
			}

			@Override
			public Map<ResourceLocation, Resource> listResources(String dossier, Predicate<ResourceLocation> filtre) {
				Map<ResourceLocation, Resource> trouvees = new TreeMap<>();
				for (IModFileInfo mod : ModList.get().getModFiles()) {
					Path base = mod.getFile().findResource(racine);
					if (!Files.isDirectory(base)) {
						continue;
					}
					try (Stream<Path> espaces = Files.list(base)) {
						for (Path espace : espaces.toList()) {
							Path sous = espace.resolve(dossier);
							if (!Files.isDirectory(sous)) {
								continue;
							}
							try (Stream<Path> fichiers = Files.walk(sous)) {
								fichiers.filter(Files::isRegularFile).forEach(f -> {
									ResourceLocation id = ResourceLocation.fromNamespaceAndPath(
											espace.getFileName().toString().replace("/", ""),
											espace.relativize(f).toString().replace('\\', '/'));
									if (filtre.test(id)) {
										trouvees.putIfAbsent(id, new Resource(IoSupplier.create(f)));
									}
								});
							}
						}
					} catch (IOException echec) {
						throw new UncheckedIOException(echec);
					}
				}
				return trouvees;
			}
		};
	}
}
