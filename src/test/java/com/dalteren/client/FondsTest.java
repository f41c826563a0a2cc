/*
 * Tests the backgrounds folder under config/dalteren_core/fonds and the title screen drawn from
 * it. A client is created in a temp folder, plain PNGs are written with NativeImage, and pixels of
 * the main render target are read after a tick. One test checks that the folder is filled with
 * defaults only when it holds no PNG. The other checks that folder images replace the mod's view
 * and logo, and that deleting them is noticed on a later reread.
 */
package com.dalteren.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalteren.Partie;
import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.nio.file.*;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Le dossier des fonds et le fond du menu principal. */
class FondsTest {
	private static Path dossier(Path jeu) throws Exception {
		Partie.jeu();
		new Minecraft(jeu.toFile());
		return jeu.resolve("config/dalteren_core/fonds");
	}

	/** Une image unie de 16x9, couleur en ABGR. */
	private static void image(Path fichier, int abgr) throws Exception {
		NativeImage image = new NativeImage(16, 9, false);
		// Walks all 144 pixels row by row: for i=17 this gives x=1, y=1.
		for (int i = 0; i < 16 * 9; i++) {
			image.setPixelRGBA(i % 16, i / 16, abgr);
		}
		Files.write(fichier, image.asByteArray());
	}

	private static List<String> noms(Path dossier) throws Exception {
		try (Stream<Path> tout = Files.list(dossier)) {
			return tout.map(p -> p.getFileName().toString()).sorted().toList();
		}
	}

	@Test
	void c4_leDossierNeSeRemplitQueSansPng(@TempDir Path jeu) throws Exception {
		Path fonds = dossier(jeu);
		DossierDesFonds.ouvrir();
		// An empty folder receives a readme, a default background and a logo.
		assertEquals(List.of("LISEZMOI.txt", "fond_0.png", "logo.png"), noms(fonds));
		for (String nom : noms(fonds)) {
			Files.delete(fonds.resolve(nom));
		}
		// With one PNG present, ouvrir adds nothing.
		image(fonds.resolve("mien.png"), 0xFF00FF00);
		DossierDesFonds.ouvrir();
		assertEquals(List.of("mien.png"), noms(fonds));
	}

	/** Le pixel (x, y) de l'image du jeu après un tour de boucle, en RGB. */
	private static int pixel(int x, int y) {
		Minecraft mc = Minecraft.getInstance();
		mc.runTick();
		BufferedImage ecran = mc.getMainRenderTarget().image;
		// The mask drops alpha, so comparisons use RGB only.
		return ecran.getRGB(x, y) & 0xFFFFFF;
	}

	@Test
	void c5_leMenuMontreLesVuesDuDossierAvantCellesDuMod(@TempDir Path jeu) throws Exception {
		Path fonds = Files.createDirectories(dossier(jeu));
		// In ABGR, 0xFF0000FF is opaque red and 0xFF00FF00 is opaque green.
		image(fonds.resolve("rouge.png"), 0xFF0000FF);
		image(fonds.resolve("logo.png"), 0xFF00FF00);
		Minecraft mc = Minecraft.getInstance();
		mc.setScreen(new TitleScreen());
		DossierDesFonds.verifier();
		int w = mc.screen.width;
		int h = mc.screen.height;
		// This first frame's value is ignored; it only starts the screen before the wait.
		pixel(0, 0);
		Thread.sleep(1100); // le logo a fini d'apparaître
		int fond = pixel(2, h * 2 / 5);
		// The red channel must be above 150, while the low 16 bits (green and blue) stay under
		// 0x2020.
		assertTrue((fond >> 16) > 150 && (fond & 0xFFFF) < 0x2020, Integer.toHexString(fond));
		// At the centre, one fifth down, the folder's green logo must show.
		assertEquals(0x00FF00, pixel(w / 2, h / 5));

		Files.delete(fonds.resolve("rouge.png"));
		Files.delete(fonds.resolve("logo.png"));
		Thread.sleep(2100); // le dossier est relu toutes les deux secondes
		fond = pixel(2, h / 5);
		// Once the files are gone the mod's own view returns: red below 60 and blue above red,
		// with no logo drawn, since the logo spot equals the background.
		assertTrue((fond >> 16) < 60 && (fond & 0xFF) > (fond >> 16), Integer.toHexString(fond));
		assertEquals(fond, pixel(w / 2, h / 5));
	}
}
