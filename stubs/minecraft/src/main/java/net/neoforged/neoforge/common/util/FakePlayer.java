// Stand-in for NeoForge's FakePlayer: a server player no one plays, used to act as a player would.
package net.neoforged.neoforge.common.util;

import net.minecraft.server.level.*;

public class FakePlayer extends ServerPlayer {
	public FakePlayer(ServerLevel monde, String nom) {
		super(monde.getServer(), monde, nom);
	}
}
