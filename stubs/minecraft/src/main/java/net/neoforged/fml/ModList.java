// Stand-in for FML's ModList: every classpath root holding META-INF/neoforge.mods.toml is a mod file.
package net.neoforged.fml;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

import net.neoforged.neoforgespi.language.*;
import net.neoforged.neoforgespi.locating.IModFile;

public final class ModList {
	private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
	private static ModList instance;

	/** Un fichier de mod : sa racine et ses mods. */
	public record Fichier(Path racine, List<IModInfo> getMods) implements IModFileInfo, IModFile {
		@Override
		public IModFile getFile() {
			return this;
		}

		@Override
		public Path findResource(String... chemin) {
			return racine.resolve(String.join("/", chemin));
		}
	}

	private final List<IModFileInfo> fichiers = new ArrayList<>();

	private ModList() throws IOException {
		var tomls = ClassLoader.getSystemResources("META-INF/neoforge.mods.toml");
		while (tomls.hasMoreElements()) {
			URL toml = tomls.nextElement();
			Path racine;
			if (toml.getProtocol().equals("jar")) {
				String jar = toml.toString().substring(4, toml.toString().indexOf("!/"));
				racine = FileSystems.newFileSystem(Path.of(URI.create(jar)), Map.of()).getPath("/");
			} else {
				racine = Path.of(URI.create(toml.toString())).getParent().getParent();
			}
			List<IModInfo> mods = new ArrayList<>();
			// Every modId line counts as a mod, dependency entries included; FML reads mods only
			// from the [[mods]] tables.
			Matcher m = MOD_ID.matcher(Files.readString(racine.resolve("META-INF/neoforge.mods.toml")));
			while (m.find()) {
				String id = m.group(1);
				mods.add(() -> id);
			}
			fichiers.add(new Fichier(racine, mods));
		}
	}

	/**
	 * Built on first call by scanning the classpath; in FML the loader fills the list during
	 * startup.
	 */
	public static synchronized ModList get() {
		if (instance == null) {
			try {
				instance = new ModList();
			} catch (IOException echec) {
				throw new IllegalStateException(echec);
			}
		}
		return instance;
	}

	public List<IModFileInfo> getModFiles() {
		return fichiers;
	}

	public IModFileInfo getModFileById(String id) {
		for (IModFileInfo f : fichiers) {
			if (f.getMods().stream().anyMatch(m -> m.getModId().equals(id))) {
				return f;
			}
		}
		return null;
	}

	public boolean isLoaded(String id) {
		return getModFileById(id) != null;
	}
}
