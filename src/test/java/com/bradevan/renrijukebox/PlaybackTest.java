/*
 * Tests playback driven by the jukebox screen and by world ticks. It covers play and stop, next
 * and previous, a song's end under each repeat mode and under shuffle, refusing to play with
 * nothing playable, stopping when the block goes, the disc renderer and both payload codecs.
 * assertPlaying checks the client's playing sounds and that the block's PLAYING state is true
 * exactly when that list is not empty.
 */
package com.bradevan.renrijukebox;

import static com.bradevan.renrijukebox.JukeboxWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import com.bradevan.renrijukebox.block.ImprovedJukeboxBlock;
import com.bradevan.renrijukebox.network.JukeboxSoundPayload;
import com.bradevan.renrijukebox.network.SyncPlaylistRegistryPayload;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** Playback from the screen's buttons and the world's ticks, then the rules. */
class PlaybackTest {
    /**
     * These are sound ids, not item ids: the 13 disc's item is minecraft:music_disc_13, while its
     * sound is minecraft:music_disc.13.
     */
    private static final String THIRTEEN = "minecraft:music_disc.13", CAT = "minecraft:music_disc.cat";
    private final JukeboxWorld world = new JukeboxWorld();

    private void openWithThreeDiscs() {
        world.openWith(new ItemStack(Items.MUSIC_DISC_13), new ItemStack(Items.MUSIC_DISC_CAT), new ItemStack(Items.MUSIC_DISC_BLOCKS));
    }

    private void assertPlaying(String... sounds) {
        assertEquals(List.of(sounds), world.playing());
        assertEquals(sounds.length > 0, world.server.overworld().getBlockState(POS).getValue(ImprovedJukeboxBlock.PLAYING));
    }

    @Test
    void playStartsTheSelectedDiscAtTheBlockAndStopEndsIt() {
        openWithThreeDiscs();
        world.click(discSlot(1));
        world.click(PLAY);
        assertPlaying(CAT);
        SoundInstance sound = world.mc.getSoundManager().getPlaying().get(0);
        // The sound sits at the centre of POS (0, 64, 0), so each coordinate is the block's plus
        // 0.5.
        assertEquals(List.of(0.5, 64.5, 0.5), List.of(sound.getX(), sound.getY(), sound.getZ()));
        assertEquals("■", world.button(1).getMessage().getString());
        world.click(PLAY);
        assertPlaying();
    }

    @Test
    void nextAndPreviousSkipEmptyAndBlacklistedSlotsAndWrap() {
        ItemStack otherCat = new ItemStack(Items.MUSIC_DISC_CAT);
        // The custom data makes this cat differ from the one in slot 1, so it is registered as a
        // fourth disc instead of being refused as a duplicate.
        CustomData.update(DataComponents.CUSTOM_DATA, otherCat, tag -> tag.putInt("copy", 2));
        world.openWith(new ItemStack(Items.MUSIC_DISC_13), new ItemStack(Items.MUSIC_DISC_CAT), new ItemStack(Items.MUSIC_DISC_BLOCKS), otherCat);
        world.click(discSlot(1));
        world.click(EXTRACT);
        world.click(discSlot(2));
        world.click(BLACKLIST);
        // A second click on slot 2 clears the selection again before PLAY.
        world.click(discSlot(2));
        world.click(PLAY);
        // With slot 1 emptied and slot 2 blacklisted, NEXT reaches slot 3's cat. The next NEXT
        // wraps to slot 0's 13, and PREV wraps back to slot 3.
        world.click(NEXT);
        assertPlaying(CAT);
        world.click(NEXT);
        assertPlaying(THIRTEEN);
        world.click(PREV);
        assertPlaying(CAT);
    }

    @Test
    void songEndAdvancesByRepeatMode() {
        world.openWith(new ItemStack(Items.MUSIC_DISC_13), new ItemStack(Items.MUSIC_DISC_CAT));
        world.click(discSlot(1));
        world.click(PLAY);
        // These are enough ticks for cat to end, and with repeat off nothing follows it.
        world.ticks(3700);
        assertPlaying();
        world.click(REPEAT);
        assertEquals("Repeat: All", world.button(4).getMessage().getString());
        world.click(PLAY);
        world.ticks(3700);
        // Under Repeat: All, the end of cat in slot 1 wraps on to slot 0's 13.
        assertPlaying(THIRTEEN);
        world.click(REPEAT);
        assertEquals("Repeat: One", world.button(4).getMessage().getString());
        SoundInstance first = world.mc.getSoundManager().getPlaying().get(0);
        world.ticks(3560);
        assertPlaying(THIRTEEN);
        // Repeat: One restarts 13 as a new sound instance rather than letting the old one run on.
        assertNotSame(first, world.mc.getSoundManager().getPlaying().get(0));
        assertTrue(world.server.overworld().particlesSent > 0);
    }

    @Test
    void shuffleAdvancePicksAnotherDisc() {
        openWithThreeDiscs();
        world.click(SHUFFLE);
        assertEquals("Shuffle: On", world.button(3).getMessage().getString());
        world.click(PLAY);
        // After these ticks exactly one sound plays and it is not 13, so shuffle has moved on to
        // another disc.
        world.ticks(3560);
        assertEquals(1, world.playing().size());
        assertNotEquals(List.of(THIRTEEN), world.playing());
    }

    @Test
    void playWithNothingPlayableStaysStopped() {
        world.openWith(new ItemStack(Items.MUSIC_DISC_13));
        world.click(discSlot(0));
        world.click(BLACKLIST);
        world.click(PLAY);
        assertPlaying();
    }

    @Test
    void breakingThePlayingJukeboxStopsItsSoundAndASoundWithoutItsBlockStopsItself() {
        openWithThreeDiscs();
        world.click(PLAY);
        // Removing the block on the server stops the sound at once, through onRemove and
        // onBlockRemoved.
        world.server.overworld().removeBlock(POS, false);
        assertEquals(List.of(), world.playing());
        world.place(POS);
        world.openWith(new ItemStack(Items.MUSIC_DISC_13));
        world.click(PLAY);
        // Only the client's level loses the block here; one client tick later the sound has
        // stopped by itself.
        world.mc.level.removeBlock(POS, false);
        world.mc.tick();
        assertEquals(List.of(), world.playing());
    }

    @Test
    void rendererDrawsTheDiscTurningTenDegreesATickOnlyWhilePlaying() {
        openWithThreeDiscs();
        assertTrue(world.mc.renderFrame(0.0F).vertices.isEmpty());
        world.click(PLAY);
        Vector3f before = world.mc.renderFrame(0.0F).vertices.get(RenderType.cutout()).get(0);
        world.server.tick();
        List<Vector3f> after = world.mc.renderFrame(0.0F).vertices.get(RenderType.cutout());
        assertEquals(4, after.size());
        // The disc's quad lies at y 64.94, which is 0.94 above the block's base at 64.
        assertEquals(64.94F, after.get(0).y, 1e-4);
        double turned = Math.atan2(before.z - 0.5, before.x - 0.5) - Math.atan2(after.get(0).z - 0.5, after.get(0).x - 0.5);
        // Adding 360 before the modulo maps a negative difference, such as -350 degrees, to the
        // expected 10.
        assertEquals(10.0, (Math.toDegrees(turned) + 360) % 360, 1e-3);
    }

    @Test
    void payloadsComeBackFromTheirCodecs() {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        JukeboxSoundPayload sound = new JukeboxSoundPayload(POS, true, ResourceLocation.parse(CAT), -5L);
        SyncPlaylistRegistryPayload sync = new SyncPlaylistRegistryPayload(Set.of("minecraft:music_disc_cat", "é"));
        JukeboxSoundPayload.STREAM_CODEC.encode(buffer, sound);
        SyncPlaylistRegistryPayload.STREAM_CODEC.encode(buffer, sync);
        assertEquals(sound, JukeboxSoundPayload.STREAM_CODEC.decode(buffer));
        assertEquals(sync, SyncPlaylistRegistryPayload.STREAM_CODEC.decode(buffer));
        // Both payloads share one buffer, so zero bytes left means each decode read exactly what
        // its encode wrote. The negative long and é, which takes two bytes in UTF-8, round-trip as
        // well.
        assertEquals(0, buffer.readableBytes());
    }
}
