// Stand-in for Minecraft's StructureTemplateManager: templates read from the world's generated/<ns>/structure/<path>.json, else from the mods' data/<ns>/structure/<path>.json.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.*;
import java.nio.file.*;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.level.storage.LevelResource;

public class StructureTemplateManager {
	private final MinecraftServer server;

	public StructureTemplateManager(MinecraftServer server) {
		this.server = server;
	}

	/**
	 * Reads the file again on every call; Minecraft caches each template after its first load.
	 */
	public Optional<StructureTemplate> get(ResourceLocation id) {
		String chemin = "structure/" + id.getPath() + ".json";
		Path fichier = server.getWorldPath(LevelResource.ROOT).resolve("generated/" + id.getNamespace() + "/" + chemin);
		Optional<Resource> ressource = server.getResourceManager()
				.getResource(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), chemin));
		try (Reader lecteur = Files.exists(fichier) ? Files.newBufferedReader(fichier)
				: ressource.isPresent() ? ressource.get().openAsReader() : null) {
			return lecteur == null ? Optional.empty() : Optional.of(StructureTemplate.lire(lecteur));
		} catch (IOException echec) {
			throw new UncheckedIOException(echec);
		}
	}
}
