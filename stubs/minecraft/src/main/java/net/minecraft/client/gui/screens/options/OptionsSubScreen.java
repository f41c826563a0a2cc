// Stand-in for Minecraft's OptionsSubScreen: a title, an options list filled by addOptions, Done.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.*;

public abstract class OptionsSubScreen extends Screen {
	protected final Screen lastScreen;
	protected final Options options;
	protected final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);
	protected OptionsList list;

	public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
		super(title);
		this.lastScreen = lastScreen;
		this.options = options;
	}

	@Override
	protected void init() {
		layout.addTitleHeader(title, font);
		list = layout.addToContents(new OptionsList(minecraft, width, this));
		addOptions();
		layout.addToFooter(Button.builder(CommonComponents.GUI_DONE, b -> onClose()).width(200).build());
		layout.visitWidgets(this::addRenderableWidget);
		repositionElements();
	}

	protected abstract void addOptions();

	@Override
	protected void repositionElements() {
		layout.arrangeElements();
	}

	/**
	 * Options are not saved on leaving, unlike Minecraft, where the sub screen saves them when it
	 * is removed.
	 */
	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}
}
