/*
 * Adds a green "playlist registered" line to the tooltip of any item stack whose custom data has
 * the BradevanPlaylistRegistered flag set to true. Stacks without custom data, and stacks whose
 * tag lacks the flag or has it set to false, keep their tooltip unchanged.
 */
package com.bradevan.renrijukebox.client;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber
public class TooltipEvents {
    public static final String PLAYLIST_TAG = "BradevanPlaylistRegistered";

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return;
        // copyTag returns a copy, so reading it leaves the stack's data untouched. getBoolean
        // reads a missing key as false.
        CompoundTag tag = data.copyTag();
        if (tag.getBoolean(PLAYLIST_TAG)) {
            event.getToolTip().add(Component.translatable("gui.renrijukebox.playlist_registered")
                    .withStyle(ChatFormatting.GREEN));
        }
    }
}
