// Stand-in for Minecraft's GameModeCommand: `gamemode <mode>` sets the source player's game mode.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import java.util.Locale;
import net.minecraft.commands.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

public final class GameModeCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		LiteralArgumentBuilder<CommandSourceStack> racine = Commands.literal("gamemode").requires(s -> s.hasPermission(2));
		for (GameType mode : GameType.values()) {
			String nom = mode.name().toLowerCase(Locale.ROOT);
			racine.then(Commands.literal(nom).executes(c -> {
				if (!(c.getSource().getEntity() instanceof ServerPlayer joueur)) {
					c.getSource().sendFailure(Component.literal("A player is required to run this command here"));
					return 0;
				}
				// Always reports success, even when the mode is unchanged, whereas Minecraft
				// counts only players whose mode changed.
				joueur.setGameMode(mode);
				c.getSource().sendSuccess(() -> Component.literal("Set own game mode to " + nom), false);
				return 1;
			}));
		}
		dispatcher.register(racine);
	}
}
