package com.bradevan.renrijukebox;

import java.util.List;

import com.bradevan.renrijukebox.block.ImprovedJukeboxBlockEntity;
import com.bradevan.renrijukebox.block.ModBlocks;
import com.bradevan.renrijukebox.client.ImprovedJukeboxScreen;
import com.bradevan.renrijukebox.menu.ImprovedJukeboxMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * The mod loaded once through the stand-in loader, and for each test a new world with one player
 * and an improved jukebox at POS. Clicks use the screen's panel coordinates.
 */
final class JukeboxWorld {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    static final int[] PREV = {18, 12}, PLAY = {40, 12}, NEXT = {62, 12}, SHUFFLE = {103, 12}, REPEAT = {160, 12},
            EXTRACT = {50, 138}, BLACKLIST = {142, 138};

    static {
        try {
            ModLoader.load(RenriJukebox.class, Dist.CLIENT);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    final MinecraftServer server = new MinecraftServer();
    final ServerPlayer player = server.addPlayer();
    final Minecraft mc = Minecraft.getInstance();

    JukeboxWorld() {
        place(POS);
    }

    void place(BlockPos pos) {
        server.overworld().setBlock(pos, ModBlocks.IMPROVED_JUKEBOX.get().defaultBlockState(), Block.UPDATE_ALL);
    }

    ImprovedJukeboxBlockEntity jukebox() {
        return (ImprovedJukeboxBlockEntity) server.overworld().getBlockEntity(POS);
    }

    /** Right-clicks the jukebox at pos and returns the screen that opened. */
    ImprovedJukeboxScreen open(BlockPos pos) {
        mc.gameMode.useItemOn(new BlockHitResult(pos));
        return (ImprovedJukeboxScreen) mc.screen;
    }

    ImprovedJukeboxMenu clientMenu() {
        return (ImprovedJukeboxMenu) mc.player.containerMenu;
    }

    void click(int[] at) {
        mc.screen.mouseClicked(22 + at[0], 4 + at[1], 0);
        server.tick();
    }

    static int[] discSlot(int index) {
        return new int[] {16 + index % 10 * 18, 32 + index / 10 * 18};
    }

    /** Right-clicks the jukebox at POS and shift-clicks the stacks in. */
    void openWith(ItemStack... stacks) {
        open(POS);
        shiftClickIn(stacks);
    }

    /** Puts each stack into the hotbar slot of its position and shift-clicks it on the open screen. */
    void shiftClickIn(ItemStack... stacks) {
        for (int i = 0; i < stacks.length; i++) {
            player.getInventory().setItem(i, stacks[i]);
            Screen.shiftDown = true;
            click(new int[] {16 + i * 18, 230});
            Screen.shiftDown = false;
        }
    }

    Button button(int index) {
        return mc.screen.children().get(index);
    }

    List<String> playing() {
        return mc.getSoundManager().getPlaying().stream().map(sound -> sound.getLocation().toString()).toList();
    }

    /** The colour that the screen shows at the panel point (x, y). */
    int pixel(int x, int y) {
        return mc.renderScreen(-100, -100).getRGB((22 + x) * 2, (4 + y) * 2);
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }
}
