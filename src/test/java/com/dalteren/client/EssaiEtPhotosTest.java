/*
 * Starts the real client as a separate process in a temp folder, using this JVM's Java agent, a
 * system property that picks a mode, and optional game arguments, then inspects the screenshots
 * and log it leaves. In the essai mode the client photographs a fixed sequence of screens and must
 * exit by itself. In the photos mode it reads a file of views, takes one screenshot for each named
 * view, and exits, printing a warning when the file cannot be read.
 */
package com.dalteren.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.lang.management.ManagementFactory;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Le client lancé comme un joueur le lance, qui doit finir seul. */
class EssaiEtPhotosTest {
	/** Le client dans son dossier, avec l'agent Mixin du test ; rend ce qu'il a écrit. */
	private static String client(Path dossier, String propriete, String... arguments) throws Exception {
		// Reuses this JVM's java binary, its first -javaagent argument and its whole classpath, so
		// the child sees the same mod and Mixin setup.
		List<String> ligne = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				ManagementFactory.getRuntimeMXBean().getInputArguments().stream()
						.filter(a -> a.startsWith("-javaagent:")).findFirst().orElseThrow(),
				propriete, "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main"));
		ligne.addAll(List.of(arguments));
		Path journal = dossier.resolve("sortie.log");
		Process p = new ProcessBuilder(ligne).directory(dossier.toFile()).redirectErrorStream(true)
				.redirectOutput(journal.toFile()).start();
		// Waits at most four minutes; destroy runs in every case so a hung client does not outlive
		// the test, and the assertion then fails.
		boolean fini = p.waitFor(4, TimeUnit.MINUTES);
		p.destroy();
		assertTrue(fini, "le jeu ne s'est pas arrêté seul");
		return Files.readString(journal);
	}

	private static List<String> photos(Path dossier) throws Exception {
		// A missing screenshots folder means no photo was taken, so an empty list is returned
		// instead of letting Files.list throw.
		if (!Files.isDirectory(dossier.resolve("screenshots"))) {
			return List.of();
		}
		try (Stream<Path> tout = Files.list(dossier.resolve("screenshots"))) {
			// Names are sorted, so the expected lists are written in alphabetical order.
			return tout.map(f -> f.getFileName().toString()).sorted().toList();
		}
	}

	private static void image(Path fichier, Color couleur) throws Exception {
		BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
		var g = image.createGraphics();
		g.setColor(couleur);
		g.fillRect(0, 0, 32, 18);
		ImageIO.write(image, "png", fichier.toFile());
	}

	@Test
	void c7_lEssaiPhotographieChaqueEcranPuisFerme(@TempDir Path dossier) throws Exception {
		Files.createDirectories(dossier.resolve("essai"));
		// Two plain views, red and blue, in the essai folder; the pixel check at the end relies on
		// these colours.
		image(dossier.resolve("essai/a.png"), Color.RED);
		image(dossier.resolve("essai/b.png"), Color.BLUE);
		String sortie = client(dossier, "-Ddalteren.essai");
		assertEquals(Stream.of("menu", "menu_perso", "onglet_plus", "reglages", "video", "video_sodium",
				"video_sodium_allegement").map(n -> "essai_" + n + ".png").toList(), photos(dossier));
		assertTrue(sortie.contains("Allegement apres un clic : LEGER") && sortie.contains("Allegement remis : NON"),
				sortie);
		// Le menu montre nos vues (rouge ou bleue, ou leur fondu), pas celle du mod.
		Color c = new Color(ImageIO.read(dossier.resolve("screenshots/essai_menu_perso.png").toFile())
				.getRGB(20, 100));
		// Red or blue must clearly beat green: pure red (255, 0, 0) gives 255 > 20, and a half
		// fade (128, 0, 127) gives 128 > 20.
		assertTrue(Math.max(c.getRed(), c.getBlue()) > 2 * c.getGreen() + 20, c.toString());
	}

	@Test
	void c8_lesPhotosSuiventLeFichierSansInterface(@TempDir Path dossier) throws Exception {
		Files.createDirectories(dossier.resolve("saves/m"));
		// Each line holds coordinates, two angles and a name; the line starting with # and the
		// line with no name produce no photo, which leaves exactly two.
		Files.writeString(dossier.resolve("vues.txt"),
				"0 80 0 0 30 vue_a\n# 5 80 5 0 0 commentee\n5 80 5 90\n20 90 20 180 45 vue_b\n");
		String sortie = client(dossier, "-Ddalteren.photos=vues.txt", "--world", "m");
		assertEquals(List.of("vue_a.png", "vue_b.png"), photos(dossier), sortie);
		assertTrue(sortie.contains("Teleported to 20.0, 90.0, 20.0"), sortie);
		// Sans interface : pas de viseur blanc au centre.
		assertFalse(new Color(ImageIO.read(dossier.resolve("screenshots/vue_a.png").toFile()).getRGB(427, 240))
				.equals(Color.WHITE));

		// Un fichier absent : un avertissement, aucune photo, et le jeu s'arrête.
		Path autre = Files.createDirectories(dossier.resolve("autre/saves/m")).getParent().getParent();
		assertTrue(client(autre, "-Ddalteren.photos=absent.txt", "--world", "m").contains("absent.txt illisible"));
		assertEquals(List.of(), photos(autre));
	}
}
