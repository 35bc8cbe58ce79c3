/*
 * Registers the two server-to-client payloads on the mod event bus. Each handler queues its work
 * onto the client's main thread rather than running it on the network thread: one starts or stops
 * jukebox sound, and one hands the received disc-id set to the client registry's setAll.
 */
package com.bradevan.renrijukebox.network;

import com.bradevan.renrijukebox.client.ClientPlaylistRegistry;
import com.bradevan.renrijukebox.client.JukeboxSoundManager;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "renrijukebox", bus = EventBusSubscriber.Bus.MOD)
public final class JukeboxNetwork {

    private JukeboxNetwork() {}

    @SubscribeEvent
    public static void onRegister(RegisterPayloadHandlersEvent event) {
        // Client and server must register the same version string for this channel to match.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(
                JukeboxSoundPayload.TYPE,
                JukeboxSoundPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> JukeboxSoundManager.handle(payload))
        );
        registrar.playToClient(
                SyncPlaylistRegistryPayload.TYPE,
                SyncPlaylistRegistryPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> ClientPlaylistRegistry.setAll(payload.registeredDiscIds()))
        );
    }
}
