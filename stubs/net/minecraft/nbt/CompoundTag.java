// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
	private final Map<String, Object> values = new HashMap<>();

	public void put(String key, Tag tag) { values.put(key, tag); }
	public void putInt(String key, int value) { values.put(key, value); }
	public void putBoolean(String key, boolean value) { values.put(key, value); }
	public void putString(String key, String value) { values.put(key, StringTag.valueOf(value)); }
	/**
	 * Cloned on put and get here; Minecraft stores and returns the array itself.
	 */
	public void putByteArray(String key, byte[] value) { values.put(key, value.clone()); }
	public boolean contains(String key) { return values.containsKey(key); }
	public int getInt(String key) { return values.get(key) instanceof Integer value ? value : 0; }
	public boolean getBoolean(String key) { return values.get(key) instanceof Boolean value && value; }
	public String getString(String key) { return values.get(key) instanceof StringTag value ? value.value() : ""; }
	public byte[] getByteArray(String key) { return values.get(key) instanceof byte[] value ? value.clone() : new byte[0]; }
	public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag value ? value : new CompoundTag(); }

	public ListTag getList(String key, int type) {
		return values.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == type) ? list : new ListTag();
	}

	@Override public byte getId() { return TAG_COMPOUND; }

	/**
	 * Nested tags are shared with the copy; Minecraft copies them deeply.
	 */
	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		copy.values.putAll(values);
		return copy;
	}

	@Override public boolean equals(Object other) { return other instanceof CompoundTag tag && values.equals(tag.values); }
	@Override public int hashCode() { return values.hashCode(); }
}
