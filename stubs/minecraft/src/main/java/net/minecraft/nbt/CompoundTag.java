// Stand-in for Minecraft's CompoundTag: named values (strings, numbers) and tags; a missing or other-typed value reads as empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;

/**
 * Plain Java values are held as a map, so the inherited put accepts any object; Minecraft's stores
 * only Tag values.
 */
public class CompoundTag extends LinkedHashMap<String, Object> implements Tag {
	@Override
	public int getId() {
		return TAG_COMPOUND;
	}

	public void putString(String cle, String valeur) {
		put(cle, valeur);
	}

	public void putInt(String cle, int valeur) {
		put(cle, valeur);
	}

	public void putLong(String cle, long valeur) {
		put(cle, valeur);
	}

	public String getString(String cle) {
		return get(cle) instanceof String s ? s : "";
	}

	public int getInt(String cle) {
		return get(cle) instanceof Number n ? n.intValue() : 0;
	}

	public long getLong(String cle) {
		return get(cle) instanceof Number n ? n.longValue() : 0;
	}

	public CompoundTag getCompound(String cle) {
		return get(cle) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public ListTag getList(String cle, int type) {
		return get(cle) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag();
	}
}
