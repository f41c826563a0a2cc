/*
 * Checks which world settings become active when a server starts. A new world writes and uses the
 * defaults, and an already played or unreadable world stays neutral. A partial file fills its
 * missing keys, and a choice armed before creation applies to the next new world only. demarrer
 * prepares the folder and starts the server. It returns ReglagesDuMonde.actifs() while the server
 * runs and, after stopping it, requires the active settings to be NEUTRES again.
 */
package com.dalteren.monde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalteren.Partie;

import java.nio.file.*;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Les réglages d'un monde à son démarrage, et ce qu'en dit la commande. */
class ReglagesDuMondeTest {
	private static ReglagesDuMonde demarrer(Path dossier, String json, boolean dejaJoue) throws Exception {
		Path monde = dossier.resolve("world");
		// A null json writes no settings file, as for a world created without one.
		if (json != null) {
			Files.createDirectories(monde);
			Files.writeString(monde.resolve(ReglagesDuMonde.FICHIER), json);
		}
		if (dejaJoue) {
			// An empty region file is enough here to make the world count as already played.
			Files.createDirectories(monde.resolve("region"));
			Files.writeString(monde.resolve("region/r.0.0.mca"), "");
		}
		MinecraftServer serveur = Partie.serveur(dossier);
		try {
			return ReglagesDuMonde.actifs();
		} finally {
			serveur.arreter();
			// Runs on every stop, so each test also checks that the settings go back to NEUTRES.
			assertSame(ReglagesDuMonde.NEUTRES, ReglagesDuMonde.actifs());
		}
	}

	@Test
	void unNouveauMondeEcritLesReglagesParDefaut(@TempDir Path dossier) throws Exception {
		MinecraftServer serveur = Partie.serveur(dossier);
		try {
			// Settings are compared through toString, and the moremods reglages command must print
			// the same text after its prefix.
			assertEquals(ReglagesDuMonde.PAR_DEFAUT.toString(), ReglagesDuMonde.actifs().toString());
			assertEquals("Reglages du monde : " + ReglagesDuMonde.PAR_DEFAUT,
					Partie.commande(serveur, "moremods reglages").get(0));
			// The server must have written the defaults to world/dalteren.json, with dams set to
			// normal.
			assertTrue(Files.readString(dossier.resolve("world/dalteren.json")).contains("\"barrages\": \"normal\""));
		} finally {
			serveur.arreter();
		}
	}

	@Test
	void unMondeDejaJoueOuIllisibleResteNeutre(@TempDir Path dossier) throws Exception {
		assertEquals(ReglagesDuMonde.NEUTRES.toString(), demarrer(dossier.resolve("a"), null, true).toString());
		// The played world stays neutral, yet a settings file exists in it afterwards.
		assertTrue(Files.exists(dossier.resolve("a/world/dalteren.json")));
		// Broken JSON, here an unclosed object, also gives neutral settings.
		assertEquals(ReglagesDuMonde.NEUTRES.toString(), demarrer(dossier.resolve("b"), "{petrole", false).toString());
	}

	@Test
	void leFichierEstLuEtLesClesManquantesValentNormalOuAucun(@TempDir Path dossier) throws Exception {
		// RARE in capitals is accepted and the missing marble key comes out NORMAL. The same file
		// sets structures false, and houses chosen are expected to be AUCUN.
		ReglagesDuMonde lus = demarrer(dossier, "{\"gisements\": {\"petrole\": \"RARE\"}, \"barrages\": \"frequent\","
				+ " \"structures\": false}", false);
		assertEquals(Abondance.RARE, lus.gisement(Gisement.PETROLE));
		assertEquals(Abondance.NORMAL, lus.gisement(Gisement.MARBRE));
		// The file's FREQUENT stays visible through barragesChoisis, while the active barrages()
		// value is expected to be AUCUN.
		assertEquals(Frequence.AUCUN, lus.barrages());
		assertEquals(Frequence.FREQUENT, lus.barragesChoisis());
		assertEquals(Frequence.AUCUN, lus.maisonsChoisies());
	}

	@Test
	void leChoixArmeVautPourUnNouveauMondeMaisPasContreUnFichier(@TempDir Path dossier) throws Exception {
		ReglagesDuMonde choix = ReglagesDuMonde.PAR_DEFAUT.avec(Gisement.PETROLE, Abondance.ABONDANT)
				.avecMaisons(Frequence.RARE);
		// nouvelleCreation, choisir and armer are called in this order before a start with no
		// file. They make the choice the active settings and write abondant petrol to the new
		// file.
		ReglagesDuMonde.nouvelleCreation();
		ReglagesDuMonde.choisir(choix);
		ReglagesDuMonde.armer();
		assertEquals(choix.toString(), demarrer(dossier.resolve("a"), null, false).toString());
		assertTrue(Files.readString(dossier.resolve("a/world/dalteren.json")).contains("\"petrole\": \"abondant\""));

		// Armed again, the choice loses against an existing file: petrol stays rare as written.
		ReglagesDuMonde.choisir(choix);
		ReglagesDuMonde.armer();
		assertEquals(Abondance.RARE, demarrer(dossier.resolve("b"),
				"{\"gisements\": {\"petrole\": \"rare\"}}", false).gisement(Gisement.PETROLE));
		// Désarmé par ce démarrage, le choix ne passe pas au monde suivant.
		ReglagesDuMonde.choisir(choix);
		// Chosen without armer, nothing applies and the new world gets the defaults.
		assertEquals(ReglagesDuMonde.PAR_DEFAUT.toString(), demarrer(dossier.resolve("c"), null, false).toString());
	}
}
