package com.dalteren.monde;

import com.dalteren.Partie;

import java.nio.file.*;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/** Un monde d'essai : ses réglages, une graine fixe, des ticks, et les blocs comptés par fill. */
public final class MondeDEssai {
	private MondeDEssai() {
	}

	public static MinecraftServer demarrer(Path dossier, String reglages) throws Exception {
		Path monde = dossier.resolve("world");
		Files.createDirectories(monde);
		Files.writeString(monde.resolve(ReglagesDuMonde.FICHIER), reglages);
		if (!Files.exists(monde.resolve("level.dat"))) {
			Files.writeString(monde.resolve("level.dat"), "{\"seed\": 7}");
		}
		return Partie.serveur(dossier);
	}

	public static void ticks(MinecraftServer serveur, int n) {
		for (int i = 0; i < n; i++) {
			serveur.tickServer();
		}
	}

	/** Le nombre de blocs que fill a changés, ou 0. */
	public static int fill(MinecraftServer serveur, String zone, String bloc, String filtre) {
		List<String> lignes = Partie.commande(serveur, "fill " + zone + " " + bloc + " replace " + filtre);
		String l = lignes.get(0);
		return l.startsWith("Successfully") ? Integer.parseInt(l.replaceAll("\\D", "")) : 0;
	}
}
