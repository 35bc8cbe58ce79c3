/*
 * Tests what the jukebox keeps across a server save and reload, and how loading reads bad saved
 * values. Both tests read the results through the menu's ContainerData.
 */
package com.bradevan.renrijukebox;

import static com.bradevan.renrijukebox.JukeboxWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.bradevan.renrijukebox.block.ImprovedJukeboxBlockEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** The jukebox through the stand-in's save and reload, and the loader's fallbacks. */
class PersistTest {
    private final JukeboxWorld world = new JukeboxWorld();

    @Test
    void reloadKeepsDiscsBlacklistShuffleRepeatAndIndexButNotPlayingOrSelection() {
        world.openWith(new ItemStack(Items.MUSIC_DISC_13), new ItemStack(Items.MUSIC_DISC_CAT), new ItemStack(Items.MUSIC_DISC_BLOCKS));
        world.click(discSlot(1));
        world.click(BLACKLIST);
        world.click(SHUFFLE);
        world.click(REPEAT);
        world.click(discSlot(2));
        world.click(PLAY);
        world.server.saveAndReload();
        ImprovedJukeboxBlockEntity jukebox = world.jukebox();
        ContainerData data = jukebox.getContainerDataForMenu();
        assertEquals(List.of(Items.MUSIC_DISC_13, Items.MUSIC_DISC_CAT, Items.MUSIC_DISC_BLOCKS),
                List.of(0, 1, 2).stream().map(i -> jukebox.getRecordInventory().getStackInSlot(i).getItem()).toList());
        // Slot 1 was blacklisted, so its flag at index 6 is 1 and slot 2's flag at index 7 is 0.
        // Index 3 reads -1 because the selection is not kept.
        assertEquals(List.of(0, 1, 1, -1, 1, 0), List.of(data.get(0), data.get(1), data.get(2), data.get(3), data.get(6), data.get(7)));
        // With no selection left, PLAY starts slot 2's blocks disc, the one playing before the
        // save, so the play position came through the reload.
        jukebox.handleButton(ImprovedJukeboxBlockEntity.BUTTON_PLAY_STOP);
        assertEquals(List.of("minecraft:music_disc.blocks"), world.playing());
    }

    @Test
    void loadReadsABadRepeatModeAsOffAndAShortBlacklistAsUnmarked() {
        CompoundTag tag = new CompoundTag();
        tag.putInt("RepeatMode", 7);
        tag.putByteArray("BlacklistFlags", new byte[] {1});
        ImprovedJukeboxBlockEntity jukebox = world.jukebox();
        jukebox.loadWithComponents(tag, world.server.registryAccess());
        ContainerData data = jukebox.getContainerDataForMenu();
        // RepeatMode 7 reads back as 0 at index 2. The one-byte flag array marks slot 0 at index
        // 5, while slot 1 at index 6 stays 0.
        assertEquals(List.of(0, 1, 0), List.of(data.get(2), data.get(5), data.get(6)));
    }
}
