// Stand-in for NeoForge's FakePlayerFactory: the fake player of a level.
package net.neoforged.neoforge.common.util;

import net.minecraft.server.level.ServerLevel;

public final class FakePlayerFactory {
	public static FakePlayer getMinecraft(ServerLevel monde) {
		return new FakePlayer(monde, "[Minecraft]");
	}
}
