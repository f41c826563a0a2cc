// Stand-in for Minecraft's client start: loads the mods, opens the window (in software), [--world NAME] joins a world.
package net.minecraft.client.main;

import com.mojang.logging.LogUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public class Main {
	public static void main(String[] args) throws Exception {
		ModLoader.charger(Dist.CLIENT);
		Minecraft minecraft = new Minecraft(new File(""));
		int i = List.of(args).indexOf("--world");
		if (i >= 0) {
			if (Files.isDirectory(minecraft.gameDirectory.toPath().resolve("saves").resolve(args[i + 1]))) {
				minecraft.ouvrirMonde(args[i + 1]);
			} else {
				LogUtils.getLogger().warn("Pas de monde saves/{}", args[i + 1]);
			}
		}
		minecraft.run();
	}
}
