// Stand-in for Brigadier's ArgumentBuilder.
package com.mojang.brigadier.builder;

import java.util.*;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> enfants = new ArrayList<>();
	private Command<S> commande;
	private Predicate<S> condition = s -> true;

	protected abstract T getThis();

	public abstract CommandNode<S> build();

	public T then(ArgumentBuilder<S, ?> enfant) {
		// Brigadier builds the child right here; this stub keeps the builder and builds it only
		// when the parent's build() runs.
		enfants.add(enfant);
		return getThis();
	}

	public T executes(Command<S> commande) {
		this.commande = commande;
		return getThis();
	}

	public T requires(Predicate<S> condition) {
		this.condition = condition;
		return getThis();
	}

	protected CommandNode<S> remplir(CommandNode<S> noeud) {
		noeud.commande = commande;
		noeud.condition = condition;
		for (ArgumentBuilder<S, ?> enfant : enfants) {
			noeud.addChild(enfant.build());
		}
		return noeud;
	}
}
