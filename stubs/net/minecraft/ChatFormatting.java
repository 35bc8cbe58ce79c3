// Stand-in for Minecraft 1.21.1.
package net.minecraft;

public enum ChatFormatting {
	/**
	 * Minecraft has many more values.
	 */
	GRAY(0xAAAAAA), GREEN(0x55FF55);

	private final int color;

	ChatFormatting(int color) { this.color = color; }

	public Integer getColor() { return color; }
}
