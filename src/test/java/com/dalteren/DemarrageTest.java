/*
 * Starts the dedicated server in a separate process, with every classpath entry that contains
 * "workshop" removed, and checks the single log it leaves once two moremods commands and stop have
 * run.
 */
package com.dalteren;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Le serveur dédié, lancé comme un propriétaire de serveur le lance, ici sans le Workshop. */
class DemarrageTest {
	@Test
	void leServeurDedieChargeLeModSansSesClassesClientEtDonneSesReglages(@TempDir Path dossier) throws Exception {
		// Partie.serveurDedie writes both commands followed by stop to the server's input and
		// returns only after the process has exited, so every check below reads one finished log.
		String sortie = Partie.serveurDedie(dossier, "workshop", "moremods reglages", "moremods barrage");
		assertTrue(sortie.contains("Mod dalteren_core chargé : com.dalteren.DalteRen"), sortie);
		// The trailing newline makes this match minecraft:block itself and not the start of the
		// minecraft:block_entity_type line checked next.
		assertTrue(sortie.contains("dalteren_core:chantier inscrit dans minecraft:block\n"), sortie);
		assertTrue(sortie.contains("dalteren_core:chantier inscrit dans minecraft:block_entity_type"), sortie);
		assertTrue(sortie.contains("com.dalteren.monde.ReglagesDuMonde à l'écoute sur le bus du jeu"), sortie);
		assertTrue(sortie.contains("com.dalteren.maisons.CommandesMaisons à l'écoute"), sortie);
		// The child runs with -verbose:class, so any class loaded from the client package would
		// appear by name in this output.
		assertFalse(sortie.contains("com.dalteren.client."), "classe client chargée");
		assertTrue(sortie.contains("Reglages du monde : petrole=normal, marbre=normal, structures=oui, "
				+ "barrages=normal, maisons=normal"), sortie);
		// With the workshop entries filtered out, the barrage command must report the missing
		// Workshop instead of building.
		assertTrue(sortie.contains("Le Workshop n'est pas installe, ou ne sait pas batir de barrage."), sortie);
	}
}
