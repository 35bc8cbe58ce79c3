// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage;
	public int particlesSent;

	public ServerLevel(MinecraftServer server, Map<String, CompoundTag> savedData) {
		super(false, server.registryAccess());
		this.server = server;
		this.dataStorage = new DimensionDataStorage(savedData, server.registryAccess());
	}

	public MinecraftServer getServer() { return server; }
	public DimensionDataStorage getDataStorage() { return dataStorage; }

	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		boolean changed = super.setBlock(pos, state, flags);
		// Copies the change straight into the client level, whereas the real server sends a block
		// update to the client.
		if (changed && (flags & Block.UPDATE_CLIENTS) != 0) Minecraft.getInstance().level.setBlock(pos, state, flags);
		return changed;
	}

	public int sendParticles(Object type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		particlesSent++;
		return 1;
	}
}
