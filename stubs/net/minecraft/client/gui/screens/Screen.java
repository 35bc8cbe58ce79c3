// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui.screens;

import java.awt.Font;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	/**
	 * Set directly rather than read from the keyboard, which Minecraft's hasShiftDown does.
	 */
	public static boolean shiftDown;
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<Button> children = new ArrayList<>();

	protected Screen(Component title) { this.title = title; }

	public static boolean hasShiftDown() { return shiftDown; }
	public List<Button> children() { return children; }
	protected void init() {}
	public void tick() {}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		children.clear();
		init();
	}

	protected <T extends Button> T addRenderableWidget(T widget) {
		children.add(widget);
		return widget;
	}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		children.forEach(button -> button.render(graphics, mouseX, mouseY, partialTick));
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		return children.stream().anyMatch(widget -> widget.mouseClicked(mouseX, mouseY, button));
	}
}
