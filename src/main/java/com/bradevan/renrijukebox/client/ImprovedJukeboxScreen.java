/*
 * Client screen for the improved jukebox menu. It draws a 10×5 grid of disc slots with the player
 * inventory below, a row of playback buttons and a pair of selection buttons. Every button press,
 * and every click on a disc slot, becomes a numeric button id sent to the server as a container
 * button click, so the screen never changes jukebox state itself. On each container tick it
 * re-reads play, shuffle, repeat, selection and blacklist state from the menu to update button
 * labels and enabled flags. renderBg uses the same menu state to colour the slots.
 */
package com.bradevan.renrijukebox.client;

import com.bradevan.renrijukebox.block.ImprovedJukeboxBlockEntity;
import com.bradevan.renrijukebox.menu.ImprovedJukeboxMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.anti_ad.mc.ipn.api.IPNIgnore;

@IPNIgnore
public class ImprovedJukeboxScreen extends AbstractContainerScreen<ImprovedJukeboxMenu> {
	/**
	 * Colours are ARGB. The panel's alpha is below FF, so whatever lies behind it shows through,
	 * while the slot colours are opaque.
	 */
	private static final int PANEL_COLOR = 0xC0C6C6C6;
	private static final int SLOT_COLOR = 0xFF8B8B8B;
	private static final int BLACKLIST_SLOT_COLOR = 0xFFB35C5C;
	private static final int SELECTED_SLOT_COLOR = 0xFFF2C94C;
    private static final int CONTROL_ROW_Y = 4;
    private static final int GRID_Y = 24;
    /**
     * Pixel offsets from topPos, stacked downward. The grid starts at 24 and spans 5 rows of 18,
     * ending at 114. The selection text sits at 118 and its buttons at 130. The inventory label is
     * at 152, the inventory at 164, and the hotbar at 222 after 3 rows plus a 4-pixel gap.
     */
    private static final int GRID_BOTTOM = GRID_Y + 5 * 18;
    private static final int SELECTION_TEXT_Y = GRID_BOTTOM + 4;
    private static final int SELECTION_BUTTON_Y = SELECTION_TEXT_Y + 12;
    private static final int PLAYER_INV_LABEL_Y = SELECTION_BUTTON_Y + 22;
    private static final int PLAYER_INV_Y = PLAYER_INV_LABEL_Y + 12;
    private static final int HOTBAR_Y = PLAYER_INV_Y + 3 * 18 + 4;
    private Button playButton;
    private Button shuffleButton;
    private Button repeatButton;
    private Button extractButton;
    private Button blacklistButton;

    public ImprovedJukeboxScreen(ImprovedJukeboxMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The width fits 10 slots of 18 pixels plus 8-pixel margins: 8 + 180 + 8 = 196. The height
        // leaves room below the hotbar, which ends at 240.
        this.imageWidth = 196;
        this.imageHeight = 248;
        // Moves the player inventory label down to sit just above the player inventory in this
        // taller layout.
        this.inventoryLabelY = PLAYER_INV_LABEL_Y;
    }

    @Override
    protected void init() {
        super.init();

        // super.init has just computed leftPos and topPos, so it must run before any widget is
        // positioned.
        int x = this.leftPos;
        int y = this.topPos;

        // These ids must match what the menu handles.
        addRenderableWidget(Button.builder(Component.literal("◀"), b -> sendButton(ImprovedJukeboxBlockEntity.BUTTON_PREV))
                .bounds(x + 8, y + CONTROL_ROW_Y, 20, 16).build());

        // References are kept only for buttons whose label or enabled flag containerTick changes;
        // the prev and next buttons never change.
        playButton = addRenderableWidget(Button.builder(Component.literal("▶"), b -> sendButton(ImprovedJukeboxBlockEntity.BUTTON_PLAY_STOP))
                .bounds(x + 30, y + CONTROL_ROW_Y, 20, 16).build());

        addRenderableWidget(Button.builder(Component.literal("▶▶"), b -> sendButton(ImprovedJukeboxBlockEntity.BUTTON_NEXT))
                .bounds(x + 52, y + CONTROL_ROW_Y, 20, 16).build());

        shuffleButton = addRenderableWidget(Button.builder(
                Component.translatable("gui.renrijukebox.shuffle"), b -> sendButton(ImprovedJukeboxBlockEntity.BUTTON_SHUFFLE))
                .bounds(x + 76, y + CONTROL_ROW_Y, 54, 16).build());

        repeatButton = addRenderableWidget(Button.builder(
                Component.translatable("gui.renrijukebox.repeat"), b -> sendButton(ImprovedJukeboxBlockEntity.BUTTON_REPEAT))
                .bounds(x + 132, y + CONTROL_ROW_Y, 56, 16).build());

        extractButton = addRenderableWidget(Button.builder(
                Component.translatable("gui.renrijukebox.extract"), b -> sendButton(ImprovedJukeboxBlockEntity.BUTTON_EXTRACT_SELECTED))
                .bounds(x + 8, y + SELECTION_BUTTON_Y, 84, 16).build());

        blacklistButton = addRenderableWidget(Button.builder(
                Component.translatable("gui.renrijukebox.to_blacklist"), b -> sendButton(ImprovedJukeboxBlockEntity.BUTTON_TOGGLE_BLACKLIST))
                .bounds(x + 96, y + SELECTION_BUTTON_Y, 92, 16).build());
    }

    /**
     * Sends the id as a button click on this menu's containerId, and the server side decides what
     * the id means. Nothing is sent when gameMode is null.
     */
    private void sendButton(int id) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.gameMode != null) {
            mc.gameMode.handleInventoryButtonClick(this.menu.containerId, id);
        }
    }

    @Override
    protected void slotClicked(Slot slot, int slotId, int mouseButton,
                               ClickType type) {
        // Clicking one of the 50 disc slots selects it on the server (button ids from 10 on)
        if (slot != null && slotId >= 0 && slotId < ImprovedJukeboxMenu.RECORD_SLOTS) {
            // Clicking disc slot 7 sends BUTTON_SELECT_BASE + 7 and returns at once, so the usual
            // item pickup or move is skipped for disc slots.
            sendButton(ImprovedJukeboxBlockEntity.BUTTON_SELECT_BASE + slotId);
            return;
        }
        // Player inventory slots, which have ids from RECORD_SLOTS up, and clicks that hit no slot
        // get normal container handling.
        super.slotClicked(slot, slotId, mouseButton, type);
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // Labels are recomputed from the menu every tick rather than toggled locally on click. A
        // click therefore only shows its effect once the menu's state changes.
        playButton.setMessage(Component.literal(menu.isPlaying() ? "■" : "▶"));
        shuffleButton.setMessage(Component.translatable(
                menu.isShuffle() ? "gui.renrijukebox.shuffle_on" : "gui.renrijukebox.shuffle_off"));
        // Mode 1 shows "all" and 2 shows "one"; 0 and any other value fall back to "off".
        String repeatKey = switch (menu.getRepeatMode()) {
            case 1 -> "gui.renrijukebox.repeat_all";
            case 2 -> "gui.renrijukebox.repeat_one";
            default -> "gui.renrijukebox.repeat_off";
        };
        repeatButton.setMessage(Component.translatable(repeatKey));
        // A negative selected slot means nothing is selected. Both selection buttons are then
        // disabled, and the blacklist button shows the to-blacklist label.
        boolean hasSelection = menu.getSelectedSlot() >= 0;
        extractButton.active = hasSelection;
        blacklistButton.active = hasSelection;
        blacklistButton.setMessage(Component.translatable(
                hasSelection && menu.isSelectedBlacklisted()
                        ? "gui.renrijukebox.to_whitelist" : "gui.renrijukebox.to_blacklist"));
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;

        graphics.fill(x, y, x + this.imageWidth, y + this.imageHeight, PANEL_COLOR);

        int selected = menu.getSelectedSlot();

        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 10; col++) {
                // The index is row-major: row 2, column 3 gives 23, which is compared against the
                // selected slot and the blacklist.
                int index = col + row * 10;
                int sx = x + 8 + col * 18;
                int sy = y + GRID_Y + row * 18;
                int color;
                // The selection colour takes priority, so a selected slot that is also blacklisted
                // shows as selected.
                if (index == selected) {
                    color = SELECTED_SLOT_COLOR;
                } else if (menu.isSlotBlacklisted(index)) {
                    color = BLACKLIST_SLOT_COLOR;
                } else {
                    color = SLOT_COLOR;
                }
                // Each fill is 18 pixels square and reaches one pixel beyond the 16-pixel item
                // area on every side, which forms the slot border.
                graphics.fill(sx - 1, sy - 1, sx + 17, sy + 17, color);
            }
        }

        // Backgrounds for the 3 rows of 9 main inventory slots, followed by the hotbar row.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int sx = x + 8 + col * 18;
                int sy = y + PLAYER_INV_Y + row * 18;
                graphics.fill(sx - 1, sy - 1, sx + 17, sy + 17, SLOT_COLOR);
            }
        }

        for (int col = 0; col < 9; col++) {
            int sx = x + 8 + col * 18;
            int sy = y + HOTBAR_Y;
            graphics.fill(sx - 1, sy - 1, sx + 17, sy + 17, SLOT_COLOR);
        }
    }

    @Override
    protected List<Component> getTooltipFromContainerItem(ItemStack stack) {
        // The result is copied into an ArrayList so a line can be appended whatever kind of list
        // super returns. The registry check uses the item's full id string in namespace:path form.
        List<Component> tooltip = new ArrayList<>(super.getTooltipFromContainerItem(stack));
        // Only indices below 50 are disc slots, so the extra line appears only there, for a disc
        // the client playlist registry lists.
        if (this.hoveredSlot != null && this.hoveredSlot.index < ImprovedJukeboxMenu.RECORD_SLOTS
                && ClientPlaylistRegistry.isRegistered(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString())) {
            tooltip.add(Component.translatable("gui.renrijukebox.registered").withStyle(ChatFormatting.GRAY));
        }
        return tooltip;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // The tooltip is drawn after super.render so it appears on top of the slots and widgets.
        this.renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        int selected = menu.getSelectedSlot();
        // The slot number is shown 1-based, so selected index 0 displays as 1.
        Component selectionText = selected >= 0
                ? Component.translatable("gui.renrijukebox.selection", selected + 1)
                : Component.translatable("gui.renrijukebox.selection_none");
        // Label coordinates are relative to the panel's top-left corner. The text is dark grey and
        // drawn without a shadow.
        graphics.drawString(this.font, selectionText, 8, SELECTION_TEXT_Y, 0x404040, false);

        // super draws the title and the inventory label at inventoryLabelY.
        super.renderLabels(graphics, mouseX, mouseY);
    }
}
