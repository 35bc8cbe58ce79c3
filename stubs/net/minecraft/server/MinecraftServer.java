// Stand-in for Minecraft 1.21.1.
package net.minecraft.server;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
	private static MinecraftServer current;
	private final RegistryAccess registryAccess = new RegistryAccess(Items.SONGS);
	private final List<ServerPlayer> players = new ArrayList<>();
	private ServerLevel overworld = new ServerLevel(this, Map.of());

	public MinecraftServer() {
		Minecraft.getInstance().joinLevel(new Level(true, registryAccess));
		Minecraft.getInstance().gameMode = null;
		current = this;
	}

	public static MinecraftServer current() { return current; }
	public RegistryAccess registryAccess() { return registryAccess; }
	public ServerLevel overworld() { return overworld; }
	public List<ServerPlayer> players() { return players; }

	public ServerPlayer addPlayer() {
		ServerPlayer player = new ServerPlayer(overworld);
		players.add(player);
		if (Minecraft.getInstance().gameMode == null) Minecraft.getInstance().joinAs(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	/**
	 * Ticks server and client in one call on one thread, where Minecraft runs them on separate
	 * threads.
	 */
	public void tick() {
		overworld.tick();
		players.forEach(player -> {
			if (player.containerMenu != null) player.containerMenu.broadcastChanges();
		});
		Minecraft.getInstance().tick();
	}

	public void saveAndReload() {
		ServerLevel old = overworld;
		overworld = new ServerLevel(this, old.getDataStorage().save());
		Minecraft.getInstance().joinLevel(new Level(true, registryAccess));
		old.blockStates().forEach((pos, state) -> overworld.setBlock(pos, state, Block.UPDATE_ALL));
		for (BlockEntity saved : old.blockEntities()) {
			overworld.getBlockEntity(saved.getBlockPos()).loadWithComponents(saved.saveWithoutMetadata(registryAccess), registryAccess);
		}
		for (Player player : players) {
			player.setLevel(overworld);
			player.containerMenu = null;
		}
		Minecraft.getInstance().player.setLevel(Minecraft.getInstance().level);
	}
}
