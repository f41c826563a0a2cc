// Stand-in for Minecraft's ReloadableResourceManager: the client's assets, selected packs top first, then the mods'.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.*;
import java.util.*;
import java.util.function.Predicate;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.*;

public class ReloadableResourceManager implements ResourceManager {
	private final ResourceManager mods = ResourceManager.desMods("assets");
	/** Du bas vers le haut. */
	private List<PackResources> paquets = List.of();

	@Override
	public Optional<Resource> getResource(ResourceLocation lieu) {
		for (int i = paquets.size() - 1; i >= 0; i--) {
			IoSupplier<InputStream> flux = paquets.get(i).getResource(PackType.CLIENT_RESOURCES, lieu);
			if (flux != null) {
				return Optional.of(new Resource(flux));
			}
		}
		// Mod assets are a last fallback read straight from the mod files, whereas NeoForge serves
		// them as a pack in the selection.
		return mods.getResource(lieu);
	}

	@Override
	public Map<ResourceLocation, Resource> listResources(String dossier, Predicate<ResourceLocation> filtre) {
		Map<ResourceLocation, Resource> trouvees = mods.listResources(dossier, filtre);
		for (PackResources p : paquets) {
			for (String espace : p.getNamespaces(PackType.CLIENT_RESOURCES)) {
				p.listResources(PackType.CLIENT_RESOURCES, espace, dossier, (id, flux) -> {
					if (filtre.test(id)) {
						trouvees.put(id, new Resource(flux));
					}
				});
			}
		}
		return trouvees;
	}

	/**
	 * Reloads synchronously, and only textures and the en_us strings, unlike Minecraft's reload,
	 * which runs every registered listener asynchronously.
	 */
	public void recharger(PackRepository depot, TextureManager textures) {
		paquets.forEach(PackResources::close);
		paquets = depot.getSelectedPacks().stream().map(Pack::open).toList();
		textures.recharger();
		Map<String, String> textes = new HashMap<>();
		listResources("lang", id -> id.getPath().equals("lang/en_us.json")).forEach((id, r) -> {
			try (Reader in = r.openAsReader()) {
				JsonParser.parseReader(in).getAsJsonObject().entrySet()
						.forEach(e -> textes.put(e.getKey(), e.getValue().getAsString()));
			} catch (Exception echec) {
				LogUtils.getLogger().warn("Langue illisible {} : {}", id, echec.toString());
			}
		});
		Language.inject(textes);
	}
}
