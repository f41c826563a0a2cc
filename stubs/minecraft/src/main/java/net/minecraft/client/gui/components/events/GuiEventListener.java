// Stand-in for Minecraft's GuiEventListener: what takes clicks and focus on a screen.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
	default boolean mouseClicked(double x, double y, int bouton) {
		return false;
	}

	void setFocused(boolean focused);
}
