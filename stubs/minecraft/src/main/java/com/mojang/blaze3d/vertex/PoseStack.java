// Stand-in for Minecraft's PoseStack: a stack of 2D transforms for GuiGraphics.
package com.mojang.blaze3d.vertex;

import java.awt.geom.AffineTransform;
import java.util.*;

public class PoseStack {
	private final Deque<AffineTransform> pile = new ArrayDeque<>();

	public PoseStack() {
		pile.push(new AffineTransform());
	}

	public void pushPose() {
		pile.push(new AffineTransform(pile.peek()));
	}

	public void popPose() {
		pile.pop();
	}

	public void translate(float x, float y, float z) {
		pile.peek().translate(x, y);
	}

	public AffineTransform last() {
		return pile.peek();
	}
}
