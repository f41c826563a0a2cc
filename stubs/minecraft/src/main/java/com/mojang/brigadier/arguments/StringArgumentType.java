// Stand-in for Brigadier's StringArgumentType: a word or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

/**
 * Brigadier's quotable string() type has no counterpart in this stub.
 */
public final class StringArgumentType implements ArgumentType<String> {
	private final boolean toutLeReste;

	private StringArgumentType(boolean toutLeReste) {
		this.toutLeReste = toutLeReste;
	}

	public static StringArgumentType word() {
		return new StringArgumentType(false);
	}

	public static StringArgumentType greedyString() {
		return new StringArgumentType(true);
	}

	public static String getString(CommandContext<?> contexte, String nom) {
		return contexte.getArgument(nom, String.class);
	}

	@Override
	public String parse(StringReader lecteur) {
		if (!toutLeReste) {
			return lecteur.readUnquotedString();
		}
		String reste = lecteur.getRemaining();
		lecteur.setCursor(lecteur.getCursor() + reste.length());
		return reste;
	}
}
