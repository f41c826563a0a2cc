// Stand-in for Minecraft's Mth: the maths helpers the mod calls.
package net.minecraft.util;

public final class Mth {
	public static final float TWO_PI = (float) (Math.PI * 2);

	private Mth() {
	}

	public static float sin(float angle) {
		return (float) Math.sin(angle);
	}

	public static int ceil(float valeur) {
		return (int) Math.ceil(valeur);
	}

	public static float clamp(float valeur, float min, float max) {
		return Math.max(min, Math.min(max, valeur));
	}
}
