// Stand-in for Minecraft's Screenshot: writes the frame as screenshots/<name>.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.io.*;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

public class Screenshot {
	public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> messages) {
		File fichier = new File(gameDirectory, "screenshots/" + name);
		// Writes the file synchronously here, unlike Minecraft, which saves screenshots on a
		// worker thread.
		try {
			fichier.getParentFile().mkdirs();
			ImageIO.write(target.image, "png", fichier);
			messages.accept(Component.literal("Saved screenshot as " + name));
		} catch (IOException echec) {
			messages.accept(Component.literal("Couldn't save screenshot: " + echec));
		}
	}
}
