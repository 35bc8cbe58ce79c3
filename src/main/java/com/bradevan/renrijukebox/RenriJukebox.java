/*
 * Mod entry point. The constructor attaches the block, item, block-entity and menu registers to
 * the mod event bus so that their holders resolve during loading. It then listens on the game bus
 * for logins, and each player who joins is sent the playlist registry as a payload.
 */
package com.bradevan.renrijukebox;

import com.bradevan.renrijukebox.block.ModBlockEntities;
import com.bradevan.renrijukebox.block.ModBlocks;
import com.bradevan.renrijukebox.block.ModItems;
import com.bradevan.renrijukebox.menu.ModMenuTypes;
import com.bradevan.renrijukebox.network.SyncPlaylistRegistryPayload;
import com.bradevan.renrijukebox.registry.BradevanJukeboxRegistry;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@Mod("renrijukebox")
public class RenriJukebox {

    public RenriJukebox(IEventBus modEventBus) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenuTypes.MENU_TYPES.register(modEventBus);
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class, RenriJukebox::onPlayerLoggedIn);
    }

    /** A player who logs in gets the whole playlist registry of the world. */
    private static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only a server-side player is sent anything, and the set comes from that player's own
        // level, for example minecraft:music_disc_13 and minecraft:music_disc_cat once both kinds
        // have been shift-clicked into jukeboxes.
        if (event.getEntity() instanceof ServerPlayer player) {
            PacketDistributor.sendToPlayer(player,
                    new SyncPlaylistRegistryPayload(BradevanJukeboxRegistry.get(player.serverLevel()).getAll()));
        }
    }
}
