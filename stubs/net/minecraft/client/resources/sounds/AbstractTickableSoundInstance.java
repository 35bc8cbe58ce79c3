// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance implements SoundInstance {
	protected final SoundEvent sound;
	protected float volume = 1.0F, pitch = 1.0F;
	protected double x, y, z;
	protected boolean looping;
	protected int delay;
	protected Attenuation attenuation = Attenuation.LINEAR;
	private boolean stopped;

	/**
	 * Source and random are dropped here; Minecraft keeps both.
	 */
	protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
		this.sound = sound;
	}

	@Override public ResourceLocation getLocation() { return sound.getLocation(); }
	@Override public double getX() { return x; }
	@Override public double getY() { return y; }
	@Override public double getZ() { return z; }
	public boolean canStartSilent() { return false; }
	public boolean isStopped() { return stopped; }
	protected final void stop() { stopped = true; }
	public abstract void tick();
}
