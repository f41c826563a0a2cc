// Stand-in for Minecraft's CycleButton: "Name: value", each press moves to the next value.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.*;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
	private final List<T> valeurs;
	private final Function<T, Tooltip> aide;
	private final BiConsumer<CycleButton<T>, T> changement;
	private T valeur;

	private CycleButton(int x, int y, int largeur, int hauteur, Component nom, Builder<T> b,
			BiConsumer<CycleButton<T>, T> changement) {
		super(x, y, largeur, hauteur, null);
		setMessage(() -> nom.getString() + ": " + b.texte.apply(valeur).getString());
		this.valeurs = b.valeurs;
		this.aide = b.aide;
		this.changement = changement;
		choisir(b.initiale == null ? valeurs.get(0) : b.initiale);
	}

	public static <T> Builder<T> builder(Function<T, Component> texte) {
		return new Builder<>(texte);
	}

	private void choisir(T v) {
		valeur = v;
		if (aide != null) {
			setTooltip(aide.apply(v));
		}
	}

	@Override
	public void onPress() {
		// Always steps forward, unlike Minecraft, where holding Shift cycles back to the previous
		// value.
		choisir(valeurs.get((valeurs.indexOf(valeur) + 1) % valeurs.size()));
		changement.accept(this, valeur);
	}

	public static class Builder<T> {
		private final Function<T, Component> texte;
		private List<T> valeurs;
		private T initiale;
		private Function<T, Tooltip> aide;

		Builder(Function<T, Component> texte) {
			this.texte = texte;
		}

		@SafeVarargs
		public final Builder<T> withValues(T... valeurs) {
			this.valeurs = List.of(valeurs);
			return this;
		}

		public Builder<T> withInitialValue(T initiale) {
			this.initiale = initiale;
			return this;
		}

		public Builder<T> withTooltip(Function<T, Tooltip> aide) {
			this.aide = aide;
			return this;
		}

		public CycleButton<T> create(int x, int y, int largeur, int hauteur, Component nom,
				BiConsumer<CycleButton<T>, T> changement) {
			return new CycleButton<>(x, y, largeur, hauteur, nom, this, changement);
		}
	}
}
