// Stand-in for Minecraft's MinecraftServer: data, registries, commands, the overworld and its ticks.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.*;

import net.minecraft.commands.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.*;

public class MinecraftServer {
	private static final Logger LOGGER = LoggerFactory.getLogger(MinecraftServer.class);
	private final Path dossierServeur;
	private final Path dossierMonde;
	private final ResourceManager ressources = ResourceManager.desMods("data");
	private final RegistryAccess registres = new RegistryAccess();
	private final Commands commandes = new Commands();
	private ServerLevel overworld;
	private int tickCount;
	private volatile boolean running = true;

	public MinecraftServer(Path dossierServeur, Path dossierMonde) {
		this.dossierServeur = dossierServeur;
		this.dossierMonde = dossierMonde;
	}

	public void demarrer() throws IOException {
		RegistryDataLoader.load(ressources, registres);
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commandes.getDispatcher()));
		Files.createDirectories(dossierMonde);
		NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
		overworld = new ServerLevel(this);
		LOGGER.info("Monde {} prêt", dossierMonde);
	}

	public void tickServer() {
		tickCount++;
		overworld.tick();
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}

	public void arreter() {
		overworld.save();
		NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
		LOGGER.info("Serveur arrêté");
	}

	public void halt(boolean attendre) {
		// The argument is ignored and only the running flag is cleared, whereas Minecraft, when
		// asked to wait, also joins the server thread.
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	public int getTickCount() {
		return tickCount;
	}

	public ServerLevel overworld() {
		return overworld;
	}

	public Path getWorldPath(LevelResource ressource) {
		return dossierMonde.resolve(ressource.id()).normalize();
	}

	public Path getServerDirectory() {
		return dossierServeur;
	}

	public ResourceManager getResourceManager() {
		return ressources;
	}

	public RegistryAccess registryAccess() {
		return registres;
	}

	public Commands getCommands() {
		return commandes;
	}

	/** La console : au point d'apparition, ses réponses écrites sur la sortie. */
	public CommandSourceStack createCommandSourceStack() {
		// The console's position is fixed at 0.5, 64, 0.5, not the overworld's spawn point as in
		// Minecraft.
		return new CommandSourceStack(this, overworld, new Vec3(0.5, 64, 0.5), new Vec2(0, 0), null,
				message -> System.out.println(message.getString()));
	}
}
