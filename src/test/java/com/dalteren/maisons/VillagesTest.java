/*
 * Checks how mod houses join the vanilla village house pools. Servers are started through
 * MondeDEssai with a dalteren.json that sets the maisons setting. Each pool is read through
 * StructureTemplatePoolAccessor: dalteren$poids gives the weighted entries, and dalteren$tirage
 * the expanded draw list, whose size equals the sum of the weights in every case asserted here.
 * The tests cover weights per village type, the bassin and recenser commands, and rounding with a
 * catalogue served from a string.
 */
package com.dalteren.maisons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalteren.Partie;
import com.dalteren.mixin.StructureTemplatePoolAccessor;
import com.dalteren.monde.MondeDEssai;
import com.mojang.datafixers.util.Pair;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.*;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Les maisons des mods dans les bassins des villages, et les villages générés. */
class VillagesTest {
	/**
	 * String form of the single-template entry for the workshop house, used to count its copies in
	 * the draw list.
	 */
	private static final String ATELIER = "Single[Left[dalteren_core:village/plains/atelier]]";

	private static StructureTemplatePoolAccessor bassin(MinecraftServer s, String village) {
		return (StructureTemplatePoolAccessor) s.registryAccess().registryOrThrow(Registries.TEMPLATE_POOL)
				.get(ResourceLocation.withDefaultNamespace("village/" + village + "/houses"));
	}

	private static List<Integer> poids(MinecraftServer s, String village) {
		return bassin(s, village).dalteren$poids().stream().map(Pair::getSecond).toList();
	}

	@Test
	void lesMaisonsDesModsPresentsRejoignentLesBassins(@TempDir Path dossier) throws Exception {
		MinecraftServer s = MondeDEssai.demarrer(dossier, "{\"maisons\": \"frequent\"}");
		try {
			// With frequent, plains gains a fourth entry of weight 6, desert one of weight 4, and
			// snowy none.
			assertEquals(List.of(2, 2, 2, 6), poids(s, "plains"));
			List<String> tirage = bassin(s, "plains").dalteren$tirage().stream().map(Object::toString).toList();
			// Weight 6 gives six copies in the draw list.
			assertEquals(6, Collections.frequency(tirage, ATELIER));
			assertEquals(List.of(2, 2, 2, 4), poids(s, "desert"));
			assertEquals(List.of(2, 2, 2), poids(s, "snowy"));
		} finally {
			s.arreter();
		}
	}

	@Test
	void leBassinCompteNosEntreesOuDitQuIlNExistePas(@TempDir Path dossier) throws Exception {
		MinecraftServer s = MondeDEssai.demarrer(dossier, "{\"maisons\": \"frequent\"}");
		try {
			// Those are the 6 workshop copies out of 2+2+2+6 = 12 draws.
			assertEquals(List.of("plains : 6 entree(s) a nous sur 12 ; exemple " + ATELIER),
					Partie.commande(s, "moremods bassin plains"));
			assertEquals(List.of("Pas de bassin pour nowhere"), Partie.commande(s, "moremods bassin nowhere"));
		} finally {
			s.arreter();
		}
	}

	@Test
	void leRecensementTrouveLesVillagesGeneresEtLeursMaisons(@TempDir Path dossier) throws Exception {
		MinecraftServer s = MondeDEssai.demarrer(dossier, "{\"maisons\": \"frequent\"}");
		try {
			// Forces the square from -256 to 256 to load so villages are generated in it before
			// the census.
			Partie.commande(s, "forceload add -256 -256 256 256");
			MondeDEssai.ticks(s, 1);
			List<String> lignes = Partie.commande(s, "moremods recenser");
			Matcher bilan = Pattern.compile("(\\d+) village\\(s\\), (\\d+) maison\\(s\\) des mods, (\\d+) maison\\(s\\) du jeu")
					.matcher(lignes.get(lignes.size() - 1));
			assertTrue(bilan.matches(), lignes.toString());
			assertTrue(Integer.parseInt(bilan.group(1)) > 2 && Integer.parseInt(bilan.group(3)) > 0, bilan.group());
			// One line per mod house, plus the summary line at the end.
			assertEquals(Integer.parseInt(bilan.group(2)), lignes.size() - 1);
			assertTrue(lignes.stream().limit(lignes.size() - 1).allMatch(l -> l.matches(
					"  ((plains|taiga)/atelier|(desert|savanna)/derrick) @-?\\d+, 64, -?\\d+")), lignes.toString());
		} finally {
			s.arreter();
		}
	}

	@Test
	void lePoidsSArronditSansDescendreSousUnEtSeLaisseSansModNiBassinOuMaisons(@TempDir Path dossier) throws Exception {
		// Zero has weight 0, moitie weight 3 for plains and for a nonexistent pool, and absente
		// requires moreblock_marble.
		String catalogue = "[{nom: zero, villages: [plains], mod: moreindustry_workshop, poids: 0},"
				+ "{nom: moitie, villages: [plains, nowhere], mod: moreindustry_workshop, poids: 3},"
				+ "{nom: absente, villages: [plains], mod: moreblock_marble, poids: 4}]";
		Partie.jeu();
		Files.createDirectories(dossier.resolve("world"));
		Files.writeString(dossier.resolve("world/dalteren.json"), "{\"maisons\": \"rare\"}");
		// The server's resource manager serves the catalogue from the string above and passes
		// every other lookup to the game's own manager.
		MinecraftServer s = new MinecraftServer(dossier, dossier.resolve("world")) {
			@Override
			public ResourceManager getResourceManager() {
				ResourceManager jeu = super.getResourceManager();
				return new ResourceManager() {
					@Override
					public Optional<Resource> getResource(ResourceLocation id) {
						return id.equals(MaisonsDeVillage.CATALOGUE) ? Optional.of(new Resource(() ->
								new ByteArrayInputStream(catalogue.getBytes(StandardCharsets.UTF_8)))) : jeu.getResource(id);
					}

					@Override
					public Map<ResourceLocation, Resource> listResources(String d, Predicate<ResourceLocation> f) {
						return jeu.listResources(d, f);
					}
				};
			}
		};
		s.demarrer();
		try {
			// Under rare, plains gains two entries of weights 1 and 2, and absente adds none.
			assertEquals(List.of(2, 2, 2, 1, 2), poids(s, "plains"));
			// The draw list has 2+2+2+1+2 = 9 entries.
			assertEquals(9, bassin(s, "plains").dalteren$tirage().size());
		} finally {
			s.arreter();
		}
		// A fresh world in the aucun subfolder, with houses set to aucun, adds nothing: 2+2+2 = 6
		// draws.
		s = MondeDEssai.demarrer(dossier.resolve("aucun"), "{\"maisons\": \"aucun\"}");
		try {
			assertEquals(List.of(2, 2, 2), poids(s, "plains"));
			assertEquals(6, bassin(s, "plains").dalteren$tirage().size());
		} finally {
			s.arreter();
		}
	}
}
