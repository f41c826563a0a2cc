// Stand-in for NeoForge's IModFileInfo: a mod file and its mods.
package net.neoforged.neoforgespi.language;

import java.util.List;

import net.neoforged.neoforgespi.locating.IModFile;

public interface IModFileInfo {
	IModFile getFile();

	List<IModInfo> getMods();
}
