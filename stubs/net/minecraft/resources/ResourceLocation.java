// Stand-in for Minecraft 1.21.1.
package net.minecraft.resources;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.*;

/**
 * No character checks; Minecraft rejects invalid namespaces and paths.
 */
public record ResourceLocation(String namespace, String path) {
	public static final StreamCodec<ByteBuf, ResourceLocation> STREAM_CODEC =
			ByteBufCodecs.STRING_UTF8.map(ResourceLocation::parse, ResourceLocation::toString);

	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
	public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }

	public static ResourceLocation parse(String id) {
		int colon = id.indexOf(':');
		return colon < 0 ? withDefaultNamespace(id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
	}

	@Override public String toString() { return namespace + ":" + path; }
}
