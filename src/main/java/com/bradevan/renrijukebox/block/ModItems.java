/*
 * Registers a plain block item that places the improved jukebox, id improved_jukebox in the
 * renrijukebox namespace.
 */
package com.bradevan.renrijukebox.block;

import net.minecraft.world.item.BlockItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("renrijukebox");

    public static final DeferredItem<BlockItem> IMPROVED_JUKEBOX =
            ITEMS.registerSimpleBlockItem("improved_jukebox", ModBlocks.IMPROVED_JUKEBOX);
}
