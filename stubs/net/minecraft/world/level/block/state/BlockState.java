// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public record BlockState(Block getBlock, Map<BooleanProperty, Boolean> values) {
	public BlockState {
		values = Map.copyOf(values);
	}

	public boolean is(Block block) { return getBlock == block; }
	public boolean hasProperty(BooleanProperty property) { return values.containsKey(property); }
	public boolean hasBlockEntity() { return getBlock instanceof EntityBlock; }

	public boolean getValue(BooleanProperty property) {
		if (!hasProperty(property)) throw new IllegalArgumentException("No property " + property.getName());
		return values.get(property);
	}

	/**
	 * Builds a fresh state on every call, even when the value is unchanged; Minecraft returns a
	 * shared precomputed instance, so == between states can differ.
	 */
	public BlockState setValue(BooleanProperty property, boolean value) {
		getValue(property);
		Map<BooleanProperty, Boolean> changed = new HashMap<>(values);
		changed.put(property, value);
		return new BlockState(getBlock, changed);
	}

	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
		return getBlock.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
	}

	public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		getBlock.onRemove(this, level, pos, newState, movedByPiston);
	}
}
