/*
 * Backs the improved jukebox screen with the block entity's record inventory, which players can
 * see but not edit, plus the player's own inventory and hotbar. Both constructors end in the
 * block-entity one, which adds data slots, then record slots, then inventory slots, and that order
 * fixes the menu indices quickMoveStack relies on. Button clicks select a record slot, unregister
 * the selection or pass through to the block entity. Shift-clicking a playable disc registers it
 * with both the block entity and the world-wide registry.
 */
package com.bradevan.renrijukebox.menu;

import com.bradevan.renrijukebox.block.ImprovedJukeboxBlockEntity;
import com.bradevan.renrijukebox.block.ModBlocks;
import com.bradevan.renrijukebox.client.TooltipEvents;
import com.bradevan.renrijukebox.network.SyncPlaylistRegistryPayload;
import com.bradevan.renrijukebox.registry.BradevanJukeboxRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.items.SlotItemHandler;
import net.neoforged.neoforge.network.PacketDistributor;

public class ImprovedJukeboxMenu extends AbstractContainerMenu {

    public static final int RECORD_SLOTS = ImprovedJukeboxBlockEntity.RECORD_SLOTS;
    private static final int RECORD_START = 0;
    /**
     * Menu indices: record slots take 0 to RECORD_SLOTS - 1, followed by 27 main inventory slots
     * and 9 hotbar slots, so player slots run up to PLAYER_INV_END exclusive.
     */
    private static final int PLAYER_INV_START = RECORD_SLOTS;
    private static final int PLAYER_INV_END = PLAYER_INV_START + 36;

    private final ImprovedJukeboxBlockEntity blockEntity;
    private final ContainerLevelAccess access;

    public ImprovedJukeboxMenu(int containerId, Inventory playerInventory, BlockPos pos) {
        // Client path: the block position comes from the open-menu buffer, and the block entity at
        // that position is cast to the jukebox type.
        this(containerId, playerInventory, (ImprovedJukeboxBlockEntity) playerInventory.player.level().getBlockEntity(pos));
    }

    public ImprovedJukeboxMenu(int containerId, Inventory playerInventory, ImprovedJukeboxBlockEntity blockEntity) {
        super(ModMenuTypes.IMPROVED_JUKEBOX_MENU.get(), containerId);
        this.blockEntity = blockEntity;
        // With no level the null access is used, and the library's stillValid check then defaults
        // to true.
        this.access = blockEntity.getLevel() != null
                ? ContainerLevelAccess.create(blockEntity.getLevel(), blockEntity.getBlockPos())
                : ContainerLevelAccess.NULL;

        // Synced values read back by the getters below: playing, shuffle, repeat mode, selected
        // slot and selected-blacklisted, then one flag per record slot from index 5.
        addDataSlots(blockEntity.getContainerDataForMenu());

        // 5x10 = 50 disc slots (read-only: can't place or take items directly)
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 10; col++) {
                // Row-major index and grid position: row 2, col 3 gives record index 23, drawn at
                // x 62, y 60.
                int index = col + row * 10;
                addSlot(new SlotItemHandler(blockEntity.getRecordInventory(), index, 8 + col * 18, 24 + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return false;
                    }

                    @Override
                    public boolean mayPickup(Player player) {
                        return false;
                    }
                });
            }
        }

        // Player inventory (3 rows)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // The main inventory uses inventory indices 9 to 35; row 1, col 2 maps to index 20
                // at x 44, y 182.
                addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 164 + row * 18));
            }
        }
        // Hotbar
        for (int col = 0; col < 9; ++col) {
            addSlot(new Slot(playerInventory, col, 8 + col * 18, 222));
        }
    }

    /**
     * Button IDs:
     * 5 = Unregister selected
     * 10 to 10 + RECORD_SLOTS - 1 = Select slot (id - 10)
     * Any other ID is passed on to the block entity.
     */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Selection ids are checked first, so any id at or above the base never reaches
        // handleButton; base + 3 selects slot 3, while base + RECORD_SLOTS is rejected.
        if (id >= ImprovedJukeboxBlockEntity.BUTTON_SELECT_BASE) {
            int slotIndex = id - ImprovedJukeboxBlockEntity.BUTTON_SELECT_BASE;
            if (slotIndex >= RECORD_SLOTS) {
                return false;
            }
            blockEntity.setSelectedSlot(slotIndex);
            return true;
        }
        if (id == ImprovedJukeboxBlockEntity.BUTTON_EXTRACT_SELECTED) {
            blockEntity.unregisterSelected();
            return true;
        }
        return blockEntity.handleButton(id);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (slot == null || !slot.hasItem()) return ItemStack.EMPTY;

        ItemStack original = slot.getItem();
        // Every branch returns EMPTY, which ends the library's repeated quick-move after a single
        // call.
        if (index < RECORD_SLOTS) {
            // Cannot shift-click out of jukebox
            return ItemStack.EMPTY;
        } else {
            // Shift-click from player -> register disc (the stack itself is not moved)
            if (original.has(DataComponents.JUKEBOX_PLAYABLE) && !player.level().isClientSide) {
                // Registers only on the server so it happens once. The stack stays in the player's
                // inventory, flagged like the stored copy, so the same disc is still refused.
                ItemStack flagged = original.copy();
                CustomData.update(DataComponents.CUSTOM_DATA, flagged,
                        tag -> tag.putBoolean(TooltipEvents.PLAYLIST_TAG, true));
                // If the block entity refuses the disc, the player's stack is left unflagged and
                // the world registry is untouched.
                if (blockEntity.registerDisc(flagged)) {
                    slot.set(flagged);
                    BradevanJukeboxRegistry registry = BradevanJukeboxRegistry.get((ServerLevel) player.level());
                    // The world registry keys discs by item id string, and the full set is
                    // broadcast only when this id was new, so registering another copy of an
                    // already known disc sends nothing.
                    if (registry.register(BuiltInRegistries.ITEM.getKey(flagged.getItem()).toString())) {
                        PacketDistributor.sendToAllPlayers(new SyncPlaylistRegistryPayload(registry.getAll()));
                    }
                }
            }
            return ItemStack.EMPTY;
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(this.access, player, ModBlocks.IMPROVED_JUKEBOX.get());
    }

    public boolean isPlaying() {
        return blockEntity.getContainerDataForMenu().get(0) == 1;
    }

    public boolean isShuffle() {
        return blockEntity.getContainerDataForMenu().get(1) == 1;
    }

    public int getRepeatMode() {
        return blockEntity.getContainerDataForMenu().get(2);
    }

    public int getSelectedSlot() {
        return blockEntity.getContainerDataForMenu().get(3);
    }

    public boolean isSelectedBlacklisted() {
        return blockEntity.getContainerDataForMenu().get(4) == 1;
    }

    public boolean isSlotBlacklisted(int recordSlotIndex) {
        // Data indices from 5 on correspond to the record slots
        return blockEntity.getContainerDataForMenu().get(5 + recordSlotIndex) == 1;
    }
}
