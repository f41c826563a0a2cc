// Stand-in for Brigadier's SuggestionsBuilder: collects suggestions for a partial word.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
	private final String reste;
	private final List<String> textes = new ArrayList<>();

	public SuggestionsBuilder(String reste) {
		this.reste = reste;
	}

	public String getRemaining() {
		return reste;
	}

	/**
	 * Keeps a text equal to the remaining word, which Brigadier's suggest skips.
	 */
	public SuggestionsBuilder suggest(String texte) {
		textes.add(texte);
		return this;
	}

	public CompletableFuture<Suggestions> buildFuture() {
		return CompletableFuture.completedFuture(new Suggestions(List.copyOf(textes)));
	}
}
