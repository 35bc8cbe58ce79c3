// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Takes mixed tag types; Minecraft rejects them.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
	public String getString(int index) { return get(index) instanceof StringTag tag ? tag.value() : ""; }
	public CompoundTag getCompound(int index) { return get(index) instanceof CompoundTag tag ? tag : new CompoundTag(); }
	@Override public byte getId() { return 9; }
}
