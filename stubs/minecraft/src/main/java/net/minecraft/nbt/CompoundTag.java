// Stand-in for Minecraft's CompoundTag: named values (strings, numbers) and tags; a missing or other-typed value reads as empty.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
	final Map<String, Object> tags = new LinkedHashMap<>();

	@Override
	public int getId() {
		return TAG_COMPOUND;
	}

	public void put(String cle, Tag valeur) {
		tags.put(cle, valeur);
	}

	public void putString(String cle, String valeur) {
		tags.put(cle, valeur);
	}

	public void putInt(String cle, int valeur) {
		tags.put(cle, valeur);
	}

	public void putLong(String cle, long valeur) {
		tags.put(cle, valeur);
	}

	public String getString(String cle) {
		return tags.get(cle) instanceof String s ? s : "";
	}

	public int getInt(String cle) {
		return tags.get(cle) instanceof Number n ? n.intValue() : 0;
	}

	public long getLong(String cle) {
		return tags.get(cle) instanceof Number n ? n.longValue() : 0;
	}

	public CompoundTag getCompound(String cle) {
		return tags.get(cle) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public ListTag getList(String cle, int type) {
		return tags.get(cle) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag();
	}
}
