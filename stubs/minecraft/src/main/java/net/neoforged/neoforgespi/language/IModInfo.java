// Stand-in for NeoForge's IModInfo: one mod of a mod file.
package net.neoforged.neoforgespi.language;

public interface IModInfo {
	String getModId();
}
