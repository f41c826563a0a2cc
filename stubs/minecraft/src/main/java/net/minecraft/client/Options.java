// Stand-in for Minecraft's Options: the client's settings the mod touches.
package net.minecraft.client;

import net.minecraft.server.packs.repository.PackRepository;

public class Options {
	public boolean hideGui;

	public void updateResourcePacks(PackRepository depot) {
		Minecraft.getInstance().reloadResourcePacks();
	}
}
