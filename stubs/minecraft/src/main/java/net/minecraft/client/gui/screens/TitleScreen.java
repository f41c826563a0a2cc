// Stand-in for Minecraft's TitleScreen: panorama, logo fading in, Singleplayer, Options, Quit.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;

/**
 * Only three buttons exist; Minecraft's title screen also has Multiplayer, Realms and others.
 */
public class TitleScreen extends Screen {
	private final LogoRenderer logoRenderer = new LogoRenderer();
	private long fadeInStart;

	public TitleScreen() {
		super(Component.literal("Title Screen"));
	}

	@Override
	protected void init() {
		int x = width / 2 - 100;
		int y = height / 4 + 48;
		// This always opens world creation; Minecraft opens the world list instead when saves
		// exist.
		addRenderableWidget(Button.builder(Component.literal("Singleplayer"),
				b -> CreateWorldScreen.openFresh(minecraft, this)).bounds(x, y, 200, 20).build());
		addRenderableWidget(Button.builder(Component.literal("Options..."),
				b -> minecraft.setScreen(new OptionsScreen(this, minecraft.options))).bounds(x, y + 36, 98, 20).build());
		addRenderableWidget(Button.builder(Component.literal("Quit Game"),
				b -> minecraft.stop()).bounds(x + 102, y + 36, 98, 20).build());
	}

	@Override
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		if (fadeInStart == 0) {
			fadeInStart = System.currentTimeMillis();
		}
		float alpha = Math.min(1, (System.currentTimeMillis() - fadeInStart) / 1000F);
		renderPanorama(g, partialTick);
		logoRenderer.renderLogo(g, width, alpha);
		super.render(g, mouseX, mouseY, partialTick);
	}

	@Override
	public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
	}

	@Override
	public boolean shouldCloseOnEsc() {
		return false;
	}
}
