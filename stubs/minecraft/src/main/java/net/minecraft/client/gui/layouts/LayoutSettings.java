// Stand-in for Minecraft's LayoutSettings: a cell's horizontal alignment.
package net.minecraft.client.gui.layouts;

public class LayoutSettings {
	float x;

	public LayoutSettings alignHorizontallyCenter() {
		x = 0.5F;
		return this;
	}
}
