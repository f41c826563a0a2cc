package com.dalteren;

import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** Le jeu tel qu'il charge le mod, pour les essais : une fois par JVM, côté client. */
public final class Partie {
	private static boolean charge;

	private Partie() {
	}

	public static synchronized void jeu() throws Exception {
		if (!charge) {
			ModLoader.charger(Dist.CLIENT);
			charge = true;
		}
	}

	/** Un serveur démarré, dossier du serveur {@code dossier}, monde {@code dossier/world}. */
	public static MinecraftServer serveur(Path dossier) throws Exception {
		jeu();
		MinecraftServer serveur = new MinecraftServer(dossier, dossier.resolve("world"));
		serveur.demarrer();
		return serveur;
	}

	/** Lance une commande depuis la console, au point d'apparition ; rend les lignes répondues. */
	public static List<String> commande(MinecraftServer serveur, String ligne) {
		List<String> lignes = new ArrayList<>();
		serveur.getCommands().performPrefixedCommand(new CommandSourceStack(serveur, serveur.overworld(),
				new Vec3(0.5, 64, 0.5), new Vec2(0, 0), null, c -> lignes.add(c.getString())), ligne);
		return lignes;
	}

	/**
	 * Le serveur dédié, dans son propre processus, sans les entrées du classpath qui contiennent
	 * {@code sans} : rend tout ce qu'il a écrit une fois les commandes passées et {@code stop}.
	 */
	public static String serveurDedie(Path dossier, String sans, String... commandes) throws Exception {
		String agent = ManagementFactory.getRuntimeMXBean().getInputArguments().stream()
				.filter(a -> a.startsWith("-javaagent:")).findFirst().orElseThrow().replace("=client", "=server");
		String chemin = Arrays.stream(System.getProperty("java.class.path").split(java.io.File.pathSeparator))
				.filter(e -> sans == null || !e.contains(sans)).collect(Collectors.joining(java.io.File.pathSeparator));
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				agent, "-verbose:class", "-cp", chemin, "net.minecraft.server.Main")
				.directory(dossier.toFile()).redirectErrorStream(true).start();
		p.getOutputStream().write((String.join("\n", commandes) + "\nstop\n").getBytes(StandardCharsets.UTF_8));
		p.getOutputStream().flush();
		String sortie = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		p.waitFor();
		Files.writeString(dossier.resolve("sortie.log"), sortie);
		return sortie;
	}
}
