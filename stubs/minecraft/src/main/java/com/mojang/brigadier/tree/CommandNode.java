// Stand-in for Brigadier's CommandNode: a literal or an argument, its children and its command.
package com.mojang.brigadier.tree;

import java.util.*;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

public class CommandNode<S> {
	public final String nom;
	/** Nul pour un littéral. */
	public final ArgumentType<?> type;
	public Command<S> commande;
	public Predicate<S> condition = s -> true;
	public SuggestionProvider<S> suggestions;
	public final Map<String, CommandNode<S>> enfants = new LinkedHashMap<>();

	public CommandNode(String nom, ArgumentType<?> type) {
		this.nom = nom;
		this.type = type;
	}

	/** Ajoute un enfant ; deux littéraux de même nom fusionnent. */
	public void addChild(CommandNode<S> enfant) {
		CommandNode<S> deja = enfants.get(enfant.nom);
		if (deja == null) {
			enfants.put(enfant.nom, enfant);
			return;
		}
		if (enfant.commande != null) {
			deja.commande = enfant.commande;
		}
		enfant.enfants.values().forEach(deja::addChild);
	}
}
