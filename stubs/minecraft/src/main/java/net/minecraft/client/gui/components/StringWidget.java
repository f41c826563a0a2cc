// Stand-in for Minecraft's StringWidget: a line of white text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
	private final Font font;

	public StringWidget(Component message, Font font) {
		super(0, 0, font.width(message), 9, message);
		this.font = font;
		active = false;
	}

	@Override
	protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		g.drawString(font, getMessage(), getX(), getY(), 0xFFFFFFFF);
	}
}
