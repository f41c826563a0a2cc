// Stand-in for Minecraft's PackRepository: the client's available packs (from AddPackFindersEvent) and the selection.
package net.minecraft.server.packs.repository;

import java.util.*;

import net.minecraft.server.packs.PackType;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.AddPackFindersEvent;

public class PackRepository {
	private final Map<String, Pack> disponibles = new LinkedHashMap<>();
	/** Du bas vers le haut. */
	private List<String> choisis = List.of();

	public void reload() {
		disponibles.clear();
		ModLoader.posterSurLesMods(new AddPackFindersEvent(PackType.CLIENT_RESOURCES,
				s -> s.loadPacks(p -> disponibles.put(p.getId(), p))));
		setSelected(choisis);
	}

	public Collection<Pack> getAvailablePacks() {
		return disponibles.values();
	}

	public Collection<String> getSelectedIds() {
		return choisis;
	}

	/**
	 * Unlike Minecraft, required packs aren't added or placed by position; duplicates and unknown
	 * ids are simply dropped.
	 */
	public void setSelected(Collection<String> ids) {
		choisis = ids.stream().distinct().filter(disponibles::containsKey).toList();
	}

	public List<Pack> getSelectedPacks() {
		return choisis.stream().map(disponibles::get).toList();
	}
}
