/*
 * Registers the jukebox menu type under the mod namespace; its client factory reads the block
 * position the server wrote into the open-menu buffer and builds the menu from the block entity
 * found there.
 */
package com.bradevan.renrijukebox.menu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(BuiltInRegistries.MENU, "renrijukebox");

    public static final DeferredHolder<MenuType<?>, MenuType<ImprovedJukeboxMenu>> IMPROVED_JUKEBOX_MENU =
            MENU_TYPES.register("improved_jukebox", () -> IMenuTypeExtension.create((windowId, inv, buf) -> {
                BlockPos pos = buf.readBlockPos();
                return new ImprovedJukeboxMenu(windowId, inv, pos);
            }));
}
