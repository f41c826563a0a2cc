// Stand-in for Minecraft's OptionsList: rows of option widgets, 25 pixels apart, scrolled.
package net.minecraft.client.gui.components;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

public class OptionsList extends AbstractWidget {
	private final List<AbstractWidget[]> rangees = new ArrayList<>();
	private double defilement;

	public OptionsList(Minecraft minecraft, int largeur, OptionsSubScreen ecran) {
		super(0, 33, largeur, ecran.height - 66, Component.literal(""));
	}

	public void addSmall(AbstractWidget gauche, AbstractWidget droite) {
		rangees.add(new AbstractWidget[] {gauche, droite});
	}

	/**
	 * Only this call scrolls the list here; Minecraft's list also scrolls by mouse wheel and a
	 * scroll bar.
	 */
	public void setScrollAmount(double defilement) {
		this.defilement = Math.max(0, Math.min(defilement, rangees.size() * 25 + 4 - height));
	}

	public List<AbstractWidget> widgets() {
		List<AbstractWidget> liste = new ArrayList<>();
		for (int i = 0; i < rangees.size(); i++) {
			int y = getY() + 4 + i * 25 - (int) defilement;
			for (int j = 0; j < 2; j++) {
				AbstractWidget w = rangees.get(i)[j];
				if (w != null) {
					w.setPosition(getX() + width / 2 - 155 + j * 160, y);
					liste.add(w);
				}
			}
		}
		return liste;
	}

	@Override
	protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		g.enableScissor(getX(), getY(), getRight(), getBottom());
		for (AbstractWidget w : widgets()) {
			w.render(g, isHovered ? mouseX : -1, mouseY, partialTick);
		}
		g.disableScissor();
	}

	@Override
	public boolean mouseClicked(double x, double y, int bouton) {
		return isMouseOver(x, y) && widgets().stream().anyMatch(w -> w.mouseClicked(x, y, bouton));
	}
}
