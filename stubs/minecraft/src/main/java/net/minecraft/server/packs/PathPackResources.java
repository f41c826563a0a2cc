// Stand-in for Minecraft's PathPackResources: a pack read from a folder (here a mod file's root).
package net.minecraft.server.packs;

import java.io.*;
import java.nio.file.*;
import java.util.Set;
import java.util.stream.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

public class PathPackResources extends AbstractPackResources {
	private final Path racine;

	public PathPackResources(PackLocationInfo lieu, Path racine) {
		super(lieu);
		this.racine = racine;
	}

	private static IoSupplier<InputStream> fichier(Path p) {
		return Files.isRegularFile(p) ? IoSupplier.create(p) : null;
	}

	@Override
	public IoSupplier<InputStream> getRootResource(String... elements) {
		return fichier(racine.resolve(String.join("/", elements)));
	}

	@Override
	public IoSupplier<InputStream> getResource(PackType type, ResourceLocation lieu) {
		return fichier(racine.resolve(type.getDirectory() + "/" + lieu.getNamespace() + "/" + lieu.getPath()));
	}

	@Override
	public void listResources(PackType type, String espace, String dossier, ResourceOutput sortie) {
		Path base = racine.resolve(type.getDirectory() + "/" + espace);
		Path d = base.resolve(dossier);
		if (Files.isDirectory(d)) {
			try (Stream<Path> tout = Files.walk(d)) {
				tout.filter(Files::isRegularFile).forEach(p -> sortie.accept(ResourceLocation.fromNamespaceAndPath(espace,
						base.relativize(p).toString().replace('\\', '/')), fichier(p)));
			} catch (IOException echec) {
				throw new UncheckedIOException(echec);
			}
		}
	}

	@Override
	public Set<String> getNamespaces(PackType type) {
		Path d = racine.resolve(type.getDirectory());
		if (!Files.isDirectory(d)) {
			return Set.of();
		}
		try (Stream<Path> espaces = Files.list(d)) {
			return espaces.filter(Files::isDirectory).map(p -> p.getFileName().toString().replace("/", ""))
					.collect(Collectors.toSet());
		} catch (IOException echec) {
			throw new UncheckedIOException(echec);
		}
	}

	@Override
	public void close() {
	}
}
