// Stand-in for Minecraft's TabNavigationBar: a button per tab, the selected one underlined.
package net.minecraft.client.gui.components.tabs;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.Component;

public class TabNavigationBar extends AbstractWidget {
	private final Consumer<GridLayoutTab> montrer;
	private final GridLayoutTab[] onglets;
	public final List<Button> boutons = new ArrayList<>();
	private int choisi;

	public TabNavigationBar(int largeur, Consumer<GridLayoutTab> montrer, GridLayoutTab... onglets) {
		super(0, 0, largeur, 24, Component.literal(""));
		active = false;
		this.montrer = montrer;
		this.onglets = onglets;
		for (int i = 0; i < onglets.length; i++) {
			int rang = i;
			boutons.add(Button.builder(onglets[i].getTabTitle(), b -> selectTab(rang, true))
					.bounds((largeur - 130 * onglets.length) / 2 + i * 130, 0, 128, 24).build());
		}
	}

	public void selectTab(int rang, boolean son) {
		// The sound flag is ignored here; Minecraft plays the button click sound when it is true.
		choisi = rang;
		montrer.accept(onglets[rang]);
	}

	@Override
	protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		Button b = boutons.get(choisi);
		g.fill(b.getX() + 1, 21, b.getRight() - 1, 23, 0xFFFFFFFF);
	}
}
