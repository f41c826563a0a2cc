// Stand-in for Minecraft's RenderTarget: the frame the client draws into, here an image.
package com.mojang.blaze3d.pipeline;

import java.awt.image.BufferedImage;

public class RenderTarget {
	public final BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_RGB);
}
