/*
 * A flat button that draws a plain filled rectangle with centred text instead of the default
 * button look, and runs the Runnable it is given when pressed; BoutonDesFonds builds its buttons
 * this way.
 */
package com.dalteren.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Bouton plat à fond sombre semi-transparent, plus opaque au survol, avec un
 * contour blanc quand il a le focus.
 */
@OnlyIn(Dist.CLIENT)
final class BoutonPlat extends AbstractButton {

    /**
     * Colours are ARGB with alpha in the top byte, so the hover fill at 0xE0 is more opaque than
     * the normal 0x90, and inactive text is the same white at reduced alpha.
     */
    private static final int FOND = 0x90000000;
    private static final int FOND_SURVOL = 0xE0000000;
    private static final int TEXTE = 0xFFFFFFFF;
    private static final int TEXTE_INACTIF = 0x90FFFFFF;

    private final Runnable action;

    BoutonPlat(int x, int y, int largeur, int hauteur, Component texte, Runnable action) {
        super(x, y, largeur, hauteur, texte);
        this.action = action;
    }

    @Override
    public void onPress() {
        action.run();
    }

    @Override
    protected void renderWidget(GuiGraphics g, int sourisX, int sourisY, float partiel) {
        // A disabled button keeps the plain fill even under the mouse.
        g.fill(getX(), getY(), getRight(), getBottom(), active && isHovered() ? FOND_SURVOL : FOND);
        Font police = Minecraft.getInstance().font;
        int largeur = police.width(getMessage());
        // Text is centred by subtracting half its measured width; for a 20-pixel button at y 100
        // it is drawn at y 106.
        g.drawString(police, getMessage(),
            getX() + width / 2 - largeur / 2, getY() + height / 2 - 4,
            active ? TEXTE : TEXTE_INACTIF);
        if (isFocused()) {
            g.renderOutline(getX(), getY(), width, height, TEXTE);
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput sortie) {
        defaultButtonNarrationText(sortie);
    }
}
