// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.storage;

import java.util.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public record DimensionDataStorage(Map<String, CompoundTag> saved, HolderLookup.Provider registries, Map<String, SavedData> cache) {
	public DimensionDataStorage(Map<String, CompoundTag> saved, HolderLookup.Provider registries) { this(saved, registries, new HashMap<>()); }

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		return (T) cache.computeIfAbsent(name, key -> saved.containsKey(key)
				? factory.deserializer().apply(saved.get(key), registries) : factory.constructor().get());
	}

	/**
	 * Returns tags in memory instead of writing files, and leaves dirty flags set.
	 */
	public Map<String, CompoundTag> save() {
		Map<String, CompoundTag> tags = new HashMap<>(saved);
		cache.forEach((name, data) -> {
			if (data.isDirty()) tags.put(name, data.save(new CompoundTag(), registries));
		});
		return tags;
	}
}
