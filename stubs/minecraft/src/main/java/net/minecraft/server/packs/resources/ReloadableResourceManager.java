// Stand-in for Minecraft's ReloadableResourceManager: the client's assets, selected packs top first, then the mods'.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Predicate;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.*;
import net.neoforged.fml.ModList;
import net.neoforged.neoforgespi.language.IModFileInfo;

public class ReloadableResourceManager implements ResourceManager {
	/** Du bas vers le haut : les mods, puis les paquets choisis. */
	private List<PackResources> couches = List.of();

	@Override
	public Optional<Resource> getResource(ResourceLocation lieu) {
		for (int i = couches.size() - 1; i >= 0; i--) {
			IoSupplier<InputStream> flux = couches.get(i).getResource(PackType.CLIENT_RESOURCES, lieu);
			if (flux != null) {
				return Optional.of(new Resource(flux));
			}
		}
		return Optional.empty();
	}

	@Override
	public Map<ResourceLocation, Resource> listResources(String dossier, Predicate<ResourceLocation> filtre) {
		Map<ResourceLocation, Resource> trouvees = new TreeMap<>();
		for (PackResources c : couches) {
			for (String espace : c.getNamespaces(PackType.CLIENT_RESOURCES)) {
				c.listResources(PackType.CLIENT_RESOURCES, espace, dossier, (id, flux) -> {
					if (filtre.test(id)) {
						trouvees.put(id, new Resource(flux));
					}
				});
			}
		}
		return trouvees;
	}

	/** Rouvre les paquets choisis, oublie les textures lues et relit les traductions. */
	public void recharger(PackRepository depot, TextureManager textures) {
		couches.forEach(PackResources::close);
		List<PackResources> nouvelles = new ArrayList<>();
		for (IModFileInfo f : ModList.get().getModFiles()) {
			String id = f.getMods().get(0).getModId();
			nouvelles.add(new PathPackResources(new PackLocationInfo("mod/" + id, Component.literal(id),
					PackSource.BUILT_IN, Optional.empty()), f.getFile().findResource("")));
		}
		depot.getSelectedPacks().forEach(p -> nouvelles.add(p.open()));
		couches = nouvelles;
		textures.recharger();
		Map<String, String> textes = new HashMap<>();
		for (PackResources c : couches) {
			for (String espace : c.getNamespaces(PackType.CLIENT_RESOURCES)) {
				IoSupplier<InputStream> flux = c.getResource(PackType.CLIENT_RESOURCES,
						ResourceLocation.fromNamespaceAndPath(espace, "lang/en_us.json"));
				if (flux != null) {
					try (InputStream in = flux.get()) {
						JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
								.entrySet().forEach(e -> textes.put(e.getKey(), e.getValue().getAsString()));
					} catch (Exception echec) {
						LogUtils.getLogger().warn("Langue illisible {}:{} : {}", c.location().id(), espace, echec.toString());
					}
				}
			}
		}
		Language.inject(textes);
	}
}
