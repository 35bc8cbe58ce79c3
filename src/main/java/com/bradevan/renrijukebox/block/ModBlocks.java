package com.bradevan.renrijukebox.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Blocks under the "renrijukebox" namespace. BLOCKS has to be registered on the mod event bus for
 * this holder to resolve.
 */
public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(BuiltInRegistries.BLOCK, "renrijukebox");

    public static final DeferredHolder<Block, ImprovedJukeboxBlock> IMPROVED_JUKEBOX =
            BLOCKS.register("improved_jukebox", () -> new ImprovedJukeboxBlock(BlockBehaviour.Properties.of()));
}
