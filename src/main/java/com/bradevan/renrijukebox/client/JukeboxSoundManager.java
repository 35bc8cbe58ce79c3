/*
 * Keeps at most one jukebox sound per block position on the client. handle reacts to a sound
 * payload by first stopping any sound already tracked at that position. For a play payload it then
 * looks up the sound event by id and starts a new JukeboxSoundInstance; a stop payload only ends
 * the old one. Instances whose block disappears remove themselves through forget.
 */
package com.bradevan.renrijukebox.client;

import com.bradevan.renrijukebox.network.JukeboxSoundPayload;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;

public final class JukeboxSoundManager {

    /**
     * Keys are immutable positions, matching the keys used by handle and by JukeboxSoundInstance.
     */
    private static final Map<BlockPos, JukeboxSoundInstance> ACTIVE = new HashMap<>();

    private JukeboxSoundManager() {}

    public static void handle(JukeboxSoundPayload payload) {
        SoundManager soundManager = Minecraft.getInstance().getSoundManager();
        BlockPos pos = payload.pos().immutable();

        JukeboxSoundInstance existing = ACTIVE.remove(pos);
        if (existing != null) {
            soundManager.stop(existing);
        }

        if (payload.play()) {
            SoundEvent event = BuiltInRegistries.SOUND_EVENT.get(payload.soundId());
            // If the id resolves to null, nothing new plays, and the old sound at this position
            // has already been stopped.
            if (event == null) return;

            JukeboxSoundInstance instance = new JukeboxSoundInstance(event, pos, payload.seed());
            ACTIVE.put(pos, instance);
            soundManager.play(instance);
        }
    }

    static void forget(BlockPos pos, JukeboxSoundInstance instance) {
        // The two-argument remove deletes the entry only while it still maps to this exact
        // instance.
        ACTIVE.remove(pos, instance);
    }
}
