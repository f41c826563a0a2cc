/*
 * Drives client screens as a player would. Each helper ticks the game, finds a widget by the start
 * of its label, and sends a click at its centre through mc.saisir, followed by another tick. Every
 * test builds a fresh client in its own temp folder. The tests cover the rows added to the video
 * settings, the Sodium flat buttons that cycle the lightening level, and the world settings chosen
 * before "Create New World" ending up in the save's dalteren.json.
 */
package com.dalteren.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalteren.Partie;

import java.nio.file.*;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Les écrans du client, pris à la souris comme un joueur. */
class EcransTest {
	private static Minecraft jeu(Path dossier) throws Exception {
		Partie.jeu();
		return new Minecraft(dossier.toFile());
	}

	/**
	 * Resolves keys through the loaded language, so the expected labels follow the translations
	 * instead of fixed text.
	 */
	private static String tr(String cle, Object... arguments) {
		return Component.translatable(cle, arguments).getString();
	}

	private static List<String> textes(Minecraft mc) {
		return mc.widgets().stream().map(w -> w.getMessage().getString()).toList();
	}

	/**
	 * Ticks first, so the list reflects the screen after the last action; on failure the message
	 * lists every label present.
	 */
	private static AbstractWidget widget(Minecraft mc, String debut) {
		mc.runTick();
		return mc.widgets().stream().filter(w -> w.getMessage().getString().startsWith(debut)).findFirst()
				.orElseThrow(() -> new AssertionError(debut + " absent de " + textes(mc)));
	}

	/** Clique au milieu du widget dont le texte commence ainsi, puis un tour de boucle. */
	private static void cliquer(Minecraft mc, String debut, int fois) {
		// The widget is found again on each pass, so repeated clicks always target the current
		// widget even after its label changes, since only the label prefix is matched.
		for (int i = 0; i < fois; i++) {
			AbstractWidget w = widget(mc, debut);
			// Clicks at the centre: a widget at x=100 with width 200 is clicked at x=200.
			mc.saisir("click " + (w.getX() + w.getWidth() / 2) + " " + (w.getY() + w.getHeight() / 2));
			mc.runTick();
		}
	}

	/**
	 * Builds the label the cycling row shows, "name: level".
	 */
	private static String allegement(Allegement.Niveau n) {
		return tr("dalteren_core.allegement.nom") + ": " + n.libelle().getString();
	}

	@Test
	void c2_lesParametresVideoFinissentParNosDeuxRangees(@TempDir Path dossier) throws Exception {
		Minecraft mc = jeu(dossier);
		cliquer(mc, "Options...", 1);
		cliquer(mc, "Video Settings...", 1);
		List<String> textes = textes(mc);
		// The last three widgets must be the lightening row, the backgrounds button, then Done.
		assertEquals(List.of(allegement(Allegement.Niveau.NON), tr("dalteren_core.fonds.bouton"), "Done"),
				textes.subList(textes.size() - 3, textes.size()));
		// Two clicks from NON reach TRES_LEGER; with c3 this shows the cycle NON, LEGER,
		// TRES_LEGER, then back to NON.
		cliquer(mc, tr("dalteren_core.allegement.nom"), 2);
		assertEquals(Allegement.Niveau.TRES_LEGER, Allegement.actuel());
		assertTrue(textes(mc).contains(allegement(Allegement.Niveau.TRES_LEGER)));
	}

	@Test
	void c3_lesBoutonsPlatsDeSodiumFontTournerLAllegement(@TempDir Path dossier) throws Exception {
		Minecraft mc = jeu(dossier);
		cliquer(mc, "Options...", 1);
		cliquer(mc, "Video Settings...", 1);
		cliquer(mc, "Sodium Video Settings...", 1);
		List<String> plats = mc.widgets().stream().filter(w -> w instanceof BoutonPlat)
				.map(w -> w.getX() + "," + w.getY() + "," + w.getWidth()).toList();
		// These are the exact position and width each of the two flat buttons must have on this
		// screen.
		assertEquals(List.of("643,398,205", "643,426,205"), plats);
		// With an empty argument, the translation gives the label prefix shared by every level, so
		// the same text finds the button whatever level it shows.
		String bouton = tr("dalteren_core.allegement.bouton", "");
		cliquer(mc, bouton, 1);
		assertEquals(Allegement.Niveau.LEGER, Allegement.actuel());
		assertEquals(tr("dalteren_core.allegement.bouton", Allegement.Niveau.LEGER.libelle()),
				widget(mc, bouton).getMessage().getString());
		// Le dernier palier revient à « Non ».
		cliquer(mc, bouton, 2);
		assertEquals(Allegement.Niveau.NON, Allegement.actuel());
	}

	private static String json(Path monde) throws Exception {
		// Whitespace is stripped so the contains checks hold however the JSON is laid out.
		return Files.readString(monde.resolve("dalteren.json")).replaceAll("\\s", "");
	}

	@Test
	void c6_leChoixFaitALaCreationVaDansLeMonde(@TempDir Path dossier) throws Exception {
		Minecraft mc = jeu(dossier);
		cliquer(mc, "Singleplayer", 1);
		cliquer(mc, "More", 1);
		cliquer(mc, tr("dalteren_core.reglages.bouton"), 1);
		// In this setup the marble option is shown disabled, while the dams option can be changed.
		assertFalse(widget(mc, tr("dalteren_core.gisement.marbre")).active);
		assertTrue(widget(mc, tr("dalteren_core.ouvrage.barrages")).active);
		cliquer(mc, tr("dalteren_core.gisement.petrole"), 1);
		// From the defaults, one click makes oil abundant and three clicks make houses rare, as
		// the file check below expects.
		cliquer(mc, tr("dalteren_core.ouvrage.maisons"), 3);
		cliquer(mc, "Done", 1);
		cliquer(mc, "Create New World", 1);
		mc.stop();
		// The client is stopped before the world's dalteren.json is read.
		String choisi = json(dossier.resolve("saves/New World"));
		assertTrue(choisi.contains("\"petrole\":\"abondant\"") && choisi.contains("\"maisons\":\"rare\""), choisi);

		// Un nouvel écran repart des défauts, et Échap abandonne le choix.
		mc = jeu(dossier);
		cliquer(mc, "Singleplayer", 1);
		cliquer(mc, "More", 1);
		cliquer(mc, tr("dalteren_core.reglages.bouton"), 1);
		assertTrue(textes(mc).contains(tr("dalteren_core.gisement.petrole") + ": " + tr("dalteren_core.abondance.normal")));
		cliquer(mc, tr("dalteren_core.ouvrage.maisons"), 1);
		mc.saisir("esc");
		cliquer(mc, "Create New World", 1);
		mc.stop();
		// The change to houses was made before Escape, yet the saved value is normal.
		assertTrue(json(dossier.resolve("saves/New World (1)")).contains("\"maisons\":\"normal\""));
	}
}
