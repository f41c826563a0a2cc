// Stand-in for Minecraft's ServerPlayer: a player on the server, with its game mode; its messages go to the standard output.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec2;

public class ServerPlayer extends Player {
	public final MinecraftServer server;
	private final String nom;
	private GameType mode = GameType.SURVIVAL;

	public ServerPlayer(MinecraftServer server, ServerLevel monde, String nom) {
		super(monde);
		this.server = server;
		this.nom = nom;
	}

	public GameType gameMode() {
		return mode;
	}

	public void setGameMode(GameType mode) {
		this.mode = mode;
	}

	public void sendSystemMessage(Component message) {
		// Prints to standard output with the name in brackets, whereas Minecraft sends the message
		// over the player's connection.
		System.out.println("[" + nom + "] " + message.getString());
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(server, (ServerLevel) level(), position(), new Vec2(getXRot(), getYRot()), this,
				this::sendSystemMessage);
	}
}
