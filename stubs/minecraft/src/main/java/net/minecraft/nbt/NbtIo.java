// Stand-in for Minecraft's NbtIo: a CompoundTag to and from a file, here in JSON (objects, arrays, strings, numbers, booleans).
package net.minecraft.nbt;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;

public final class NbtIo {
	public static void write(CompoundTag tag, Path fichier) {
		try {
			Files.createDirectories(fichier.getParent());
			Files.writeString(fichier, new Gson().toJson(tag));
		} catch (IOException echec) {
			throw new UncheckedIOException(echec);
		}
	}

	/** Null when there is no such file. */
	public static CompoundTag read(Path fichier) {
		try {
			return Files.exists(fichier) ? (CompoundTag) tag(JsonParser.parseString(Files.readString(fichier))) : null;
		} catch (IOException echec) {
			throw new UncheckedIOException(echec);
		}
	}

	/** The tag or plain value a JSON element stands for; a list holds tags only. */
	public static Object tag(JsonElement e) {
		if (e.isJsonObject()) {
			CompoundTag c = new CompoundTag();
			e.getAsJsonObject().asMap().forEach((cle, v) -> c.put(cle, tag(v)));
			return c;
		}
		if (e.isJsonArray()) {
			ListTag l = new ListTag();
			e.getAsJsonArray().forEach(v -> l.add((Tag) tag(v)));
			return l;
		}
		JsonPrimitive p = e.getAsJsonPrimitive();
		return p.isString() ? p.getAsString() : p.isBoolean() ? p.getAsBoolean() : p.getAsNumber();
	}
}
