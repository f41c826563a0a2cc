// Stand-in for Minecraft's HeaderAndFooterLayout: a 33-pixel header and footer, contents between.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Minecraft's is itself a Layout and can be given other header and footer heights; this one is
 * neither, with 33 fixed.
 */
public class HeaderAndFooterLayout {
	private final Screen ecran;
	private final LinearLayout haut = LinearLayout.vertical();
	private final LinearLayout milieu = LinearLayout.vertical();
	private final LinearLayout bas = LinearLayout.vertical();

	public HeaderAndFooterLayout(Screen ecran) {
		this.ecran = ecran;
		haut.defaultCellSetting().alignHorizontallyCenter();
		milieu.defaultCellSetting().alignHorizontallyCenter();
	}

	public void addTitleHeader(Component titre, Font font) {
		haut.addChild(new StringWidget(titre, font));
	}

	public <T extends LayoutElement> T addToContents(T enfant) {
		return milieu.addChild(enfant);
	}

	public <T extends LayoutElement> T addToFooter(T enfant) {
		return bas.addChild(enfant);
	}

	public void visitWidgets(Consumer<AbstractWidget> visiteur) {
		haut.visitWidgets(visiteur);
		milieu.visitWidgets(visiteur);
		bas.visitWidgets(visiteur);
	}

	public void arrangeElements() {
		placer(haut, 0, 33);
		placer(milieu, 33, ecran.height - 66);
		placer(bas, ecran.height - 33, 33);
	}

	private void placer(LinearLayout l, int y, int hauteur) {
		l.arrangeElements();
		l.setPosition((ecran.width - l.getWidth()) / 2, y + Math.max(0, (hauteur - l.getHeight()) / 2));
	}
}
