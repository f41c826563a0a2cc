// Stand-in for Sodium's video options screen: a plain options screen with its title and Done.
package net.caffeinemc.mods.sodium.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.*;

public class SodiumOptionsGUI extends Screen {
	private final Screen prevScreen;

	private SodiumOptionsGUI(Screen prevScreen) {
		super(Component.literal("Sodium Options"));
		this.prevScreen = prevScreen;
	}

	public static Screen createScreen(Screen prevScreen) {
		return new SodiumOptionsGUI(prevScreen);
	}

	/**
	 * Only a title and Done button, unlike Sodium's screen with option pages and Apply.
	 */
	@Override
	protected void init() {
		addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
				.bounds(width - 211, height - 26, 205, 20).build());
	}

	@Override
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		super.render(g, mouseX, mouseY, partialTick);
		g.drawString(font, title, 6, 6, 0xFFFFFFFF);
	}

	@Override
	public void onClose() {
		minecraft.setScreen(prevScreen);
	}
}
