// Stand-in for Minecraft's RepositorySource: hands packs to a repository.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

public interface RepositorySource {
	void loadPacks(Consumer<Pack> ajout);
}
