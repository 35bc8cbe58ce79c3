// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.util.List;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

public class GuiGraphics {
	private final Graphics2D graphics;
	private final PoseStack pose = new PoseStack();

	public GuiGraphics(BufferedImage image, int scale) {
		graphics = image.createGraphics();
		graphics.scale(scale, scale);
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	}

	public PoseStack pose() { return pose; }

	private Vector3f at(int x, int y, int argb) {
		graphics.setColor(new Color((argb & 0xFC000000) == 0 ? argb | 0xFF000000 : argb, true));
		return pose.last().pose().transformPosition(new Vector3f(x, y, 0));
	}

	public void fill(int x1, int y1, int x2, int y2, int argb) {
		Vector3f from = at(x1, y1, argb);
		graphics.fillRect((int) from.x, (int) from.y, x2 - x1, y2 - y1);
	}

	/**
	 * dropShadow is ignored here; Minecraft draws a shadow when it is true.
	 */
	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		Vector3f from = at(x, y, color);
		graphics.setFont(font);
		graphics.drawString(text.getString(), from.x, from.y + 7);
		return x + width(font, text);
	}

	public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
		drawString(font, text, centerX - width(font, text) / 2, y, color, true);
	}

	private int width(Font font, Component text) { return graphics.getFontMetrics(font).stringWidth(text.getString()); }

	public void renderItem(ItemStack stack, int x, int y) {
		// Fills a square coloured from the hash of the item's id, where Minecraft draws the item's
		// model.
		fill(x, y, x + 16, y + 16, 0xFF000000 | BuiltInRegistries.ITEM.getKey(stack.getItem()).hashCode());
	}

	public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) {
		int width = lines.stream().mapToInt(line -> width(font, line)).max().orElse(0);
		fill(x + 8, y - 16, x + 14 + width, y - 12 + lines.size() * 10, 0xF0100010);
		for (int i = 0; i < lines.size(); i++) {
			Component line = lines.get(i);
			drawString(font, line, x + 11, y - 14 + i * 10, line.getFormat() == null ? 0xFFFFFF : line.getFormat().getColor(), true);
		}
	}
}
