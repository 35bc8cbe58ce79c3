// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class Level {
	private static final BlockState AIR = new Block(BlockBehaviour.Properties.of()).defaultBlockState();
	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	private final RegistryAccess registryAccess;
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	private long gameTime;

	public Level(boolean isClientSide, RegistryAccess registryAccess) {
		this.isClientSide = isClientSide;
		this.registryAccess = registryAccess;
	}

	public RandomSource getRandom() { return random; }
	public RegistryAccess registryAccess() { return registryAccess; }
	public long getGameTime() { return gameTime; }
	public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, AIR); }
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	public List<BlockEntity> blockEntities() { return new ArrayList<>(blockEntities.values()); }
	public Map<BlockPos, BlockState> blockStates() { return new HashMap<>(states); }
	public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }
	public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, AIR, Block.UPDATE_ALL); }

	/**
	 * Flags are ignored here; the real level uses them for neighbour updates and client
	 * notification.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (old.equals(state)) return false;
		states.put(pos, state);
		old.onRemove(this, pos, state, false);
		BlockEntity blockEntity = getBlockEntity(pos);
		if (blockEntity != null) {
			blockEntity.setBlockState(state);
		} else if (state.getBlock() instanceof EntityBlock entityBlock) {
			blockEntity = entityBlock.newBlockEntity(pos, state);
			blockEntity.setLevel(this);
			blockEntities.put(pos, blockEntity);
		}
		return true;
	}

	public void tick() {
		gameTime++;
		blockEntities().forEach(this::tickBlockEntity);
	}

	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
		BlockState state = blockEntity.getBlockState();
		// Looks up the ticker on every tick, whereas the real level fetches it when the block
		// entity is added or its state changes.
		BlockEntityTicker<T> ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, (BlockEntityType<T>) blockEntity.getType());
		if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
	}
}
