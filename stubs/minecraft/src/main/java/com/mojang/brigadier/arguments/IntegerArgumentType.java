// Stand-in for Brigadier's IntegerArgumentType: a bounded integer.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class IntegerArgumentType implements ArgumentType<Integer> {
	private final int min;
	private final int max;

	private IntegerArgumentType(int min, int max) {
		this.min = min;
		this.max = max;
	}

	/**
	 * Only the two-bound factory exists here; Brigadier also has integer() and integer(min).
	 */
	public static IntegerArgumentType integer(int min, int max) {
		return new IntegerArgumentType(min, max);
	}

	public static int getInteger(CommandContext<?> contexte, String nom) {
		return contexte.getArgument(nom, Integer.class);
	}

	@Override
	public Integer parse(StringReader lecteur) throws CommandSyntaxException {
		int n = lecteur.readInt();
		if (n < min) {
			throw new CommandSyntaxException("Integer must not be less than " + min + ", found " + n);
		}
		if (n > max) {
			throw new CommandSyntaxException("Integer must not be more than " + max + ", found " + n);
		}
		return n;
	}
}
