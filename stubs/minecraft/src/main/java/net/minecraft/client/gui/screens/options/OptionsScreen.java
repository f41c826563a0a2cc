// Stand-in for Minecraft's OptionsScreen: leads to Video Settings and Resource Packs.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.packs.PackSelectionScreen;
import net.minecraft.network.chat.*;

/**
 * Only Video Settings and Resource Packs are offered, where Minecraft's options screen has many
 * more entries.
 */
public class OptionsScreen extends Screen {
	private final Screen lastScreen;

	public OptionsScreen(Screen lastScreen, Options options) {
		super(Component.literal("Options"));
		this.lastScreen = lastScreen;
	}

	@Override
	protected void init() {
		HeaderAndFooterLayout mise = new HeaderAndFooterLayout(this);
		mise.addTitleHeader(title, font);
		LinearLayout colonne = mise.addToContents(LinearLayout.vertical().spacing(4));
		colonne.addChild(Button.builder(Component.literal("Video Settings..."),
				b -> minecraft.setScreen(new VideoSettingsScreen(this, minecraft, minecraft.options))).width(200).build());
		colonne.addChild(Button.builder(Component.literal("Resource Packs..."),
				b -> minecraft.setScreen(new PackSelectionScreen(this))).width(200).build());
		mise.addToFooter(Button.builder(CommonComponents.GUI_DONE, b -> onClose()).width(200).build());
		mise.visitWidgets(this::addRenderableWidget);
		mise.arrangeElements();
	}

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}
}
