// Stand-in for Minecraft's TabNavigationBar: the row of tab headers; a click selects a tab.
package net.minecraft.client.gui.components.tabs;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class TabNavigationBar extends AbstractWidget {
    private final Consumer<GridLayoutTab> montrer;
    private final GridLayoutTab[] onglets;
    private int choisi;

    public TabNavigationBar(int largeur, Consumer<GridLayoutTab> montrer, GridLayoutTab... onglets) {
        super(0, 0, largeur, 24, Component.literal(""));
        this.montrer = montrer;
        this.onglets = onglets;
    }

    public void selectTab(int rang, boolean son) {
        choisi = rang;
        montrer.accept(onglets[rang]);
    }

    private int gauche() {
        return (width - 130 * onglets.length) / 2;
    }

    @Override
    public void onClick(double x, double y) {
        int rang = Math.floorDiv((int) x - gauche(), 130);
        if (rang >= 0 && rang < onglets.length) {
            selectTab(rang, true);
        }
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        Font font = Minecraft.getInstance().font;
        for (int i = 0; i < onglets.length; i++) {
            int x = gauche() + i * 130;
            Component titre = onglets[i].getTabTitle();
            g.fill(x, 0, x + 128, 24, i == choisi ? 0xFF505050 : 0xFF202020);
            g.drawString(font, titre, x + (128 - font.width(titre)) / 2, 8, 0xFFFFFFFF);
            if (i == choisi) {
                g.fill(x, 22, x + 128, 24, 0xFFFFFFFF);
            }
        }
    }
}
