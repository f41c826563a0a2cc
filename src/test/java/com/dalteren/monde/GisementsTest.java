/*
 * Measures deposit generation on fixed-seed worlds. compter starts a world with a given petrol
 * abundance, loads 4 by 4 chunks, and counts the test mod's petrol (smooth stone) and the game's
 * coal ore by replacing each with stone, using the fill count as the number found. Petrol must
 * scale with its setting while coal stays exactly the same. poser places a hand-built feature 200
 * times under a chosen namespace. This checks the fraction drawn per setting, and that other
 * namespaces place on every call.
 */
package com.dalteren.monde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalteren.Partie;

import java.nio.file.Path;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Le dosage des gisements dans les chunks générés. */
class GisementsTest {
	/** Pétrole (pierre lisse du mod d'essai) et charbon du jeu sur 4 x 4 chunks générés. */
	private static int[] compter(Path dossier, String petrole) throws Exception {
		MinecraftServer s = MondeDEssai.demarrer(dossier, "{\"gisements\": {\"petrole\": \"" + petrole + "\"}}");
		try {
			// Blocks 0 to 63 on x and z, 16 chunks, are loaded and given one tick before counting.
			Partie.commande(s, "forceload add 0 0 63 63");
			MondeDEssai.ticks(s, 1);
			// Counting stops at y 62. Each fill turns what it finds into stone and returns the
			// count, so the two kinds are counted separately.
			String zone = "0 -64 0 63 62 63";
			return new int[] {MondeDEssai.fill(s, zone, "minecraft:stone", "minecraft:smooth_stone"),
					MondeDEssai.fill(s, zone, "minecraft:stone", "minecraft:coal_ore")};
		} finally {
			s.arreter();
		}
	}

	@Test
	void lePetroleSuitSonAbondanceEtLeCharbonNeBougePas(@TempDir Path dossier) throws Exception {
		// Each abundance gets its own subfolder, so each is a new world with seed 7 from
		// MondeDEssai.demarrer.
		int[] rare = compter(dossier.resolve("r"), "rare");
		int[] normal = compter(dossier.resolve("n"), "normal");
		int[] beaucoup = compter(dossier.resolve("t"), "tres_abondant");
		// Rare must give under 60 % of normal, and tres_abondant over 2.5 times normal; the
		// message prints the three counts.
		assertTrue(rare[0] < normal[0] * 0.6 && beaucoup[0] > normal[0] * 2.5, rare[0] + " " + normal[0] + " " + beaucoup[0]);
		assertTrue(normal[1] > 0);
		// Coal must match exactly across all three worlds, as only the petrol setting changes.
		assertEquals(normal[1], rare[1]);
		assertEquals(normal[1], beaucoup[1]);
	}

	/** 200 poses d'un bloc de terre dans un chunk neuf, au nom de l'espace donné ; rend les blocs posés. */
	private static int poser(MinecraftServer s, String espace, int cx) {
		PlacedFeature f = new PlacedFeature(new Holder.Reference<ConfiguredFeature<?, ?>>(ResourceKey.create(
				Registries.CONFIGURED_FEATURE, ResourceLocation.fromNamespaceAndPath(espace, "essai")),
				new ConfiguredFeature<>(Blocks.DIRT.defaultBlockState(), 1)), 1, -60, 60);
		// A fixed seed for each call makes the three runs draw alike, so only the namespace
		// changes the counts.
		RandomSource hasard = RandomSource.create(1);
		for (int i = 0; i < 200; i++) {
			// All 200 placements start from the corner of chunk cx, so the three calls (chunks
			// 100, 101, 102) do not mix.
			f.place(s.overworld(), hasard, new BlockPos(cx * 16, 0, 0));
		}
		// Counts dirt in that chunk from y -60 to 60; a block hit twice counts once.
		return MondeDEssai.fill(s, cx * 16 + " -60 0 " + (cx * 16 + 15) + " 60 15", "minecraft:stone", "minecraft:dirt");
	}

	@Test
	void laFractionEstTireeEtLesAutresEspacesPosentUneFois(@TempDir Path dossier) throws Exception {
		MinecraftServer s = MondeDEssai.demarrer(dossier,
				"{\"gisements\": {\"petrole\": \"rare\", \"marbre\": \"tres_abondant\"}}");
		try {
			int rare = poser(s, "moreindustry_petrol", 100);
			int beaucoup = poser(s, "moreblock_marble", 101);
			int autre = poser(s, "minecraft", 102);
			// The expected bands centre on 200 times 0.4 for rare petrol (80), 3.5 for
			// tres_abondant marble (700), and 1 for the minecraft namespace (200).
			assertTrue(rare > 50 && rare < 110, "0,4 : " + rare);
			assertTrue(beaucoup > 640 && beaucoup < 740, "3,5 : " + beaucoup);
			assertTrue(autre > 195, "1 : " + autre);
		} finally {
			s.arreter();
		}
	}
}
