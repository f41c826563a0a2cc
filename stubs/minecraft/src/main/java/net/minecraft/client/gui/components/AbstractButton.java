// Stand-in for Minecraft's AbstractButton: a grey button pressed by a click.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
	public AbstractButton(int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public abstract void onPress();

	@Override
	public void onClick(double x, double y) {
		onPress();
	}

	@Override
	protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		// Draws flat colored rectangles, unlike Minecraft, which draws buttons from textured
		// sprites.
		g.fill(getX(), getY(), getRight(), getBottom(), 0xFF000000);
		g.fill(getX() + 1, getY() + 1, getRight() - 1, getBottom() - 1,
				!active ? 0xFF333333 : isHovered || isFocused() ? 0xFF7A86B8 : 0xFF6E6E6E);
		Font font = Minecraft.getInstance().font;
		g.drawString(font, getMessage(), getX() + (width - font.width(getMessage())) / 2, getY() + (height - 8) / 2,
				active ? 0xFFFFFFFF : 0xFFA0A0A0);
	}
}
