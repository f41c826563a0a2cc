// Stand-in for Minecraft's PackSelectionScreen: the resource pack list, one toggle per available pack.
package net.minecraft.client.gui.screens.packs;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.layouts.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.*;
import net.minecraft.server.packs.repository.*;

/**
 * Toggle buttons replace Minecraft's lists of available and selected packs, so packs can't be
 * reordered, and a newly ticked pack is appended to the selection.
 */
public class PackSelectionScreen extends Screen {
	private final Screen parent;
	private final HeaderAndFooterLayout mise = new HeaderAndFooterLayout(this);
	/** Du bas vers le haut : un paquet coché passe en haut. */
	private final List<String> choisis;

	public PackSelectionScreen(Screen parent) {
		super(Component.literal("Resource Packs"));
		this.parent = parent;
		choisis = new ArrayList<>(Minecraft.getInstance().getResourcePackRepository().getSelectedIds());
	}

	@Override
	protected void init() {
		mise.addTitleHeader(title, font);
		LinearLayout colonne = mise.addToContents(LinearLayout.vertical().spacing(4));
		for (Pack p : minecraft.getResourcePackRepository().getAvailablePacks()) {
			colonne.addChild(Button.builder(libelle(p), b -> {
				if (!choisis.remove(p.getId())) {
					choisis.add(p.getId());
				}
				b.setMessage(libelle(p));
			}).width(310).tooltip(Tooltip.create(p.getDescription())).build());
		}
		mise.addToFooter(Button.builder(CommonComponents.GUI_DONE, b -> onClose()).build());
		mise.visitWidgets(this::addRenderableWidget);
		mise.arrangeElements();
	}

	private Component libelle(Pack p) {
		return Component.literal((choisis.contains(p.getId()) ? "[x] " : "[ ] ") + p.getTitle().getString());
	}

	@Override
	public void onClose() {
		PackRepository depot = minecraft.getResourcePackRepository();
		depot.setSelected(choisis);
		minecraft.options.updateResourcePacks(depot);
		minecraft.setScreen(parent);
	}
}
