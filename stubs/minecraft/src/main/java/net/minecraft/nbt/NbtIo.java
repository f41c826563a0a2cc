// Stand-in for Minecraft's NbtIo: a CompoundTag to and from a file, here in JSON (objects, arrays, strings, numbers, booleans).
package net.minecraft.nbt;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.Map;

public final class NbtIo {
	private NbtIo() {
	}

	public static void write(CompoundTag tag, Path fichier) {
		try {
			Files.createDirectories(fichier.getParent());
			Files.writeString(fichier, json(tag).toString());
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

	private static JsonElement json(Object valeur) {
		if (valeur instanceof CompoundTag c) {
			JsonObject objet = new JsonObject();
			c.tags.forEach((cle, v) -> objet.add(cle, json(v)));
			return objet;
		}
		if (valeur instanceof ListTag l) {
			JsonArray liste = new JsonArray();
			l.forEach(v -> liste.add(json(v)));
			return liste;
		}
		return valeur instanceof String s ? new JsonPrimitive(s)
				: valeur instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive((Number) valeur);
	}

	/** The tag or plain value a JSON element stands for; a list holds tags only. */
	public static Object tag(JsonElement e) {
		if (e.isJsonObject()) {
			CompoundTag c = new CompoundTag();
			for (Map.Entry<String, JsonElement> p : e.getAsJsonObject().entrySet()) {
				c.tags.put(p.getKey(), tag(p.getValue()));
			}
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
