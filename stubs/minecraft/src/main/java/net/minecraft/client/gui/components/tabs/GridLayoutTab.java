// Stand-in for Minecraft's GridLayoutTab: a tab whose widgets sit in a grid.
package net.minecraft.client.gui.components.tabs;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.network.chat.Component;

public class GridLayoutTab {
	private final Component title;
	protected final GridLayout layout = new GridLayout();

	public GridLayoutTab(Component title) {
		this.title = title;
	}

	public Component getTabTitle() {
		return title;
	}

	public void visitChildren(Consumer<AbstractWidget> visiteur) {
		layout.visitWidgets(visiteur);
	}

	/**
	 * Minecraft's takes a ScreenRectangle and aligns the grid vertically too; here the top simply
	 * sits at y.
	 */
	public void doLayout(int largeur, int y) {
		layout.arrangeElements();
		layout.setPosition((largeur - layout.getWidth()) / 2, y);
	}
}
