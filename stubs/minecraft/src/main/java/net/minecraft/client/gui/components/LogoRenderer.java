// Stand-in for Minecraft's LogoRenderer: the game's name at the top of the title screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class LogoRenderer {
	private static final Component LOGO = Component.literal("M I N E C R A F T");

	public void renderLogo(GuiGraphics g, int largeurEcran, float alpha) {
		var font = Minecraft.getInstance().font;
		g.drawString(font, LOGO, (largeurEcran - font.width(LOGO)) / 2, 40, (int) (alpha * 255) << 24 | 0xFFFFFF);
	}
}
