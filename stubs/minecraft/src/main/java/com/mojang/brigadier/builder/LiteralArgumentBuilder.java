// Stand-in for Brigadier's LiteralArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.CommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	private final String mot;

	protected LiteralArgumentBuilder(String mot) {
		this.mot = mot;
	}

	public static <S> LiteralArgumentBuilder<S> literal(String mot) {
		return new LiteralArgumentBuilder<>(mot);
	}

	@Override
	protected LiteralArgumentBuilder<S> getThis() {
		return this;
	}

	@Override
	public CommandNode<S> build() {
		// Brigadier returns a LiteralCommandNode; here it is a plain CommandNode with a null type.
		return remplir(new CommandNode<>(mot, null));
	}
}
