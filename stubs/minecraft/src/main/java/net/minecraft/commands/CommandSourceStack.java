// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and where replies go.
package net.minecraft.commands;

import java.util.function.*;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.*;

public class CommandSourceStack {
	private final MinecraftServer server;
	private final ServerLevel niveau;
	private final Vec3 position;
	private final Vec2 rotation;
	private final Entity entite;
	private final Consumer<Component> sortie;

	public CommandSourceStack(MinecraftServer server, ServerLevel niveau, Vec3 position, Vec2 rotation,
			Entity entite, Consumer<Component> sortie) {
		this.server = server;
		this.niveau = niveau;
		this.position = position;
		this.rotation = rotation;
		this.entite = entite;
		this.sortie = sortie;
	}

	/** Console et joueurs ont tous les droits ici. */
	public boolean hasPermission(int niveau) {
		// Every level passes; Minecraft checks it against the source's permission level.
		return true;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public ServerLevel getLevel() {
		return niveau;
	}

	public Vec3 getPosition() {
		return position;
	}

	public Vec2 getRotation() {
		return rotation;
	}

	public Entity getEntity() {
		return entite;
	}

	public void sendSuccess(Supplier<Component> message, boolean diffuser) {
		// The broadcast flag is ignored; in Minecraft, setting it also informs operators.
		sortie.accept(message.get());
	}

	public void sendFailure(Component message) {
		sortie.accept(message);
	}
}
