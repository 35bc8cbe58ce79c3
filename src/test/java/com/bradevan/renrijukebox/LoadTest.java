/*
 * Checks, once the mod has loaded, that the registries hold the block, a BlockItem, the
 * block-entity type and the menu type under renrijukebox:improved_jukebox, the last two being the
 * very objects the mod's holders return. It also checks that both clientbound payload types, the
 * menu's screen constructor and the entity's renderer provider were registered.
 */
package com.bradevan.renrijukebox;

import static org.junit.jupiter.api.Assertions.*;

import com.bradevan.renrijukebox.block.ImprovedJukeboxBlock;
import com.bradevan.renrijukebox.block.ModBlockEntities;
import com.bradevan.renrijukebox.menu.ModMenuTypes;
import com.bradevan.renrijukebox.network.JukeboxSoundPayload;
import com.bradevan.renrijukebox.network.SyncPlaylistRegistryPayload;

import net.minecraft.client.gui.screens.MenuScreens;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loaderRegistersContentHandlersScreenAndRenderer() {
        // Creating a world runs JukeboxWorld's static block, which loads the mod before any
        // registry is read.
        new JukeboxWorld();
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("renrijukebox", "improved_jukebox");
        assertInstanceOf(ImprovedJukeboxBlock.class, BuiltInRegistries.BLOCK.get(id));
        assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.get(id));
        assertSame(ModBlockEntities.IMPROVED_JUKEBOX_BE.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id));
        assertSame(ModMenuTypes.IMPROVED_JUKEBOX_MENU.get(), BuiltInRegistries.MENU.get(id));
        assertTrue(PayloadRegistrar.CLIENTBOUND.containsKey(JukeboxSoundPayload.TYPE));
        assertTrue(PayloadRegistrar.CLIENTBOUND.containsKey(SyncPlaylistRegistryPayload.TYPE));
        assertNotNull(MenuScreens.getConstructor(ModMenuTypes.IMPROVED_JUKEBOX_MENU.get()));
        assertTrue(EntityRenderersEvent.RegisterRenderers.PROVIDERS.containsKey(ModBlockEntities.IMPROVED_JUKEBOX_BE.get()));
    }
}
