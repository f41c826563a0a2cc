// Stand-in for Minecraft's client: resources, screens, 20 ticks a second, a software frame, stdin as mouse and keys.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.logging.LogUtils;

import java.io.*;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

public class Minecraft {
	private static final Logger LOGGER = LogUtils.getLogger();
	private static Minecraft instance;
	public final File gameDirectory;
	public final Options options = new Options();
	public final Font font = new Font();
	public Screen screen;
	public LocalPlayer player;
	private ClientPacketListener connection;
	private MinecraftServer serveur;
	private final RenderTarget mainRenderTarget = new RenderTarget();
	private final PackRepository resourcePackRepository = new PackRepository();
	private final ReloadableResourceManager resourceManager = new ReloadableResourceManager();
	private final TextureManager textureManager = new TextureManager(resourceManager);
	private final Queue<String> entrees = new ConcurrentLinkedQueue<>();
	private volatile boolean running = true;
	private int sourisX;
	private int sourisY;

	public Minecraft(File gameDirectory) {
		instance = this;
		this.gameDirectory = gameDirectory.getAbsoluteFile();
		FMLPaths.loadAbsolutePaths(this.gameDirectory.toPath());
		resourcePackRepository.reload();
		resourceManager.recharger(resourcePackRepository, textureManager);
		setScreen(new TitleScreen());
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public void setScreen(Screen nouveau) {
		// Falls back to the title screen when there is no player, whereas Minecraft checks for a
		// loaded level and may open the death screen instead.
		if (nouveau == null && player == null) {
			nouveau = new TitleScreen();
		}
		screen = nouveau;
		if (nouveau != null) {
			// Always sized 854 by 480, whereas Minecraft sizes screens from the window's scaled
			// GUI size.
			nouveau.init(this, 854, 480);
		}
	}

	/** Démarre le serveur du client sur saves/NOM (créé s'il manque) et y entre. */
	public void ouvrirMonde(String nom) {
		MinecraftServer s = new MinecraftServer(gameDirectory.toPath(), gameDirectory.toPath().resolve("saves").resolve(nom));
		try {
			s.demarrer();
		} catch (IOException echec) {
			LOGGER.error("Monde {} impossible : {}", nom, echec.toString());
			return;
		}
		serveur = s;
		ServerPlayer joueur = new ServerPlayer(serveur, serveur.overworld(), "Joueur");
		joueur.moveTo(0.5, 64, 0.5, 0, 0);
		serveur.overworld().players().add(joueur);
		player = new LocalPlayer(joueur);
		connection = new ClientPacketListener(serveur, joueur);
		setScreen(null);
	}

	public ClientPacketListener getConnection() {
		return connection;
	}

	public RenderTarget getMainRenderTarget() {
		return mainRenderTarget;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public ReloadableResourceManager getResourceManager() {
		return resourceManager;
	}

	public PackRepository getResourcePackRepository() {
		return resourcePackRepository;
	}

	public void reloadResourcePacks() {
		resourceManager.recharger(resourcePackRepository, textureManager);
		if (screen != null) {
			screen.init(this, 854, 480);
		}
	}

	/**
	 * Also stops and drops the integrated server at once, whereas Minecraft's stop only clears the
	 * running flag.
	 */
	public void stop() {
		running = false;
		if (serveur != null) {
			serveur.arreter();
			serveur = null;
			player = null;
			connection = null;
		}
	}

	public void run() {
		// L'entrée finie, le jeu continue.
		Thread lecteur = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines()
				.forEach(entrees::add), "Entree");
		lecteur.setDaemon(true);
		lecteur.start();
		long suivant = System.nanoTime();
		// One frame per 50 ms tick, whereas Minecraft renders frames independently of its 20 ticks
		// a second.
		while (running) {
			runTick();
			suivant += 50_000_000L;
			LockSupport.parkNanos(suivant - System.nanoTime());
		}
		LOGGER.info("Stopping!");
	}

	public void runTick() {
		// Une ligne par tour, comme une main : chaque action a son image avant la suivante.
		String ligne = entrees.poll();
		if (ligne != null) {
			try {
				saisir(ligne);
			} catch (RuntimeException echec) {
				LOGGER.warn("Entree ignoree : {} ({})", ligne, echec.toString());
			}
		}
		if (serveur != null) {
			serveur.tickServer();
		}
		// Only the Post event is posted, whereas NeoForge fires ClientTickEvent.Pre as well.
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		if (running) {
			rendre();
		}
	}

	/** Une ligne de l'entrée standard : click X Y, move X Y, esc, shot, quit, /commande. */
	public void saisir(String ligne) {
		String[] mots = ligne.trim().split("\\s+");
		switch (mots[0]) {
			case "click", "move" -> {
				sourisX = Integer.parseInt(mots[1]);
				sourisY = Integer.parseInt(mots[2]);
				if (mots[0].equals("click") && screen != null) {
					screen.mouseClicked(sourisX, sourisY, 0);
				}
			}
			case "esc" -> {
				if (screen != null) {
					screen.keyPressed(256, 1, 0);
				}
			}
			case "shot" -> {
				int n = 1;
				while (new File(gameDirectory, "screenshots/" + n + ".png").exists()) {
					n++;
				}
				Screenshot.grab(gameDirectory, n + ".png", mainRenderTarget, m -> LOGGER.info(m.getString()));
			}
			case "quit" -> stop();
			default -> {
				if (ligne.startsWith("/") && connection != null) {
					connection.sendCommand(ligne.substring(1));
				} else {
					LOGGER.warn("Inconnu ou hors d'un monde : {}", ligne);
				}
			}
		}
	}

	/** Les widgets de l'écran ouvert, rangées des listes d'options comprises. */
	public List<AbstractWidget> widgets() {
		List<AbstractWidget> liste = new ArrayList<>();
		if (screen != null) {
			for (var enfant : screen.children()) {
				if (enfant instanceof OptionsList l) {
					liste.addAll(l.widgets());
				} else if (enfant instanceof AbstractWidget w) {
					liste.add(w);
				}
			}
		}
		return liste;
	}

	private void rendre() {
		GuiGraphics g = new GuiGraphics(mainRenderTarget.image);
		g.fill(0, 0, 854, 480, 0xFF000000);
		if (player != null) {
			// Pas de rendu du monde : le ciel, et sans hideGui la position et le viseur.
			g.fillGradient(0, 0, 854, 480, 0xFF78A7FF, 0xFFC0D8FF);
			if (!options.hideGui && screen == null) {
				var j = player.joueur;
				g.drawString(font, Component.literal(String.format("XYZ: %.1f / %.1f / %.1f  (%.0f / %.0f)",
						j.getX(), j.getY(), j.getZ(), j.getYRot(), j.getXRot())), 2, 2, 0xFFFFFFFF);
				g.fill(426, 235, 428, 245, 0xFFFFFFFF);
				g.fill(422, 239, 432, 241, 0xFFFFFFFF);
			}
		}
		if (screen != null) {
			screen.render(g, sourisX, sourisY, 0);
			if (g.infobulle != null) {
				g.renderTooltip(font, g.infobulle, sourisX, sourisY);
			}
		}
	}
}
