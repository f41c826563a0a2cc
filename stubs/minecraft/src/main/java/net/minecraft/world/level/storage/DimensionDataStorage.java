// Stand-in for Minecraft's DimensionDataStorage: a level's SavedData, read from and written to data/<name>.dat.
package net.minecraft.world.level.storage;

import java.nio.file.Path;
import java.util.*;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Path dossier;
	private final HolderLookup.Provider registries;

	public DimensionDataStorage(Path dossier, HolderLookup.Provider registries) {
		this.dossier = dossier;
		this.registries = registries;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		return (T) cache.computeIfAbsent(name, n -> {
			CompoundTag lu = NbtIo.read(dossier.resolve(n + ".dat"));
			return lu != null ? factory.deserializer().apply(lu, registries) : factory.constructor().get();
		});
	}

	public void save() {
		cache.forEach((nom, donnee) -> {
			if (donnee.isDirty()) {
				// The tag is written bare; Minecraft wraps it under "data" with a data version.
				NbtIo.write(donnee.save(new CompoundTag(), registries), dossier.resolve(nom + ".dat"));
				donnee.setDirty(false);
			}
		});
	}
}
