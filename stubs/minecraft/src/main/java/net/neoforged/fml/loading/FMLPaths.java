// Stand-in for FML's FMLPaths: the game's folders, under the game directory.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	CONFIGDIR;

	private static Path jeu = Path.of("").toAbsolutePath();

	public static void loadAbsolutePaths(Path dossier) {
		jeu = dossier.toAbsolutePath();
	}

	public Path get() {
		return jeu.resolve("config");
	}
}
