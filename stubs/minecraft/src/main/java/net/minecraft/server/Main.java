// Stand-in for Minecraft's dedicated server start: console commands on stdin, 20 ticks a second.
package net.minecraft.server;

import java.io.*;
import java.nio.file.Path;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class Main {
	private Main() {
	}

	public static void main(String[] arguments) throws Exception {
		ModLoader.charger(Dist.DEDICATED_SERVER);
		Path ici = Path.of("").toAbsolutePath();
		MinecraftServer serveur = new MinecraftServer(ici, ici.resolve("world"));
		serveur.demarrer();
		ConcurrentLinkedQueue<String> lignes = new ConcurrentLinkedQueue<>();
		Thread console = new Thread(() -> {
			try (BufferedReader lecteur = new BufferedReader(new InputStreamReader(System.in))) {
				for (String ligne = lecteur.readLine(); ligne != null; ligne = lecteur.readLine()) {
					lignes.add(ligne);
				}
			} catch (java.io.IOException fin) {
				// La console est fermée : le serveur continue.
			}
		}, "Console");
		console.setDaemon(true);
		console.start();
		System.out.println("Done! For help, type \"help\"");
		// Ticks on the calling thread here, whereas Minecraft runs the server loop on its own
		// thread.
		while (serveur.isRunning()) {
			long debut = System.currentTimeMillis();
			serveur.tickServer();
			for (String ligne = lignes.poll(); ligne != null; ligne = lignes.poll()) {
				if (!ligne.isBlank()) {
					serveur.getCommands().performPrefixedCommand(serveur.createCommandSourceStack(), ligne.trim());
				}
			}
			Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - debut)));
		}
		serveur.arreter();
		System.exit(0);
	}
}
