/*
 * Tests the jukebox screen opened by a right-click, and the entity and menu methods behind it. It
 * covers which discs shift-clicking registers, selecting and clearing a slot, extracting,
 * blacklisting, the slot limit, unregistering and the routing of menu button ids. Several checks
 * read the client menu after a server tick to confirm that the change reached the client.
 */
package com.bradevan.renrijukebox;

import static com.bradevan.renrijukebox.JukeboxWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.bradevan.renrijukebox.block.ImprovedJukeboxBlockEntity;
import com.bradevan.renrijukebox.block.ModItems;
import com.bradevan.renrijukebox.menu.ImprovedJukeboxMenu;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.items.ItemStackHandler;
import org.junit.jupiter.api.Test;

/** The screen from a right-click, then the rules it rests on. */
class ScreenTest {
    private final JukeboxWorld world = new JukeboxWorld();

    @Test
    void rightClickOpensTheScreenOfThatJukebox() {
        world.open(POS);
        world.server.tick();
        // Equal container ids show that the client menu belongs to the server menu the right-click
        // opened.
        assertEquals(world.player.containerMenu.containerId, world.clientMenu().containerId);
        // Children 3 to 6 are the shuffle, repeat, extract and blacklist buttons; subList's end
        // index 7 is exclusive.
        assertEquals("Shuffle: Off Repeat: Off Extract Blacklist",
                String.join(" ", world.mc.screen.children().subList(3, 7).stream().map(button -> button.getMessage().getString()).toList()));
    }

    @Test
    void shiftClickRegistersACopyOfEachNewDisc() {
        world.openWith(new ItemStack(Items.MUSIC_DISC_13), new ItemStack(ModItems.IMPROVED_JUKEBOX.get()),
                new ItemStack(Items.MUSIC_DISC_13, 2));
        // Of the three stacks only the first 13 is taken: the jukebox item is not a disc, and the
        // pair of 13s repeats a kind already held. Registering takes a copy, so the hotbar keeps
        // its 13 and its two 13s.
        ItemStackHandler discs = world.jukebox().getRecordInventory();
        assertSame(Items.MUSIC_DISC_13, discs.getStackInSlot(0).getItem());
        assertEquals(1, discs.getStackInSlot(0).getCount());
        assertTrue(discs.getStackInSlot(1).isEmpty());
        assertSame(Items.MUSIC_DISC_13, world.player.getInventory().getItem(0).getItem());
        assertEquals(2, world.player.getInventory().getItem(2).getCount());
        assertSame(Items.MUSIC_DISC_13, world.clientMenu().slots.get(0).getItem().getItem());
    }

    @Test
    void clickingADiscSlotSelectsItAndClickingAgainClears() {
        world.openWith(new ItemStack(Items.MUSIC_DISC_13));
        world.click(discSlot(0));
        assertEquals(0, world.clientMenu().getSelectedSlot());
        // Extract and Blacklist, buttons 5 and 6, are active only while a slot is selected.
        assertTrue(world.button(5).active && world.button(6).active);
        assertEquals(0xFFF2C94C, world.pixel(7, 23));
        world.click(discSlot(0));
        assertEquals(-1, world.clientMenu().getSelectedSlot());
        assertFalse(world.button(5).active || world.button(6).active);
    }

    @Test
    void extractRemovesTheSelectedDiscAndStopsItsPlayback() {
        world.openWith(new ItemStack(Items.MUSIC_DISC_13));
        world.click(discSlot(0));
        world.click(PLAY);
        world.click(EXTRACT);
        assertTrue(world.clientMenu().slots.get(0).getItem().isEmpty());
        assertEquals(-1, world.clientMenu().getSelectedSlot());
        assertTrue(world.playing().isEmpty());
    }

    @Test
    void blacklistMarksTheSelectedSlotAndUnmarksItAgain() {
        world.openWith(new ItemStack(Items.MUSIC_DISC_13), new ItemStack(Items.MUSIC_DISC_CAT));
        world.click(discSlot(1));
        world.click(BLACKLIST);
        assertTrue(world.clientMenu().isSlotBlacklisted(1));
        // While the selected slot is blacklisted, button 6 offers Whitelist instead.
        assertEquals("Whitelist", world.button(6).getMessage().getString());
        world.click(discSlot(0));
        // Selecting slot 0 takes the selection off slot 1, so (25, 23), which is 18 units right of
        // slot 0's point (7, 23), shows the blacklist colour on its own.
        assertEquals(0xFFB35C5C, world.pixel(25, 23));
        world.click(discSlot(1));
        world.click(BLACKLIST);
        assertFalse(world.clientMenu().isSlotBlacklisted(1));
    }

    @Test
    void registerDiscRefusesTheFirstDiscPastTheFiftiethSlot() {
        ImprovedJukeboxBlockEntity jukebox = world.jukebox();
        // Each variant differs by its custom data n, so none is refused as a duplicate, and only
        // the slot limit refuses variant(RECORD_SLOTS).
        for (int i = 0; i < ImprovedJukeboxBlockEntity.RECORD_SLOTS; i++) assertTrue(jukebox.registerDisc(variant(i)));
        assertFalse(jukebox.registerDisc(variant(ImprovedJukeboxBlockEntity.RECORD_SLOTS)));
    }

    @Test
    void unregisterNeedsASelectedDisc() {
        ImprovedJukeboxBlockEntity jukebox = world.jukebox();
        jukebox.registerDisc(new ItemStack(Items.MUSIC_DISC_CAT));
        assertFalse(jukebox.unregisterSelected());
        jukebox.setSelectedSlot(1);
        // Slot 1 is selected but empty, since the cat is in slot 0, so unregistering still fails
        // and the selection stays at 1.
        assertFalse(jukebox.unregisterSelected());
        assertEquals(1, jukebox.getContainerDataForMenu().get(3));
    }

    @Test
    void clickMenuButtonRoutesExtractSelectionAndTheRest() {
        ImprovedJukeboxBlockEntity jukebox = world.jukebox();
        ImprovedJukeboxMenu menu = new ImprovedJukeboxMenu(1, world.player.getInventory(), jukebox);
        jukebox.registerDisc(new ItemStack(Items.MUSIC_DISC_CAT));
        // Id 10 followed by id 5 leaves slot 0 empty, which is the selection and extract path.
        // Afterwards id 60 is refused, the selection reads -1, id 3 turns shuffle on and id 7 is
        // refused.
        assertTrue(menu.clickMenuButton(world.player, 10));
        assertTrue(menu.clickMenuButton(world.player, 5));
        assertTrue(jukebox.getRecordInventory().getStackInSlot(0).isEmpty());
        assertFalse(menu.clickMenuButton(world.player, 60));
        assertEquals(-1, menu.getSelectedSlot());
        assertTrue(menu.clickMenuButton(world.player, 3));
        assertTrue(menu.isShuffle());
        assertFalse(menu.clickMenuButton(world.player, 7));
    }

    private static ItemStack variant(int n) {
        ItemStack disc = new ItemStack(Items.MUSIC_DISC_13);
        CustomData.update(DataComponents.CUSTOM_DATA, disc, tag -> tag.putInt("n", n));
        return disc;
    }
}
