// Stand-in for Minecraft 1.21.1.
package net.minecraft.client;

import java.awt.Font;
import java.awt.image.BufferedImage;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Level level;
	public Player player;
	public MultiPlayerGameMode gameMode;
	public Screen screen;
	public final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
	private SoundManager soundManager;

	public static Minecraft getInstance() { return INSTANCE; }
	public SoundManager getSoundManager() { return soundManager; }

	public void joinLevel(Level level) {
		this.level = level;
		screen = null;
		soundManager = new SoundManager();
	}

	public void joinAs(ServerPlayer serverPlayer) {
		player = new Player(level);
		gameMode = new MultiPlayerGameMode(serverPlayer);
	}

	/**
	 * Every screen gets a fixed 240 by 256 GUI size here, whereas Minecraft uses the window's
	 * scaled size.
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) screen.init(this, 240, 256);
	}

	public void tick() {
		level.tick();
		if (screen != null) screen.tick();
		soundManager.tick();
	}

	/**
	 * renderScreen and renderFrame do not exist in Minecraft, which draws to its window each
	 * frame.
	 */
	public BufferedImage renderScreen(int mouseX, int mouseY) {
		BufferedImage image = new BufferedImage(480, 512, BufferedImage.TYPE_INT_ARGB);
		if (screen != null) screen.render(new GuiGraphics(image, 2), mouseX, mouseY, 0.0F);
		return image;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public MultiBufferSource.BufferSource renderFrame(float partialTick) {
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		for (BlockEntity blockEntity : level.blockEntities()) {
			BlockEntityRendererProvider provider = EntityRenderersEvent.RegisterRenderers.PROVIDERS.get(blockEntity.getType());
			if (provider == null) continue;
			PoseStack poseStack = new PoseStack();
			poseStack.translate(blockEntity.getBlockPos().getX(), blockEntity.getBlockPos().getY(), blockEntity.getBlockPos().getZ());
			provider.create(new BlockEntityRendererProvider.Context())
					.render(blockEntity, partialTick, poseStack, buffers, 0xF000F0, OverlayTexture.NO_OVERLAY);
		}
		return buffers;
	}
}
