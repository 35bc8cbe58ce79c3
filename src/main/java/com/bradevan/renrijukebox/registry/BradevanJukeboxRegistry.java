package com.bradevan.renrijukebox.registry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * World-level registry of all discs that have been registered as music,
 * stored with the overworld's saved data.
 */
public class BradevanJukeboxRegistry extends SavedData {

    private static final String DATA_NAME = "renrijukebox_playlist_registry";
    private static final String TAG_IDS = "RegisteredDiscIds";

    private final Set<String> registeredDiscIds = new HashSet<>();

    public static BradevanJukeboxRegistry get(ServerLevel level) {
        // Always stored on the overworld, so every dimension shares one registry per server.
        ServerLevel overworld = level.getServer().overworld();
        // Loads the saved entry if one exists, otherwise creates an empty registry.
        return overworld.getDataStorage().computeIfAbsent(
                new Factory<>(BradevanJukeboxRegistry::new, BradevanJukeboxRegistry::load, null),
                DATA_NAME
        );
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (String id : registeredDiscIds) {
            list.add(StringTag.valueOf(id));
        }
        // Written in HashSet iteration order, so the saved list order is unspecified.
        tag.put(TAG_IDS, list);
        return tag;
    }

    private static BradevanJukeboxRegistry load(CompoundTag tag, HolderLookup.Provider registries) {
        BradevanJukeboxRegistry data = new BradevanJukeboxRegistry();
        // A missing key or a list of another tag type gives an empty list and an empty registry.
        ListTag list = tag.getList(TAG_IDS, Tag.TAG_STRING);
        for (int i = 0; i < list.size(); i++) {
            data.registeredDiscIds.add(list.getString(i));
        }
        return data;
    }

    /**
     * Returns a read-only view of all registered disc IDs.
     */
    public Set<String> getAll() {
        // The view is live and reflects later registrations, but it cannot be modified through it.
        return Collections.unmodifiableSet(registeredDiscIds);
    }

    public boolean isRegistered(String discId) {
        return registeredDiscIds.contains(discId);
    }

    /**
     * Adds the disc to the playlist registry.
     * @return true if the disc was newly registered, false if it was already present
     */
    public boolean register(String discId) {
        // Null and empty ids are rejected without marking the data dirty.
        if (discId == null || discId.isEmpty()) return false;
        if (registeredDiscIds.add(discId)) {
            // Without setDirty the new id is not saved.
            setDirty();
            return true;
        }
        return false;
    }
}
