/*
 * A positional sound on the record channel, tied to one jukebox block. It plays once, without
 * looping, from the block centre with linear falloff. On every tick it checks the world and the
 * block at its position. If there is no client world, or the block is no longer an
 * ImprovedJukeboxBlock, it stops and removes its own entry from JukeboxSoundManager. The given
 * seed feeds the sound's random source, which picks among the event's variants.
 */
package com.bradevan.renrijukebox.client;

import com.bradevan.renrijukebox.block.ImprovedJukeboxBlock;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class JukeboxSoundInstance extends AbstractTickableSoundInstance {

    private final BlockPos pos;

    public JukeboxSoundInstance(SoundEvent sound, BlockPos pos, long seed) {
        super(sound, SoundSource.RECORDS, RandomSource.create(seed));
        // An immutable copy protects against a caller that reuses a mutable position. The same
        // value later serves as the map key in forget.
        this.pos = pos.immutable();
        // Under linear attenuation, a volume above 1 mainly widens how far away the sound can be
        // heard.
        this.volume = 4.0F;
        this.pitch = 1.0F;
        this.x = pos.getX() + 0.5;
        this.y = pos.getY() + 0.5;
        this.z = pos.getZ() + 0.5;
        this.attenuation = SoundInstance.Attenuation.LINEAR;
        this.looping = false;
        this.delay = 0;
    }

    @Override
    public boolean canStartSilent() {
        // The sound may start while inaudible, so a player who walks closer later still hears the
        // running track.
        return true;
    }

    @Override
    public void tick() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) {
            stopSelf();
            return;
        }
        BlockState state = mc.level.getBlockState(pos);
        // Breaking or replacing the block ends the sound on the next tick, but a state change of
        // the jukebox itself does not.
        if (!(state.getBlock() instanceof ImprovedJukeboxBlock)) {
            stopSelf();
        }
    }

    private void stopSelf() {
        this.stop();
        // forget removes the entry only if it still maps to this instance, so a newer sound at the
        // same position stays tracked.
        JukeboxSoundManager.forget(pos, this);
    }
}
