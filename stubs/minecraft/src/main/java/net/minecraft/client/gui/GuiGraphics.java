// Stand-in for Minecraft's GuiGraphics: 2D drawing into the frame image with java.awt.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.*;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	private final Graphics2D g;
	private final PoseStack pose = new PoseStack();
	private float alpha = 1;
	/** L'infobulle du widget survolé, dessinée par-dessus l'écran en fin d'image. */
	public Component infobulle;

	public GuiGraphics(BufferedImage image) {
		g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	}

	public PoseStack pose() {
		return pose;
	}

	private Graphics2D g() {
		g.setTransform(pose.last());
		g.setComposite(AlphaComposite.SrcOver);
		return g;
	}

	public void fill(int x0, int y0, int x1, int y1, int couleur) {
		g().setColor(new Color(couleur, true));
		g.fillRect(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0));
	}

	public void fillGradient(int x0, int y0, int x1, int y1, int haut, int bas) {
		g().setPaint(new GradientPaint(0, y0, new Color(haut, true), 0, y1, new Color(bas, true)));
		g.fillRect(x0, y0, x1 - x0, y1 - y0);
	}

	public void renderOutline(int x, int y, int largeur, int hauteur, int couleur) {
		g().setColor(new Color(couleur, true));
		g.drawRect(x, y, largeur - 1, hauteur - 1);
	}

	public int drawString(Font font, Component texte, int x, int y, int couleur) {
		return font.dessiner(g(), texte.getString(), x, y, couleur);
	}

	public void renderTooltip(Font font, Component texte, int x, int y) {
		int largeur = font.width(texte) + 6;
		// The right edge is fixed at 854 pixels here, whereas Minecraft flips the tooltip against
		// the current GUI width.
		x = x + 12 + largeur > 854 ? x - 12 - largeur : x + 12;
		fill(x, y - 12, x + largeur, y + 1, 0xF0100010);
		renderOutline(x, y - 12, largeur, 13, 0xFF5000FF);
		drawString(font, texte, x + 3, y - 10, 0xFFFFFFFF);
	}

	/** Seul l'alpha teinte : le mod ne teinte qu'en transparence. */
	public void setColor(float rouge, float vert, float bleu, float alpha) {
		this.alpha = alpha;
	}

	public void blit(ResourceLocation texture, int x, int y, int largeur, int hauteur, float u, float v,
			int largeurUV, int hauteurUV, int largeurTexture, int hauteurTexture) {
		AbstractTexture t = Minecraft.getInstance().getTextureManager().getTexture(texture);
		BufferedImage image = t.getPixels().image();
		// La texture servie peut être réduite (paquet d'allègement) : u, v restent en unités de la texture d'origine.
		float fx = image.getWidth() / (float) largeurTexture;
		float fy = image.getHeight() / (float) hauteurTexture;
		g().setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, t.blur
				? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		g.drawImage(image, x, y, x + largeur, y + hauteur, Math.round(u * fx), Math.round(v * fy),
				Math.round((u + largeurUV) * fx), Math.round((v + hauteurUV) * fy), null);
	}

	/**
	 * Replaces any clip outright, unlike Minecraft, whose scissor areas nest on a stack and
	 * intersect with the outer one.
	 */
	public void enableScissor(int x0, int y0, int x1, int y1) {
		g.setTransform(new AffineTransform());
		g.setClip(x0, y0, x1 - x0, y1 - y0);
	}

	public void disableScissor() {
		// Drops all clipping, whereas Minecraft pops back to the enclosing scissor area.
		g.setClip(null);
	}
}
