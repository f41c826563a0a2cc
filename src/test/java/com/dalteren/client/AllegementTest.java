/*
 * Tests the lightening packs against the moretest mod's textures, using one client built for the
 * whole class on a shared temp folder. Sizes are read back from the texture manager, so they show
 * what the game actually serves under the pack selected at that moment. The first test selects a
 * pack through the pack list screen, and the second switches levels through Allegement.appliquer.
 * The third writes a fake index and files into the mod's allegement folder to check that a
 * prepared light file is served only when its recorded SHA-1 matches the original texture.
 */
package com.dalteren.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalteren.Partie;
import com.mojang.blaze3d.platform.NativeImage;

import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.packs.PackSelectionScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.*;
import net.neoforged.fml.ModList;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Les paquets d'allègement, servis par le jeu, sur le mod d'essai moretest. */
class AllegementTest {
	@TempDir
	static Path jeu;

	@BeforeAll
	static void client() throws Exception {
		// The mod must be loaded before the Minecraft constructor runs; Partie.jeu does this only
		// once per JVM.
		Partie.jeu();
		new Minecraft(jeu.toFile());
	}

	/** Taille "LxH" de la texture servie au jeu. */
	private static String taille(String chemin) {
		// The pixels come from the texture the game currently holds, so calling this again after a
		// pack change gives the new size.
		NativeImage image = texture(chemin);
		return image.getWidth() + "x" + image.getHeight();
	}

	private static NativeImage texture(String chemin) {
		return Minecraft.getInstance().getTextureManager()
				.getTexture(ResourceLocation.fromNamespaceAndPath("moretest", "textures/" + chemin + ".png")).getPixels();
	}

	@Test
	void c1_laListeDesPaquetsChoisitLeLeger() {
		Minecraft mc = Minecraft.getInstance();
		PackRepository depot = mc.getResourcePackRepository();
		// The list order is asserted here, so iterator().next() on the next line reads the Léger
		// pack's description.
		assertEquals(List.of("Allègement : Léger (512)", "Allègement : Très léger (256)"),
				depot.getAvailablePacks().stream().map(p -> p.getTitle().getString()).toList());
		assertEquals("Textures des mods « more » réduites à la lecture",
				depot.getAvailablePacks().iterator().next().getDescription().getString());
		// Before any pack is selected, the original full size is served.
		assertEquals("1024x1024", taille("block/grand"));

		PackSelectionScreen liste = new PackSelectionScreen(mc.screen);
		mc.setScreen(liste);
		// Picks the first button whose label ends with "(512)", the Léger entry; the screen is
		// then closed before the repository is inspected.
		liste.children().stream().filter(w -> w instanceof Button b && b.getMessage().getString().endsWith("(512)"))
				.map(Button.class::cast).findFirst().orElseThrow().onPress();
		liste.onClose();

		assertEquals(List.of("dalteren_core/allegement_leger"), List.copyOf(depot.getSelectedIds()));
		assertEquals("512x512", taille("block/grand"));
		// Damier rouge opaque / vert transparent : le vert ne déteint pas, l'alpha est la moyenne.
		assertEquals(0x7F0000FF, texture("block/grand").getPixelRGBA(7, 3));
		// The wide texture keeps its 4:1 ratio under each cap (512x128 here, 256x64 at 256), the
		// small one stays 64x64, and the animated and gui textures keep a 1024 side despite the
		// 512 cap.
		assertEquals("512x128", taille("block/large"));
		assertEquals("64x64", taille("block/petit"));
		assertEquals("16x1024", taille("block/anime"));
		assertEquals("16x1024", taille("gui/ecran"));
	}

	@Test
	void unSeulPaquetDAllegementALaFois() {
		// Applying a second level replaces the first, so only one lightening id stays selected.
		Allegement.appliquer(Allegement.Niveau.LEGER);
		Allegement.appliquer(Allegement.Niveau.TRES_LEGER);
		assertEquals(List.of("dalteren_core/allegement_tres_leger"),
				List.copyOf(Minecraft.getInstance().getResourcePackRepository().getSelectedIds()));
		assertEquals("256x256", taille("block/grand"));
		assertEquals("256x64", taille("block/large"));
		// NON leaves no lightening pack, and the full 1024 size comes back.
		Allegement.appliquer(Allegement.Niveau.NON);
		assertEquals(Allegement.Niveau.NON, Allegement.actuel());
		assertEquals("1024x1024", taille("block/grand"));
	}

	@Test
	void lesFichiersLegersDuModServentTantQueLEmpreinteCorrespond() throws Exception {
		// The files are written into the mod's own allegement folder, so the finally block below
		// must remove them, or they would still be there for later tests.
		Path racine = ModList.get().getModFileById("dalteren_core").getFile().findResource("allegement");
		Path original = ModList.get().getModFileById("moretest").getFile()
				.findResource("assets/moretest/textures/block/petit.png");
		String empreinte = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(original)));
		Path dossier = Files.createDirectories(racine.resolve("assets/moretest/textures/block"));
		try {
			// Each index entry maps a texture path to the expected SHA-1 of the original: petit's
			// hash is the real one, while large's value "ancienne" matches nothing.
			Files.writeString(racine.resolve("index.json"), "{\"assets/moretest/textures/block/petit.png\":\"" + empreinte
					+ "\",\"assets/moretest/textures/block/large.png\":\"ancienne\"}");
			byte[] leger = new NativeImage(2, 2, false).asByteArray();
			Files.write(dossier.resolve("petit.png"), leger);
			Files.write(dossier.resolve("large.png"), leger);
			PackAllegement pack = new PackAllegement(new PackLocationInfo("essai", Component.literal("essai"),
					PackSource.BUILT_IN, Optional.empty()), 512);
			// petit is served from the 2x2 prepared file because its hash matches; large falls
			// back to the original reduced to the 512 cap.
			assertEquals(2, largeur(pack, "petit"));
			assertEquals(512, largeur(pack, "large"));
		} finally {
			// Reverse order deletes files before the folders that hold them, ending with the
			// allegement folder itself, which Files.walk includes.
			try (Stream<Path> tout = Files.walk(racine)) {
				tout.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	private static int largeur(PackAllegement pack, String nom) throws Exception {
		try (var flux = pack.getResource(PackType.CLIENT_RESOURCES,
				ResourceLocation.fromNamespaceAndPath("moretest", "textures/block/" + nom + ".png")).get()) {
			return NativeImage.read(flux).getWidth();
		}
	}
}
