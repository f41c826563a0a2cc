// Stand-in for NeoForge's FakePlayerFactory: one fake player per level.
package net.neoforged.neoforge.common.util;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.server.level.ServerLevel;

public final class FakePlayerFactory {
    private static final Map<ServerLevel, FakePlayer> JOUEURS = new WeakHashMap<>();

    private FakePlayerFactory() {
    }

    public static FakePlayer getMinecraft(ServerLevel monde) {
        return JOUEURS.computeIfAbsent(monde, m -> new FakePlayer(m, "[Minecraft]"));
    }
}
