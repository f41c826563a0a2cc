// Stand-in for Minecraft's AbstractLayout: a box of children moved with it.
package net.minecraft.client.gui.layouts;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public abstract class AbstractLayout implements LayoutElement {
	protected final List<LayoutElement> enfants = new ArrayList<>();
	protected int x;
	protected int y;
	protected int width;
	protected int height;

	public abstract void arrangeElements();

	@Override
	public void setX(int x) {
		enfants.forEach(e -> e.setX(e.getX() + x - this.x));
		this.x = x;
	}

	@Override
	public void setY(int y) {
		enfants.forEach(e -> e.setY(e.getY() + y - this.y));
		this.y = y;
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
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public void visitWidgets(Consumer<AbstractWidget> visiteur) {
		enfants.forEach(e -> e.visitWidgets(visiteur));
	}

	static void arranger(LayoutElement e) {
		if (e instanceof AbstractLayout l) {
			l.arrangeElements();
		}
	}
}
