// Stand-in for Brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.tree.CommandNode;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
	private final String nom;
	private final ArgumentType<T> type;
	private SuggestionProvider<S> suggestions;

	private RequiredArgumentBuilder(String nom, ArgumentType<T> type) {
		this.nom = nom;
		this.type = type;
	}

	public static <S, T> RequiredArgumentBuilder<S, T> argument(String nom, ArgumentType<T> type) {
		return new RequiredArgumentBuilder<>(nom, type);
	}

	public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> suggestions) {
		this.suggestions = suggestions;
		return this;
	}

	@Override
	protected RequiredArgumentBuilder<S, T> getThis() {
		return this;
	}

	@Override
	public CommandNode<S> build() {
		// Brigadier builds an ArgumentCommandNode; this stub gives a plain CommandNode carrying
		// the type and suggestions.
		CommandNode<S> noeud = remplir(new CommandNode<>(nom, type));
		noeud.suggestions = suggestions;
		return noeud;
	}
}
