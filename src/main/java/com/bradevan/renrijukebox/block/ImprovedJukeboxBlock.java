/*
 * Defines the jukebox block, whose state carries a PLAYING flag that starts false; the block
 * entity does the work and the block only wires it to the world. On the server, right-clicks open
 * the entity's menu, ticks run playback through serverTick, and a real replacement of the block
 * tells the entity to stop.
 */
package com.bradevan.renrijukebox.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * 改良唱机方块。PLAYING 跟随方块实体的播放状态，供渲染器使用。
 */
public class ImprovedJukeboxBlock extends Block implements EntityBlock {

    public static final BooleanProperty PLAYING = BooleanProperty.create("playing");

    public ImprovedJukeboxBlock(Properties properties) {
        super(properties);
        registerDefaultState(this.stateDefinition.any().setValue(PLAYING, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The property has to be declared here because registerDefaultState in the constructor
        // sets PLAYING, and a state rejects a property it does not declare.
        builder.add(PLAYING);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ImprovedJukeboxBlockEntity(pos, state);
    }

    /** Playback runs on the server only; clients hear it through payloads. */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The server lambda casts the entity; the cast holds because newBlockEntity only ever
        // makes an ImprovedJukeboxBlockEntity for this block.
        return level.isClientSide ? null
                : (lvl, pos, st, be) -> ImprovedJukeboxBlockEntity.serverTick(lvl, pos, st, (ImprovedJukeboxBlockEntity) be);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // ModMenuTypes reads exactly this position back on the client.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof ImprovedJukeboxBlockEntity be) {
            player.openMenu(be, pos);
        }
        // sidedSuccess gives SUCCESS on the client, which swings the hand, and CONSUME on the
        // server, even when no jukebox entity was found.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A PLAYING change keeps the block, so only a real replacement stops the sound.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof ImprovedJukeboxBlockEntity be) {
            be.onBlockRemoved();
        }
        // The entity is told first because super.onRemove removes the block entity once the block
        // changes, and after that getBlockEntity would find nothing.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
