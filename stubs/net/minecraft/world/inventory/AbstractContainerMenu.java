// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();
	private final List<ContainerData> dataSlots = new ArrayList<>();
	private final MenuType<?> menuType;
	public final int containerId;
	public AbstractContainerMenu remote;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() { return menuType; }
	protected void addDataSlots(ContainerData data) { dataSlots.add(data); }
	public boolean clickMenuButton(Player player, int id) { return false; }
	public abstract ItemStack quickMoveStack(Player player, int index);
	public abstract boolean stillValid(Player player);

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
		return access.evaluate((level, pos) -> level.getBlockState(pos).is(block), true);
	}

	public void clicked(int slotId, int button, ClickType clickType, Player player) {
		// Only QUICK_MOVE clicks do anything here; the real menu handles every click type.
		if (clickType != ClickType.QUICK_MOVE) return;
		ItemStack moved = quickMoveStack(player, slotId);
		while (!moved.isEmpty() && ItemStack.isSameItem(slots.get(slotId).getItem(), moved)) moved = quickMoveStack(player, slotId);
	}

	public void broadcastChanges() {
		// Writes straight into the client menu instead of sending packets.
		if (remote == null) return;
		for (int i = 0; i < slots.size(); i++) remote.slots.get(i).set(slots.get(i).getItem().copy());
		for (int d = 0; d < dataSlots.size(); d++) {
			for (int i = 0; i < dataSlots.get(d).getCount(); i++) remote.dataSlots.get(d).set(i, dataSlots.get(d).get(i));
		}
	}
}
