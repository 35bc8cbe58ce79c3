/*
 * Holds the client's copy of the set of disc item ids that are marked as registered. setAll
 * replaces the whole set, clear empties it, and the jukebox screen's tooltip queries it.
 */
package com.bradevan.renrijukebox.client;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ClientPlaylistRegistry {
    private static Set<String> registeredDiscIds = Collections.emptySet();

    private ClientPlaylistRegistry() {}

    public static void setAll(Set<String> ids) {
        // Copying into a new HashSet stops later changes to the caller's set from reaching this
        // one, and a null argument is treated as an empty set.
        registeredDiscIds = ids == null ? Collections.emptySet() : new HashSet<>(ids);
    }

    public static boolean isRegistered(String discId) {
        return discId != null && registeredDiscIds.contains(discId);
    }

    public static void clear() {
        registeredDiscIds = Collections.emptySet();
    }
}
