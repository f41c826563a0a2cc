// Stand-in for Minecraft's DimensionDataStorage: a level's SavedData, read from and written to data/<name>.dat.
package net.minecraft.world.level.storage;

import java.nio.file.*;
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
			Path f = dossier.resolve(n + ".dat");
			return Files.exists(f) ? factory.deserializer().apply(NbtIo.read(f).getCompound("data"), registries)
					: factory.constructor().get();
		});
	}

	public void save() {
		cache.forEach((nom, donnee) -> {
			if (donnee.isDirty()) {
				CompoundTag tag = new CompoundTag();
				tag.put("data", donnee.save(new CompoundTag(), registries));
				NbtIo.write(tag, dossier.resolve(nom + ".dat"));
				donnee.setDirty(false);
			}
		});
	}
}
