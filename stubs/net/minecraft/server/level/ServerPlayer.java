// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	private int containerCounter;

	public ServerPlayer(ServerLevel level) { super(level); }

	public ServerLevel serverLevel() { return (ServerLevel) level(); }

	@Override
	public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
		containerCounter = containerCounter % 100 + 1;
		containerMenu = provider.createMenu(containerCounter, getInventory(), this);
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		extraData.accept(buf);
		Player client = Minecraft.getInstance().player;
		// Builds the client menu and screen directly from the same buffer, whereas the real player
		// sends an open-screen packet.
		client.containerMenu = containerMenu.remote = containerMenu.getType().create(containerCounter, client.getInventory(), buf);
		Minecraft.getInstance().setScreen(MenuScreens.create(containerMenu.getType(), client.containerMenu, client.getInventory(),
				provider.getDisplayName()));
		containerMenu.broadcastChanges();
		return OptionalInt.of(containerCounter);
	}
}
