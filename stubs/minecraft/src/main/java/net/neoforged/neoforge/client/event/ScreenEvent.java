// Stand-in for NeoForge's ScreenEvent: Init.Post, after a screen builds its widgets.
package net.neoforged.neoforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ScreenEvent extends Event {
	private final Screen screen;

	protected ScreenEvent(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}

	/**
	 * Only adding is offered; NeoForge's Init can also list and remove the screen's listeners.
	 */
	public abstract static class Init extends ScreenEvent {
		private final Consumer<GuiEventListener> ajout;

		protected Init(Screen screen, Consumer<GuiEventListener> ajout) {
			super(screen);
			this.ajout = ajout;
		}

		public void addListener(GuiEventListener ecouteur) {
			ajout.accept(ecouteur);
		}

		public static class Post extends Init {
			public Post(Screen screen, Consumer<GuiEventListener> ajout) {
				super(screen, ajout);
			}
		}
	}
}
