// Stand-in for Minecraft's Util: the platform, which opens a folder in the system's file browser.
package net.minecraft;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Path;

public final class Util {
	public static OS getPlatform() {
		String nom = System.getProperty("os.name").toLowerCase();
		// Anything else is LINUX here; Minecraft's OS also has SOLARIS and UNKNOWN.
		return nom.contains("win") ? OS.WINDOWS : nom.contains("mac") ? OS.OSX : OS.LINUX;
	}

	public enum OS {
		WINDOWS, OSX, LINUX;

		public void openPath(Path chemin) {
			String ouvreur = this == WINDOWS ? "explorer" : this == OSX ? "open" : "xdg-open";
			try {
				new ProcessBuilder(ouvreur, chemin.toAbsolutePath().toString()).inheritIO().start();
				LogUtils.getLogger().info("Ouverture de {} avec {}", chemin, ouvreur);
			} catch (IOException echec) {
				LogUtils.getLogger().info("Pas de {} ici pour ouvrir {}", ouvreur, chemin);
			}
		}
	}
}
