/*
 * Wraps the full set of registered disc id strings for sending to clients, with a type id under
 * the mod namespace and a codec for its single field.
 */
package com.bradevan.renrijukebox.network;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * S2C packet sending all registered disc IDs to the client.
 */
public record SyncPlaylistRegistryPayload(Set<String> registeredDiscIds) implements CustomPacketPayload {

    public static final Type<SyncPlaylistRegistryPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("renrijukebox", "sync_playlist_registry"));

    /**
     * Encodes the size as a VarInt followed by each id as a length-prefixed UTF-8 string; decoding
     * fills a new HashSet, so duplicates collapse and order is not kept.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncPlaylistRegistryPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.collection(
                            HashSet::new,
                            ByteBufCodecs.STRING_UTF8),
                    SyncPlaylistRegistryPayload::registeredDiscIds,
                    SyncPlaylistRegistryPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
