// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected int imageWidth = 176, imageHeight = 166, titleLabelX = 8, titleLabelY = 6, inventoryLabelX = 8, inventoryLabelY = 72;
	protected int leftPos, topPos;
	protected Slot hoveredSlot;

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.menu = menu;
	}

	protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
	protected void containerTick() {}
	@Override public final void tick() { containerTick(); }
	protected List<Component> getTooltipFromContainerItem(ItemStack stack) { return stack.getTooltipLines(); }

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderBg(graphics, partialTick, mouseX, mouseY);
		super.render(graphics, mouseX, mouseY, partialTick);
		graphics.pose().pushPose();
		graphics.pose().translate(leftPos, topPos, 0);
		hoveredSlot = findSlot(mouseX, mouseY);
		for (Slot slot : menu.slots) {
			// Only the item is drawn here; Minecraft also draws stack counts and other
			// decorations.
			if (slot.hasItem()) graphics.renderItem(slot.getItem(), slot.x, slot.y);
		}
		renderLabels(graphics, mouseX, mouseY);
		graphics.pose().popPose();
	}

	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		graphics.drawString(font, title, titleLabelX, titleLabelY, 0x404040, false);
		// Fixed English text here; Minecraft shows the player inventory's translated name.
		graphics.drawString(font, Component.literal("Inventory"), inventoryLabelX, inventoryLabelY, 0x404040, false);
	}

	protected void renderTooltip(GuiGraphics graphics, int x, int y) {
		if (hoveredSlot != null && hoveredSlot.hasItem()) graphics.renderComponentTooltip(font, getTooltipFromContainerItem(hoveredSlot.getItem()), x, y);
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (super.mouseClicked(mouseX, mouseY, button)) return true;
		Slot slot = findSlot(mouseX, mouseY);
		if (slot != null) slotClicked(slot, slot.index, button, hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
		return slot != null;
	}

	protected void slotClicked(Slot slot, int slotId, int mouseButton, ClickType type) {
		minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slotId, mouseButton, type, minecraft.player);
	}

	private Slot findSlot(double mouseX, double mouseY) {
		return menu.slots.stream().filter(slot -> mouseX - leftPos - slot.x >= -1 && mouseX - leftPos - slot.x < 17
				&& mouseY - topPos - slot.y >= -1 && mouseY - topPos - slot.y < 17).findFirst().orElse(null);
	}
}
