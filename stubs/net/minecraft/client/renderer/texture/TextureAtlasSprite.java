// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer.texture;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
	public TextureAtlasSprite(ResourceLocation texture) {
		String file = "/assets/" + texture.namespace() + "/textures/" + texture.path() + ".png";
		Objects.requireNonNull(TextureAtlasSprite.class.getResource(file), "Missing texture " + file);
	}

	/**
	 * UVs span the whole texture, not an atlas region.
	 */
	public float getU0() { return 0.0F; }
	public float getU1() { return 1.0F; }
	public float getV0() { return 0.0F; }
	public float getV1() { return 1.0F; }
}
