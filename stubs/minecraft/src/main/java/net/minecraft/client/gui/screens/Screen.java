// Stand-in for Minecraft's Screen: a full-window menu of widgets.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Only ScreenEvent.Init.Post is posted, and widgets are added through its callback; NeoForge also
 * posts Init.Pre before init().
 */
public abstract class Screen implements Renderable {
	protected final Component title;
	public int width;
	public int height;
	protected Minecraft minecraft;
	protected Font font;
	private final List<GuiEventListener> children = new ArrayList<>();
	private final List<Renderable> renderables = new ArrayList<>();
	private GuiEventListener focused;
	private boolean initialized;

	protected Screen(Component title) {
		this.title = title;
	}

	/** Première fois : construit les widgets ; ensuite : les replace. */
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		if (initialized) {
			repositionElements();
		} else {
			initialized = true;
			rebuildWidgets();
		}
	}

	protected void init() {
	}

	protected void repositionElements() {
		rebuildWidgets();
	}

	private void rebuildWidgets() {
		children.clear();
		renderables.clear();
		init();
		NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, e -> {
			children.add(e);
			if (e instanceof Renderable r) {
				renderables.add(r);
			}
		}));
	}

	public List<? extends GuiEventListener> children() {
		return children;
	}

	protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
		children.add(widget);
		renderables.add(widget);
		return widget;
	}

	protected void removeWidget(GuiEventListener widget) {
		children.remove(widget);
		renderables.remove(widget);
	}

	@Override
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		renderBackground(g, mouseX, mouseY, partialTick);
		for (Renderable r : renderables) {
			r.render(g, mouseX, mouseY, partialTick);
		}
	}

	public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		if (minecraft.player == null) {
			renderPanorama(g, partialTick);
		}
		g.fill(0, 0, width, height, 0xA0101010);
	}

	protected void renderPanorama(GuiGraphics g, float partialTick) {
		g.fillGradient(0, 0, width, height, 0xFF3E6FB0, 0xFFA8C8E8);
	}

	public boolean mouseClicked(double x, double y, int bouton) {
		for (GuiEventListener e : List.copyOf(children)) {
			if (e.mouseClicked(x, y, bouton)) {
				if (focused != null) {
					focused.setFocused(false);
				}
				focused = e;
				e.setFocused(true);
				return true;
			}
		}
		return false;
	}

	/**
	 * Only Escape is handled here; Minecraft's screen also moves focus with Tab and the arrow keys
	 * and passes other keys to the focused widget.
	 */
	public boolean keyPressed(int touche, int scancode, int modificateurs) {
		if (touche == 256 && shouldCloseOnEsc()) {
			onClose();
			return true;
		}
		return false;
	}

	public boolean shouldCloseOnEsc() {
		return true;
	}

	public void onClose() {
		minecraft.setScreen(null);
	}
}
