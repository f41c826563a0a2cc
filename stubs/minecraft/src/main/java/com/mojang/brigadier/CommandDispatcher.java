// Stand-in for Brigadier's CommandDispatcher: registers command trees, runs and completes lines.
package com.mojang.brigadier;

import java.util.*;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
	private final CommandNode<S> racine = new CommandNode<>("", null);

	public CommandNode<S> register(LiteralArgumentBuilder<S> commande) {
		CommandNode<S> noeud = commande.build();
		racine.addChild(noeud);
		// Returns the node kept under the root, which is the earlier one when the name was already
		// registered, whereas Brigadier returns the node just built.
		return racine.enfants.get(noeud.nom);
	}

	public int execute(String ligne, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		CommandNode<S> noeud = analyser(racine, new StringReader(ligne), source, arguments);
		if (noeud.commande == null) {
			throw new CommandSyntaxException("Unknown or incomplete command: " + ligne);
		}
		return noeud.commande.run(new CommandContext<>(source, arguments));
	}

	/** Descend l'arbre mot à mot ; le premier enfant qui lit le mot et la suite l'emporte. */
	private CommandNode<S> analyser(CommandNode<S> noeud, StringReader lecteur, S source,
			Map<String, Object> arguments) throws CommandSyntaxException {
		if (!lecteur.canRead()) {
			return noeud;
		}
		if (noeud != racine) {
			lecteur.skip();
		}
		CommandSyntaxException erreur = new CommandSyntaxException("Unknown or incomplete command, see below for error: "
				+ lecteur.getRemaining());
		int debut = lecteur.getCursor();
		// Brigadier tries every relevant child and keeps the best parse; this stub stops at the
		// first child, in registration order, that parses to the end.
		for (CommandNode<S> enfant : noeud.enfants.values()) {
			if (!enfant.condition.test(source)) {
				continue;
			}
			lecteur.setCursor(debut);
			Map<String, Object> essai = new HashMap<>(arguments);
			try {
				Object valeur = enfant.type == null ? lecteur.readUnquotedString() : enfant.type.parse(lecteur);
				if (enfant.type == null ? !enfant.nom.equals(valeur) : lecteur.canRead() && lecteur.peek() != ' ') {
					continue;
				}
				if (enfant.type != null) {
					essai.put(enfant.nom, valeur);
				}
				CommandNode<S> fin = analyser(enfant, lecteur, source, essai);
				arguments.putAll(essai);
				return fin;
			} catch (CommandSyntaxException echec) {
				erreur = echec;
			}
		}
		throw erreur;
	}

	/** Les suggestions pour le dernier mot, inachevé, de la ligne. */
	public List<String> suggerer(String ligne, S source) throws CommandSyntaxException {
		int coupure = ligne.lastIndexOf(' ');
		Map<String, Object> arguments = new HashMap<>();
		CommandNode<S> noeud = coupure < 0 ? racine
				: analyser(racine, new StringReader(ligne.substring(0, coupure)), source, arguments);
		String partiel = ligne.substring(coupure + 1);
		List<String> textes = new ArrayList<>();
		for (CommandNode<S> enfant : noeud.enfants.values()) {
			if (enfant.type == null && enfant.nom.startsWith(partiel)) {
				textes.add(enfant.nom);
			} else if (enfant.suggestions != null) {
				textes.addAll(enfant.suggestions.getSuggestions(new CommandContext<>(source, arguments),
						new SuggestionsBuilder(partiel)).join().getList());
			}
		}
		return textes;
	}
}
