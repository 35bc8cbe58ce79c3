// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Acts at once on the server player's menu and world, sending no packets; the player argument is
 * ignored.
 */
public record MultiPlayerGameMode(ServerPlayer serverPlayer) {
	public InteractionResult useItemOn(BlockHitResult hit) {
		return serverPlayer.level().getBlockState(hit.getBlockPos()).useWithoutItem(serverPlayer.level(), serverPlayer, hit);
	}

	public void handleInventoryButtonClick(int containerId, int buttonId) {
		AbstractContainerMenu menu = serverPlayer.containerMenu;
		if (menu != null && menu.containerId == containerId && menu.clickMenuButton(serverPlayer, buttonId)) menu.broadcastChanges();
	}

	public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType, Player player) {
		AbstractContainerMenu menu = serverPlayer.containerMenu;
		if (menu == null || menu.containerId != containerId) return;
		menu.clicked(slotId, button, clickType, serverPlayer);
		menu.broadcastChanges();
	}
}
