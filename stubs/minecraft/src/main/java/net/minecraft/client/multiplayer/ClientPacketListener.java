// Stand-in for Minecraft's ClientPacketListener: the client's link to its own server.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
	private final MinecraftServer serveur;
	private final ServerPlayer joueur;

	public ClientPacketListener(MinecraftServer serveur, ServerPlayer joueur) {
		this.serveur = serveur;
		this.joueur = joueur;
	}

	public void sendCommand(String commande) {
		serveur.getCommands().performPrefixedCommand(joueur.createCommandSourceStack(), commande);
	}
}
