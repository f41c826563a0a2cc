// Stand-in for Minecraft's VideoSettingsScreen: its list leads to Sodium's screen when Sodium is there.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModList;

public class VideoSettingsScreen extends OptionsSubScreen {
	public VideoSettingsScreen(Screen lastScreen, Minecraft minecraft, Options options) {
		super(lastScreen, options, Component.literal("Video Settings"));
	}

	/**
	 * No vanilla video options are listed, only a Sodium button reached by reflection when that
	 * mod is loaded.
	 */
	@Override
	protected void addOptions() {
		if (ModList.get().isLoaded("sodium")) {
			list.addSmall(Button.builder(Component.literal("Sodium Video Settings..."), b -> {
				try {
					minecraft.setScreen((Screen) Class.forName("net.caffeinemc.mods.sodium.client.gui.SodiumOptionsGUI")
							.getMethod("createScreen", Screen.class).invoke(null, this));
				} catch (ReflectiveOperationException echec) {
					throw new IllegalStateException(echec);
				}
			}).width(310).build(), null);
		}
	}
}
