// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public final class Items {
	/**
	 * Songs sit in a static registry here; the real game loads jukebox songs from datapacks.
	 */
	public static final Registry<JukeboxSong> SONGS = new Registry<>(Registries.JUKEBOX_SONG);
	public static final Item MUSIC_DISC_13 = disc("13", SoundEvents.MUSIC_DISC_13, 178);
	public static final Item MUSIC_DISC_CAT = disc("cat", SoundEvents.MUSIC_DISC_CAT, 185);
	public static final Item MUSIC_DISC_BLOCKS = disc("blocks", SoundEvents.MUSIC_DISC_BLOCKS, 345);

	private static Item disc(String name, Holder<SoundEvent> sound, float seconds) {
		ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
		Registry.register(SONGS, id, new JukeboxSong(sound, seconds));
		JukeboxPlayable playable = new JukeboxPlayable(new EitherHolder<>(ResourceKey.create(Registries.JUKEBOX_SONG, id)));
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace("music_disc_" + name),
				new Item(new Item.Properties().component(DataComponents.JUKEBOX_PLAYABLE, playable)));
	}
}
