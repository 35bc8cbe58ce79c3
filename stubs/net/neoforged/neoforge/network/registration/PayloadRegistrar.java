// Stand-in for NeoForge.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	/** Delivers a payload of each registered type: encoded into a buffer, decoded, handed to its handler. */
	public static final Map<CustomPacketPayload.Type<?>, Consumer<CustomPacketPayload>> CLIENTBOUND = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		CLIENTBOUND.put(type, payload -> {
			RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
			codec.encode(buffer, (T) payload);
			// The context runs enqueued work at once on the calling thread, where NeoForge queues
			// it for the main thread.
			handler.handle(codec.decode(buffer), Runnable::run);
		});
		return this;
	}

	public static void deliverToClient(CustomPacketPayload payload) {
		Objects.requireNonNull(CLIENTBOUND.get(payload.type()), "Unregistered payload " + payload.type().id()).accept(payload);
	}
}
