// Stand-in for Mojang's RenderSystem: blending is always on in the software drawing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
	public static void enableBlend() {
	}

	public static void disableBlend() {
	}
}
