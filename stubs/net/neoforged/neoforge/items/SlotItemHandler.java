// Stand-in for NeoForge.
package net.neoforged.neoforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
	private final ItemStackHandler itemHandler;

	public SlotItemHandler(ItemStackHandler itemHandler, int index, int x, int y) {
		// Passes a null container, where NeoForge passes an empty one.
		super(null, index, x, y);
		this.itemHandler = itemHandler;
	}

	@Override public ItemStack getItem() { return itemHandler.getStackInSlot(getContainerSlot()); }
	@Override public void set(ItemStack stack) { itemHandler.setStackInSlot(getContainerSlot(), stack); }
}
