// Stand-in for Minecraft's Commands: the server's dispatcher and the game commands the jobs need.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;

import org.slf4j.*;

/**
 * Registers only stop and five game commands, far fewer than Minecraft does.
 */
public class Commands {
	private static final Logger LOGGER = LoggerFactory.getLogger(Commands.class);
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	public Commands() {
		dispatcher.register(literal("stop").executes(c -> {
			c.getSource().sendSuccess(() -> Component.literal("Stopping the server"), false);
			c.getSource().getServer().halt(false);
			return 1;
		}));
		// Commandes du jeu.
		net.minecraft.server.commands.TeleportCommand.register(dispatcher);
		net.minecraft.server.commands.GameModeCommand.register(dispatcher);
		net.minecraft.server.commands.PlaceCommand.register(dispatcher);
		net.minecraft.server.commands.FillCommand.register(dispatcher);
		net.minecraft.server.commands.ForceLoadCommand.register(dispatcher);
	}

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String mot) {
		return LiteralArgumentBuilder.literal(mot);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String nom, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(nom, type);
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	public void performPrefixedCommand(CommandSourceStack source, String ligne) {
		String commande = ligne.startsWith("/") ? ligne.substring(1) : ligne;
		try {
			// A trailing ? lists suggestions instead of running the command, which Minecraft does
			// not do.
			if (commande.endsWith("?")) {
				String textes = String.join(" ", dispatcher.suggerer(commande.substring(0, commande.length() - 1), source));
				source.sendSuccess(() -> Component.literal(textes), false);
			} else {
				dispatcher.execute(commande, source);
			}
		} catch (CommandSyntaxException echec) {
			source.sendFailure(Component.literal(echec.getMessage()));
		} catch (RuntimeException echec) {
			LOGGER.error("Command exception: /{}", commande, echec);
			source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command"));
		}
	}
}
