// Stand-in for Minecraft's AbstractTexture: a texture's pixels (drawn by GuiGraphics) and its filter.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public abstract class AbstractTexture {
	protected NativeImage pixels;
	public boolean blur;

	public void setFilter(boolean blur, boolean mipmap) {
		this.blur = blur;
	}

	public NativeImage getPixels() {
		return pixels;
	}
}
