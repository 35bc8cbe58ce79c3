// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.client.resources.sounds.*;

public class SoundManager {
	private final List<SoundInstance> playing = new ArrayList<>();

	/**
	 * Only lists the sound; no audio is produced.
	 */
	public void play(SoundInstance sound) { playing.add(sound); }
	public void stop(SoundInstance sound) { playing.remove(sound); }
	public List<SoundInstance> getPlaying() { return List.copyOf(playing); }

	public void tick() {
		for (SoundInstance sound : getPlaying()) {
			if (sound instanceof AbstractTickableSoundInstance tickable) {
				tickable.tick();
				if (tickable.isStopped()) playing.remove(tickable);
			}
		}
	}
}
