// Stand-in for Minecraft's SharedSuggestionProvider: suggests the texts that start with the typed word.
package net.minecraft.commands;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.mojang.brigadier.suggestion.*;

public interface SharedSuggestionProvider {
	static CompletableFuture<Suggestions> suggest(Stream<String> textes, SuggestionsBuilder constructeur) {
		// The match is a case-sensitive prefix only; Minecraft ignores case and also matches after
		// underscores.
		textes.filter(t -> t.startsWith(constructeur.getRemaining())).forEach(constructeur::suggest);
		return constructeur.buildFuture();
	}

	static CompletableFuture<Suggestions> suggest(Iterable<String> textes, SuggestionsBuilder constructeur) {
		return suggest(java.util.stream.StreamSupport.stream(textes.spliterator(), false), constructeur);
	}
}
