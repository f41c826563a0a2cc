// Stand-in for Mojang's NativeImage: an RGBA image on java.awt.image, pixels read and written in ABGR order.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.*;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
	private final BufferedImage image;

	public NativeImage(int largeur, int hauteur, boolean useCalloc) {
		image = new BufferedImage(largeur, hauteur, BufferedImage.TYPE_INT_ARGB);
	}

	public static NativeImage read(InputStream in) throws IOException {
		BufferedImage lue = ImageIO.read(in);
		if (lue == null) {
			throw new IOException("Pas une image lisible");
		}
		int w = lue.getWidth();
		int h = lue.getHeight();
		NativeImage n = new NativeImage(w, h, false);
		n.image.setRGB(0, 0, w, h, lue.getRGB(0, 0, w, h, null, 0, w), 0, w);
		return n;
	}

	public BufferedImage image() {
		return image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/** ARGB et ABGR s'échangent en permutant rouge et bleu. */
	private static int permuter(int p) {
		return p & 0xFF00FF00 | p >> 16 & 0xFF | (p & 0xFF) << 16;
	}

	public int getPixelRGBA(int x, int y) {
		return permuter(image.getRGB(x, y));
	}

	public void setPixelRGBA(int x, int y, int abgr) {
		image.setRGB(x, y, permuter(abgr));
	}

	public byte[] asByteArray() throws IOException {
		ByteArrayOutputStream sortie = new ByteArrayOutputStream();
		ImageIO.write(image, "png", sortie);
		return sortie.toByteArray();
	}

	/**
	 * Empty here, unlike Mojang's NativeImage, whose close frees the native pixel memory.
	 */
	@Override
	public void close() {
	}
}
