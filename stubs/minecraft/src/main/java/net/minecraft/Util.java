// Stand-in for Minecraft's Util: the platform, which opens a folder in the system's file browser.
package net.minecraft;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Locale;

public final class Util {
	private Util() {
	}

	public static OS getPlatform() {
		String nom = System.getProperty("os.name").toLowerCase(Locale.ROOT);
		return nom.contains("win") ? OS.WINDOWS : nom.contains("mac") ? OS.OSX : OS.LINUX;
	}

	public enum OS {
		WINDOWS("explorer"), OSX("open"), LINUX("xdg-open");

		private final String ouvreur;

		OS(String ouvreur) {
			this.ouvreur = ouvreur;
		}

		public void openPath(Path chemin) {
			try {
				new ProcessBuilder(ouvreur, chemin.toAbsolutePath().toString()).inheritIO().start();
				LogUtils.getLogger().info("Ouverture de {} avec {}", chemin, ouvreur);
			} catch (IOException echec) {
				LogUtils.getLogger().info("Pas de {} ici pour ouvrir {}", ouvreur, chemin);
			}
		}
	}
}
