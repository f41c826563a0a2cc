// Stand-in for Minecraft's Font: text measured and drawn with java.awt's sans-serif font.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public class Font {
	private static final java.awt.Font POLICE = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 10);
	private final FontMetrics mesures = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics()
			.getFontMetrics(POLICE);

	public int width(Component texte) {
		return mesures.stringWidth(texte.getString());
	}

	/** Texte ombré, haut à y, couleur ARGB. */
	int dessiner(Graphics2D g, String texte, int x, int y, int couleur) {
		g.setFont(POLICE);
		g.setColor(new Color((couleur & 0xFCFCFC) >> 2 | couleur & 0xFF000000, true));
		g.drawString(texte, x + 1, y + 9);
		g.setColor(new Color(couleur, true));
		g.drawString(texte, x, y + 8);
		return x + mesures.stringWidth(texte);
	}
}
