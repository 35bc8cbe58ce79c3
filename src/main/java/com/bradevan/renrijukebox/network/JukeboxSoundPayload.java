package com.bradevan.renrijukebox.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server -> client: tells the client to play or stop the jukebox sound
 * for a given jukebox block position.
 *
 * @param pos position of the improved jukebox block
 * @param play true to start playback, false to stop
 * @param soundId the sound to play
 * @param seed random seed for the sound
 */
public record JukeboxSoundPayload(BlockPos pos, boolean play, ResourceLocation soundId, long seed)
        implements CustomPacketPayload {

    /**
     * The id must be unique among payload types so the packet is routed to this codec.
     */
    public static final Type<JukeboxSoundPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("renrijukebox", "jukebox_sound"));

    /**
     * Field order here is the wire order, and both sides must agree on it. soundId is sent even
     * when play is false. The seed is a variable-length long.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, JukeboxSoundPayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, JukeboxSoundPayload::pos,
                    ByteBufCodecs.BOOL,    JukeboxSoundPayload::play,
                    ResourceLocation.STREAM_CODEC, JukeboxSoundPayload::soundId,
                    ByteBufCodecs.VAR_LONG, JukeboxSoundPayload::seed,
                    JukeboxSoundPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
