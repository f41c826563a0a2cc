/*
 * Checks dam sites end to end on a live server. A world set to frequent dams plans a site as soon
 * as a square of chunks is loaded, builds it within forty ticks, and lists it the same way after a
 * restart. The moremods barrage command builds at the origin, or refuses a size above 2 or ground
 * turned to water, and moremods barrages lists what stands. Planned sites that fail are dropped,
 * while a far one waits across restarts. siteDuCarre is checked as a pure function of seed, square
 * and side.
 */
package com.dalteren.monde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalteren.Partie;

import java.nio.file.*;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Les sites de barrage, leur liste et la commande qui bâtit sur place. */
class BarragesTest {
	private static final String AUCUN = "0 barrage(s) bati(s), 0 en attente que leur vallee soit chargee";

	@Test
	void leCarreChargePrevoitSonSiteLeBatitEtLeGardeAuRedemarrage(@TempDir Path dossier) throws Exception {
		MinecraftServer s = MondeDEssai.demarrer(dossier, "{\"barrages\": \"frequent\"}");
		List<String> liste;
		try {
			// Force-loads blocks 0 to 319 on x and z, that is chunks 0 to 19 each way. One tick
			// later, exactly one site is expected to be planned for that area.
			Partie.commande(s, "forceload add 0 0 319 319");
			MondeDEssai.ticks(s, 1);
			assertEquals(1, SitesDeBarrage.de(s.overworld()).prevus().size());
			// 39 more ticks, 40 in all, are given before the dam must be built; the third test
			// waits the same 40.
			MondeDEssai.ticks(s, 39);
			liste = Partie.commande(s, "moremods barrages");
			assertEquals("1 barrage(s) bati(s), 0 en attente que leur vallee soit chargee", liste.get(0));
			// The centre of the first built dam must be stone, so the listing reflects blocks
			// really placed in the world.
			assertTrue(s.overworld().getBlockState(SitesDeBarrage.de(s.overworld()).batis().get(0).centre()).is(Blocks.STONE));
		} finally {
			s.arreter();
		}
		// Reopens the same save with Partie.serveur rather than MondeDEssai.demarrer, so the
		// settings file is not rewritten, and the listing must come back identical line for line.
		s = Partie.serveur(dossier);
		try {
			assertEquals(liste, Partie.commande(s, "moremods barrages"));
		} finally {
			s.arreter();
		}
	}

	@Test
	void laCommandeBatitSurPlaceEtRefuseUneTailleOuUnTerrainDEau(@TempDir Path dossier) throws Exception {
		MinecraftServer s = MondeDEssai.demarrer(dossier, "{}");
		try {
			// The bound on the size argument rejects 3 before the command runs, so the first
			// output line is the parser error.
			assertTrue(Partie.commande(s, "moremods barrage 3").get(0).contains("must not be more than 2"));
			// Success is read from the second output line. The dam is then expected as stone at
			// the origin and water five blocks further along z.
			assertEquals("Barrage bati, l'eau coule vers le nord.", Partie.commande(s, "moremods barrage 1").get(1));
			assertTrue(s.overworld().getBlockState(new BlockPos(0, 64, 0)).is(Blocks.STONE));
			assertTrue(s.overworld().getBlockState(new BlockPos(0, 64, 5)).is(Blocks.WATER));
			// Turns every grass block of the 41 by 41 layer at y 63 (-20 to 20) into water, so a
			// second build around the origin is refused.
			MondeDEssai.fill(s, "-20 63 -20 20 63 20", "minecraft:water", "minecraft:grass_block");
			assertEquals("Le terrain ne convient pas : trop d'eau, ou trop de relief.",
					Partie.commande(s, "moremods barrage").get(1));
			// Only the first dam is listed, size 1 at 0 ~ 0: the refused attempt left no trace.
			assertEquals(List.of("1 barrage(s) bati(s), 0 en attente que leur vallee soit chargee",
					"  bati, taille 1 : 0 ~ 0"), Partie.commande(s, "moremods barrages"));
		} finally {
			s.arreter();
		}
		Files.createDirectories(dossier.resolve("sans"));
		// A dedicated server started from the empty folder sans answers the same command with a
		// message that the Workshop is not installed.
		assertTrue(Partie.serveurDedie(dossier.resolve("sans"), "workshop", "moremods barrage 1")
				.contains("Le Workshop n'est pas installe"));
	}

	@Test
	void unSiteRefuseEstAbandonneEtUnSiteHorsDeZoneAttendMemeApresRedemarrage(@TempDir Path dossier) throws Exception {
		MinecraftServer s = MondeDEssai.demarrer(dossier, "{}");
		// 4000 blocks out on both axes, nowhere near the spawn area, so this site can only wait.
		SitesDeBarrage.Site loin = new SitesDeBarrage.Site(new BlockPos(4000, 64, 4000), 0);
		try {
			SitesDeBarrage.de(s.overworld()).prevoir(loin);
			// A size-2 site at the origin, whose ground the next fill floods so that it is
			// refused.
			SitesDeBarrage.de(s.overworld()).prevoir(new SitesDeBarrage.Site(new BlockPos(0, 64, 0), 2));
			MondeDEssai.fill(s, "-20 63 -20 20 63 20", "minecraft:water", "minecraft:grass_block");
			MondeDEssai.ticks(s, 40);
			// After 40 ticks the refused site is gone from both lists, and only the far site
			// remains planned.
			assertEquals(List.of(loin), SitesDeBarrage.de(s.overworld()).prevus());
			assertEquals(List.of(), SitesDeBarrage.de(s.overworld()).batis());
		} finally {
			s.arreter();
		}
		s = Partie.serveur(dossier);
		try {
			// The waiting site survives the restart as the only planned one.
			assertEquals(List.of(loin), SitesDeBarrage.de(s.overworld()).prevus());
		} finally {
			s.arreter();
		}
	}

	@Test
	void leSiteDuCarreResteDansSonCarreEtNeDependQueDeLaGraine() {
		int differents = 0;
		for (int cote : new int[] {20, 32, 48}) {
			for (int x = -2; x <= 2; x++) {
				for (int z = -2; z <= 2; z++) {
					// For sides of 20, 32 and 48 chunks and the 25 squares from -2 to 2, the
					// site's chunk must sit at least two chunks inside its square. For example,
					// with side 20 and x = -1 the allowed chunks are -18 to -3.
					SitesDeBarrage.Site site = ChantierDesBarrages.siteDuCarre(7, x, z, cote);
					ChunkPos c = new ChunkPos(site.centre());
					assertTrue(c.x >= x * cote + 2 && c.x <= (x + 1) * cote - 3
							&& c.z >= z * cote + 2 && c.z <= (z + 1) * cote - 3, site + " dans " + x + "," + z);
					assertTrue(site.taille() >= 0 && site.taille() <= 2);
					// The same seed and square must give an equal site, while seed 8 must change
					// at least one of the 75 sites.
					assertEquals(site, ChantierDesBarrages.siteDuCarre(7, x, z, cote));
					differents += site.equals(ChantierDesBarrages.siteDuCarre(8, x, z, cote)) ? 0 : 1;
				}
			}
		}
		assertNotEquals(0, differents);
	}
}
