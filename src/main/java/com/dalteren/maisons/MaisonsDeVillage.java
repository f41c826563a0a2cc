package com.dalteren.maisons;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;
import com.dalteren.DalteRen;
import com.dalteren.mixin.StructureTemplatePoolAccessor;
import com.dalteren.monde.ReglagesDuMonde;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

/**
 * Ajoute aux bassins {@code houses} des villages de Minecraft les maisons des mods
 * installes, d'apres le catalogue {@code maisons_de_village.json}.
 */
@EventBusSubscriber(modid = "dalteren_core")
public final class MaisonsDeVillage {

	/** Le catalogue des maisons : maisons_de_village.json. */
	public static final ResourceLocation CATALOGUE = ResourceLocation.fromNamespaceAndPath(
			"dalteren_core", "maisons_de_village.json");

	/** Une maison et le village qui doit l'accueillir. */
	public record Maison(String nom, String village, String mod, int poids) {
		/** Le modele de structure de cette maison. */
		public ResourceLocation gabarit() {
			// The template always lives in the dalteren_core namespace, whichever mod supplies
			// the house. For example, village "plains" and nom "x" give
			// dalteren_core:village/plains/x.
			return ResourceLocation.fromNamespaceAndPath("dalteren_core", "village/" + village + "/" + nom);
		}
	}

	private MaisonsDeVillage() {
	}

	/** Toutes les maisons du catalogue, une par village cite. */
	public static List<Maison> catalogue(MinecraftServer serveur) {
		List<Maison> trouvees = new ArrayList<>();
		Optional<Resource> fichier = serveur.getResourceManager().getResource(CATALOGUE);
		// With no catalogue the list is empty, and the server start adds nothing.
		if (fichier.isEmpty()) {
			return trouvees;
		}
		try (Reader lecteur = fichier.get().openAsReader()) {
			for (JsonElement entree : JsonParser.parseReader(lecteur).getAsJsonArray()) {
				JsonObject objet = entree.getAsJsonObject();
				// Each name of the "villages" array gives one Maison, so an empty array gives
				// none.
				for (JsonElement village : objet.getAsJsonArray("villages")) {
					trouvees.add(new Maison(
							objet.get("nom").getAsString(), village.getAsString(),
							objet.get("mod").getAsString(), objet.get("poids").getAsInt()));
				}
			}
		} catch (Exception illisible) {
			// Any read or format error ends the reading. The houses read before it are still
			// returned.
			DalteRen.LOGGER.error("[DalteRen] Catalogue des maisons illisible", illisible);
		}
		return trouvees;
	}

	/** Ajoute les maisons des mods presents aux bassins de maisons de village. */
	@SubscribeEvent(priority = EventPriority.LOW)
	public static void auDemarrage(ServerAboutToStartEvent evenement) {
		MinecraftServer serveur = evenement.getServer();
		double facteur = ReglagesDuMonde.facteurMaisons();
		// A factor of zero or below turns the feature off for the whole world.
		if (facteur <= 0) {
			DalteRen.LOGGER.info("[DalteRen] Maisons des mods : aucune dans ce monde");
			return;
		}
		Registry<StructureTemplatePool> bassins = serveur.registryAccess().registryOrThrow(Registries.TEMPLATE_POOL);
		// Every added element uses the empty processor list.
		var processeurs = serveur.registryAccess().registryOrThrow(Registries.PROCESSOR_LIST)
				.getHolderOrThrow(ResourceKey.create(Registries.PROCESSOR_LIST, ResourceLocation.withDefaultNamespace("empty")));

		int ajoutees = 0;
		for (Maison maison : catalogue(serveur)) {
			if (!ModList.get().isLoaded(maison.mod())) {
				continue; // le mod n'est pas charge
			}
			StructureTemplatePool bassin = bassins.get(ResourceLocation.withDefaultNamespace("village/" + maison.village() + "/houses"));
			if (bassin == null) {
				continue; // pas de bassin de maisons pour ce village
			}
			// The weight is scaled and rounded but never drops below 1, so any positive factor
			// keeps every house. Poids 4 with facteur 0.1 gives round(0.4) = 0, raised to 1; with
			// facteur 2.5 it gives 10.
			int poids = Math.max(1, (int) Math.round(maison.poids() * facteur));
			var element = StructurePoolElement.single(maison.gabarit().toString(), processeurs).apply(StructureTemplatePool.Projection.RIGID);

			StructureTemplatePoolAccessor acces = (StructureTemplatePoolAccessor) bassin;
			// The draw list holds the element once per unit of weight, and the pair list must
			// record that same weight.
			for (int i = 0; i < poids; i++) {
				acces.dalteren$tirage().add(element);
			}
			// The pair list is copied, extended and stored through the setter, so nothing relies
			// on the stored list accepting additions.
			List<Pair<StructurePoolElement, Integer>> poidsDOrigine = new ArrayList<>(acces.dalteren$poids());
			poidsDOrigine.add(Pair.of(element, poids));
			acces.dalteren$poids(poidsDOrigine);
			ajoutees++;
		}
		DalteRen.LOGGER.info("[DalteRen] {} maison(s) des mods ajoutee(s) aux villages", ajoutees);
	}
}
