/*
 * Runs the mod end to end from main. The mod is loaded for the client, one player gets discs 13
 * and cat in hotbar slots 0 and 1, and an improved jukebox placed at (0, 64, 0) is right-clicked
 * open. Each later step is a GUI click made through click, which advances the server one tick and
 * prints the client's playing sounds, so each printed line shows what one click did. The run ends
 * by writing a render of the screen to a PNG under target.
 */
package example;

import java.io.File;

import javax.imageio.ImageIO;

import com.bradevan.renrijukebox.RenriJukebox;
import com.bradevan.renrijukebox.block.ModBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * The host's part, played through the stand-in in stubs/. Clicks are at GUI points: the jukebox
 * panel's corner is at (22, 4), so the first disc slot is at (38, 36) and ▶ at (62, 16).
 */
public final class JukeboxExample {
    public static void main(String[] args) throws Exception {
        ModLoader.load(RenriJukebox.class, Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        server.addPlayer().getInventory().setItem(0, new ItemStack(Items.MUSIC_DISC_13));
        server.players().get(0).getInventory().setItem(1, new ItemStack(Items.MUSIC_DISC_CAT));
        BlockPos pos = new BlockPos(0, 64, 0);
        server.overworld().setBlock(pos, ModBlocks.IMPROVED_JUKEBOX.get().defaultBlockState(), 3);
        Minecraft mc = Minecraft.getInstance();
        mc.gameMode.useItemOn(new BlockHitResult(pos));
        System.out.println("right-click opens " + mc.screen.getClass().getSimpleName());
        Screen.shiftDown = true;
        // Shift is held for both clicks, which hit hotbar slots 0 and 1: panel points (16, 230)
        // and (34, 230) plus the corner offset (22, 4).
        click(server, 38, 234, "shift-click the hotbar's disc 13");
        click(server, 56, 234, "shift-click the hotbar's disc cat");
        Screen.shiftDown = false;
        click(server, 62, 16, "▶");
        int ticks = 0;
        // Counts server ticks until the sound list differs from the one at the start, for example
        // when the song ends.
        for (String first = playing(mc); playing(mc).equals(first); ticks++) server.tick();
        System.out.println(ticks + " ticks later, playing " + playing(mc));
        click(server, 56, 36, "select disc 2");
        click(server, 164, 142, "Blacklist");
        click(server, 38, 36, "select disc 1");
        File png = new File("target/jukebox-screen.png");
        ImageIO.write(mc.renderScreen(38, 234), "png", png);
        System.out.println("screen saved to " + png.getAbsolutePath());
    }

    private static void click(MinecraftServer server, int x, int y, String what) {
        Minecraft.getInstance().screen.mouseClicked(x, y, 0);
        server.tick();
        System.out.println(what + ": playing " + playing(Minecraft.getInstance()));
    }

    /**
     * Prints for example [minecraft:music_disc.cat at 0.5 64.5 0.5] for a disc sounding at the
     * block's centre, or [] when nothing plays.
     */
    private static String playing(Minecraft mc) {
        return mc.getSoundManager().getPlaying().stream().map(s -> s.getLocation() + " at " + s.getX() + " " + s.getY() + " " + s.getZ()).toList().toString();
    }
}
