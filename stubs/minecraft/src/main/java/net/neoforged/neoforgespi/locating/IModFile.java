// Stand-in for NeoForge's IModFile: the files of a mod.
package net.neoforged.neoforgespi.locating;

import java.nio.file.Path;

public interface IModFile {
	Path findResource(String... chemin);
}
