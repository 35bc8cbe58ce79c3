// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.item.JukeboxSong;

public final class Registries {
	public static final ResourceKey<Registry<JukeboxSong>> JUKEBOX_SONG =
			ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("jukebox_song"));
}
