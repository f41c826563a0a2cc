// Stand-in for Minecraft's Component: literal or translated text.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
	String getString();

	static Component literal(String texte) {
		return () -> texte;
	}

	static Component translatable(String cle, Object... arguments) {
		return () -> {
			Object[] textes = new Object[arguments.length];
			for (int i = 0; i < arguments.length; i++) {
				textes[i] = arguments[i] instanceof Component c ? c.getString() : arguments[i];
			}
			String modele = Language.getInstance().getOrDefault(cle);
			try {
				// Uses Java's String.format here, whereas Minecraft accepts only %s and %n$s
				// placeholders.
				return String.format(modele, textes);
			} catch (java.util.IllegalFormatException echec) {
				return modele;
			}
		};
	}
}
