// Stand-in for Minecraft's LocalPlayer: the client's side of its player in the world.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer {
	public final ServerPlayer joueur;

	public LocalPlayer(ServerPlayer joueur) {
		this.joueur = joueur;
	}

	/** Le monde de substitution n'inflige aucun dégât : le joueur ne meurt pas. */
	public boolean isDeadOrDying() {
		return false;
	}

	public void respawn() {
	}
}
