// Stand-in for Minecraft 1.21.1.
package net.minecraft.network;

import io.netty.buffer.*;
import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf extends UnpooledHeapByteBuf {
	/**
	 * A standalone heap buffer with no registry access.
	 */
	public RegistryFriendlyByteBuf() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }

	public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
		BlockPos.STREAM_CODEC.encode(this, pos);
		return this;
	}

	public BlockPos readBlockPos() { return BlockPos.STREAM_CODEC.decode(this); }
}
