// Stand-in for Minecraft's CreateWorldScreen: tabs Game, World, More; Create makes saves/<name> and joins it.
package net.minecraft.client.gui.screens.worldselection;

import java.nio.file.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.components.tabs.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.*;

/**
 * Only a name and a fixed flat world type are shown, and the More tab's three buttons are
 * disabled, whereas Minecraft's open their own screens.
 */
public class CreateWorldScreen extends Screen {
	private final Screen lastScreen;
	private final String nom;
	private final TabNavigationBar tabNavigationBar;
	private GridLayoutTab onglet;

	private CreateWorldScreen(Minecraft minecraft, Screen lastScreen) {
		super(Component.literal("Create New World"));
		this.lastScreen = lastScreen;
		Path saves = minecraft.gameDirectory.toPath().resolve("saves");
		String n = "New World";
		for (int i = 1; Files.exists(saves.resolve(n)); i++) {
			n = "New World (" + i + ")";
		}
		nom = n;
		// The bar's width is fixed at 854, while Minecraft sizes it to the screen.
		tabNavigationBar = new TabNavigationBar(854, this::montrer,
				onglet("Game", new StringWidget(Component.literal("World Name: " + nom), minecraft.font)),
				onglet("World", new StringWidget(Component.literal("World Type: Flat"), minecraft.font)),
				new MoreTab());
	}

	public static void openFresh(Minecraft minecraft, Screen lastScreen) {
		minecraft.setScreen(new CreateWorldScreen(minecraft, lastScreen));
	}

	private static GridLayoutTab onglet(String titre, AbstractWidget contenu) {
		return new GridLayoutTab(Component.literal(titre)) {
			{
				layout.addChild(contenu, 0, 0);
			}
		};
	}

	@Override
	protected void init() {
		tabNavigationBar.boutons.forEach(this::addRenderableWidget);
		addRenderableWidget(tabNavigationBar);
		addRenderableWidget(Button.builder(Component.literal("Create New World"), b -> onCreate())
				.bounds(width / 2 - 155, height - 28, 150, 20).build());
		addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, b -> onClose())
				.bounds(width / 2 + 5, height - 28, 150, 20).build());
		if (onglet == null) {
			tabNavigationBar.selectTab(0, false);
		} else {
			montrer(onglet);
		}
	}

	private void montrer(GridLayoutTab nouveau) {
		if (onglet != null) {
			onglet.visitChildren(this::removeWidget);
		}
		onglet = nouveau;
		nouveau.visitChildren(this::addRenderableWidget);
		nouveau.doLayout(width, 48);
	}

	protected void onCreate() {
		minecraft.ouvrirMonde(nom);
	}

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}

	class MoreTab extends GridLayoutTab {
		MoreTab() {
			super(Component.literal("More"));
			layout.rowSpacing(8);
			String[] titres = {"Game Rules", "Experiments", "Data Packs"};
			for (int i = 0; i < titres.length; i++) {
				Button bouton = layout.addChild(Button.builder(Component.literal(titres[i]), b -> {
				}).width(210).build(), i, 0);
				bouton.active = false;
			}
		}
	}
}
