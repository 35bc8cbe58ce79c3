/*
 * Tests the playlist registry. Disc kinds shift-clicked into any jukebox are recorded per world,
 * sent to clients and marked in green in the disc's tooltip. They are kept across a reload and
 * sent in full to a player who logs in later.
 */
package com.bradevan.renrijukebox;

import static com.bradevan.renrijukebox.JukeboxWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import com.bradevan.renrijukebox.client.ClientPlaylistRegistry;
import com.bradevan.renrijukebox.registry.BradevanJukeboxRegistry;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Discs shift-clicked into jukeboxes reach the world registry, every client and the disc's tooltip. */
class PlaylistRegistryTest {
    private static final Set<String> IDS = Set.of("minecraft:music_disc_13", "minecraft:music_disc_cat");
    private final JukeboxWorld world = new JukeboxWorld();

    private void registerTwoKindsInTwoJukeboxes() {
        BlockPos second = new BlockPos(2, 64, 0);
        world.place(second);
        world.open(POS);
        world.shiftClickIn(new ItemStack(Items.MUSIC_DISC_13));
        world.open(second);
        // Hotbar slot 0 still holds the 13 because shift-clicking registers a copy. This jukebox
        // therefore gets 13 and cat, and the registry sees 13 from two jukeboxes.
        world.shiftClickIn(world.player.getInventory().getItem(0), new ItemStack(Items.MUSIC_DISC_CAT));
    }

    @Test
    void shiftClickedDiscKindsAreRecordedSyncedAndShownInTheTooltip() {
        registerTwoKindsInTwoJukeboxes();
        world.open(POS);
        world.shiftClickIn(world.player.getInventory().getItem(0));
        // The first jukebox already holds a 13, so shift-clicking it in again leaves slot 1 empty.
        assertTrue(world.jukebox().getRecordInventory().getStackInSlot(1).isEmpty());
        assertEquals(IDS, BradevanJukeboxRegistry.get(world.server.overworld()).getAll());
        assertTrue(IDS.stream().allMatch(ClientPlaylistRegistry::isRegistered));
        Component line = world.clientMenu().slots.get(78).getItem().getTooltipLines().get(1);
        assertEquals("In the playlist registry", line.getString());
        assertEquals(ChatFormatting.GREEN, line.getFormat());
        world.server.saveAndReload();
        assertEquals(IDS, BradevanJukeboxRegistry.get(world.server.overworld()).getAll());
    }

    @Test
    void aPlayerWhoLogsInGetsTheWholeRegistry() {
        registerTwoKindsInTwoJukeboxes();
        // Clearing the client copy first leaves the login payload as the only way for the ids to
        // come back.
        ClientPlaylistRegistry.clear();
        world.server.addPlayer();
        assertTrue(IDS.stream().allMatch(ClientPlaylistRegistry::isRegistered));
    }
}
