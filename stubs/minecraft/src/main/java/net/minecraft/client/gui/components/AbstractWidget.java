// Stand-in for Minecraft's AbstractWidget: a box with a message, hover, focus, tooltip and clicks.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, LayoutElement {
	private int x;
	private int y;
	protected int width;
	protected int height;
	private Component message;
	private Tooltip tooltip;
	private boolean focused;
	protected boolean isHovered;
	public boolean active = true;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		isHovered = isMouseOver(mouseX, mouseY);
		renderWidget(graphics, mouseX, mouseY, partialTick);
		if (isHovered && tooltip != null) {
			graphics.infobulle = tooltip.message;
		}
	}

	protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

	public boolean isMouseOver(double sx, double sy) {
		// Ignores active here, unlike Minecraft, where an inactive or hidden widget never counts
		// as under the mouse.
		return sx >= x && sy >= y && sx < x + width && sy < y + height;
	}

	@Override
	public boolean mouseClicked(double sx, double sy, int bouton) {
		// Plays no click sound and checks no visibility, unlike Minecraft, which also requires a
		// visible widget and plays the button press sound.
		if (active && bouton == 0 && isMouseOver(sx, sy)) {
			onClick(sx, sy);
			return true;
		}
		return false;
	}

	public void onClick(double sx, double sy) {
	}

	protected void updateWidgetNarration(NarrationElementOutput sortie) {
		defaultButtonNarrationText(sortie);
	}

	protected void defaultButtonNarrationText(NarrationElementOutput sortie) {
		sortie.add(message);
	}

	public boolean isHovered() {
		return isHovered;
	}

	public boolean isFocused() {
		return focused;
	}

	@Override
	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public void setTooltip(Tooltip tooltip) {
		this.tooltip = tooltip;
	}

	public Component getMessage() {
		return message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public void setX(int x) {
		this.x = x;
	}

	@Override
	public void setY(int y) {
		this.y = y;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	public int getRight() {
		return x + width;
	}

	public int getBottom() {
		return y + height;
	}

	@Override
	public void visitWidgets(Consumer<AbstractWidget> visiteur) {
		visiteur.accept(this);
	}
}
