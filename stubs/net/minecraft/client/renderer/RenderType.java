// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer;

public final class RenderType {
	private static final RenderType CUTOUT = new RenderType();

	/**
	 * A shared bare object here, with none of Minecraft's render state.
	 */
	public static RenderType cutout() { return CUTOUT; }
}
