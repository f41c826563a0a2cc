// Stand-in for Minecraft's Button and its builder.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
	private final OnPress action;

	protected Button(int x, int y, int width, int height, Component message, OnPress action) {
		super(x, y, width, height, message);
		this.action = action;
	}

	public static Builder builder(Component message, OnPress action) {
		return new Builder(message, action);
	}

	@Override
	public void onPress() {
		action.onPress(this);
	}

	public interface OnPress {
		void onPress(Button bouton);
	}

	public static class Builder {
		private final Component message;
		private final OnPress action;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;
		private Tooltip tooltip;

		Builder(Component message, OnPress action) {
			this.message = message;
			this.action = action;
		}

		public Builder bounds(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.height = height;
			return width(width);
		}

		public Builder width(int width) {
			this.width = width;
			return this;
		}

		public Builder tooltip(Tooltip tooltip) {
			this.tooltip = tooltip;
			return this;
		}

		public Button build() {
			// Minecraft's build also hands the button a narration supplier; this stub has none.
			Button bouton = new Button(x, y, width, height, message, action);
			bouton.setTooltip(tooltip);
			return bouton;
		}
	}
}
