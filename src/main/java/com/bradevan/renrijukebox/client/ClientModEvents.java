/*
 * Hooks client-only setup into the mod event bus. When the game asks for menu screens, it binds
 * the jukebox menu type to ImprovedJukeboxScreen. When it asks for block entity renderers, it
 * binds the jukebox block entity type to the spinning-disc renderer. Both handlers fire during
 * client startup, before any jukebox is opened or drawn.
 */
package com.bradevan.renrijukebox.client;

import com.bradevan.renrijukebox.block.ModBlockEntities;
import com.bradevan.renrijukebox.menu.ModMenuTypes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "renrijukebox", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void onRegisterScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenuTypes.IMPROVED_JUKEBOX_MENU.get(),
                (menu, playerInventory, title) ->
                        new ImprovedJukeboxScreen(menu, playerInventory, title));
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.IMPROVED_JUKEBOX_BE.get(),
                ImprovedJukeboxRenderer::new);
    }
}
