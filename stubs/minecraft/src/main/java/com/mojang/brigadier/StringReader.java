// Stand-in for Brigadier's StringReader: a cursor over a command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
	private final String texte;
	private int curseur;

	public StringReader(String texte) {
		this.texte = texte;
	}

	public int getCursor() {
		return curseur;
	}

	public void setCursor(int curseur) {
		this.curseur = curseur;
	}

	public boolean canRead() {
		return curseur < texte.length();
	}

	public char peek() {
		return texte.charAt(curseur);
	}

	public void skip() {
		curseur++;
	}

	public String getRemaining() {
		return texte.substring(curseur);
	}

	/**
	 * Stops only at a space; Brigadier also stops at characters outside letters, digits and _-.+
	 */
	public String readUnquotedString() {
		int debut = curseur;
		while (canRead() && peek() != ' ') {
			curseur++;
		}
		return texte.substring(debut, curseur);
	}

	public int readInt() throws CommandSyntaxException {
		String nombre = readUnquotedString();
		try {
			return Integer.parseInt(nombre);
		} catch (NumberFormatException echec) {
			throw new CommandSyntaxException("Invalid integer '" + nombre + "'");
		}
	}
}
