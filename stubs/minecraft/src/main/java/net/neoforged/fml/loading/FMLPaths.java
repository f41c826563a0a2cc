// Stand-in for FML's FMLPaths: the game's folders, under the game directory.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	CONFIGDIR("config");

	private static Path jeu = Path.of("").toAbsolutePath();
	private final String sous;

	FMLPaths(String sous) {
		this.sous = sous;
	}

	public static void loadAbsolutePaths(Path dossier) {
		jeu = dossier.toAbsolutePath();
	}

	public Path get() {
		return jeu.resolve(sous);
	}
}
