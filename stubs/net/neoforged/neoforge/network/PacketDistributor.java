// Stand-in for NeoForge.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { PayloadRegistrar.deliverToClient(payload); }

	public static void sendToAllPlayers(CustomPacketPayload payload) {
		MinecraftServer.current().players().forEach(player -> sendToPlayer(player, payload));
	}

	/**
	 * Ignores chunkPos, sending to each player in the level; NeoForge sends only to players
	 * tracking that chunk.
	 */
	public static void sendToPlayersTrackingChunk(ServerLevel level, ChunkPos chunkPos, CustomPacketPayload payload) {
		MinecraftServer.current().players().stream().filter(player -> player.level() == level).forEach(player -> sendToPlayer(player, payload));
	}
}
