/*
 * Registers the block entity type for the improved jukebox in the renrijukebox namespace, binding
 * ImprovedJukeboxBlockEntity's constructor to the IMPROVED_JUKEBOX block.
 */
package com.bradevan.renrijukebox.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "renrijukebox");

    /**
     * The supplier runs during registration, so ModBlocks.IMPROVED_JUKEBOX.get() must already
     * resolve; null means no data fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ImprovedJukeboxBlockEntity>> IMPROVED_JUKEBOX_BE =
            BLOCK_ENTITIES.register("improved_jukebox",
                    () -> BlockEntityType.Builder.of(ImprovedJukeboxBlockEntity::new,
                            ModBlocks.IMPROVED_JUKEBOX.get()).build(null));
}
