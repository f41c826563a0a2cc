// Stand-in for Minecraft's LinearLayout: children in a row or a column.
package net.minecraft.client.gui.layouts;

public class LinearLayout extends AbstractLayout {
	private final boolean vertical;
	private final LayoutSettings reglage = new LayoutSettings();
	private int espace;

	private LinearLayout(boolean vertical) {
		this.vertical = vertical;
	}

	public static LinearLayout vertical() {
		return new LinearLayout(true);
	}

	public static LinearLayout horizontal() {
		return new LinearLayout(false);
	}

	public LinearLayout spacing(int espace) {
		this.espace = espace;
		return this;
	}

	public LayoutSettings defaultCellSetting() {
		return reglage;
	}

	public <T extends LayoutElement> T addChild(T enfant) {
		enfants.add(enfant);
		return enfant;
	}

	@Override
	public void arrangeElements() {
		int travers = 0;
		for (LayoutElement e : enfants) {
			arranger(e);
			travers = Math.max(travers, vertical ? e.getWidth() : e.getHeight());
		}
		int long_ = 0;
		for (LayoutElement e : enfants) {
			if (vertical) {
				e.setPosition(x + (int) ((travers - e.getWidth()) * reglage.x), y + long_);
				long_ += e.getHeight() + espace;
			} else {
				// Rows ignore the cell setting: each child's top sits at y, where Minecraft's can
				// align it vertically within the row.
				e.setPosition(x + long_, y);
				long_ += e.getWidth() + espace;
			}
		}
		long_ = Math.max(0, long_ - espace);
		width = vertical ? travers : long_;
		height = vertical ? long_ : travers;
	}
}
