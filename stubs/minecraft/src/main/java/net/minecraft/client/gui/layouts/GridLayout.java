// Stand-in for Minecraft's GridLayout: children in rows and columns.
package net.minecraft.client.gui.layouts;

import java.util.*;

public class GridLayout extends AbstractLayout {
	private final List<int[]> cases = new ArrayList<>();
	private int espace;

	public GridLayout rowSpacing(int espace) {
		this.espace = espace;
		return this;
	}

	/**
	 * Each child fills exactly one cell; Minecraft's GridLayout also has addChild overloads for
	 * row and column spans and cell settings.
	 */
	public <T extends LayoutElement> T addChild(T enfant, int rangee, int colonne) {
		enfants.add(enfant);
		cases.add(new int[] {rangee, colonne});
		return enfant;
	}

	@Override
	public void arrangeElements() {
		int rangees = 0;
		int colonnes = 0;
		for (int[] c : cases) {
			rangees = Math.max(rangees, c[0] + 1);
			colonnes = Math.max(colonnes, c[1] + 1);
		}
		int[] hauteurs = new int[rangees + 1];
		int[] largeurs = new int[colonnes + 1];
		for (int i = 0; i < enfants.size(); i++) {
			LayoutElement e = enfants.get(i);
			int[] c = cases.get(i);
			arranger(e);
			hauteurs[c[0] + 1] = Math.max(hauteurs[c[0] + 1], e.getHeight() + espace);
			largeurs[c[1] + 1] = Math.max(largeurs[c[1] + 1], e.getWidth());
		}
		// Cumuls : le haut de chaque rangée, la gauche de chaque colonne.
		Arrays.parallelPrefix(hauteurs, Integer::sum);
		Arrays.parallelPrefix(largeurs, Integer::sum);
		for (int i = 0; i < enfants.size(); i++) {
			enfants.get(i).setPosition(x + largeurs[cases.get(i)[1]], y + hauteurs[cases.get(i)[0]]);
		}
		width = largeurs[colonnes];
		height = Math.max(0, hauteurs[rangees] - espace);
	}
}
