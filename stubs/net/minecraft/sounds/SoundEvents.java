// Stand-in for Minecraft 1.21.1.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	public static final Holder<SoundEvent> MUSIC_DISC_13 = register("music_disc.13");
	public static final Holder<SoundEvent> MUSIC_DISC_CAT = register("music_disc.cat");
	public static final Holder<SoundEvent> MUSIC_DISC_BLOCKS = register("music_disc.blocks");

	private static Holder<SoundEvent> register(String name) {
		ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
		// Returns a direct holder, where Minecraft returns a registry reference holder.
		return Holder.direct(Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id)));
	}
}
