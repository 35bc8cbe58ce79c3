// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.resources.model;

import java.util.function.Function;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public record Material(ResourceLocation atlasLocation, ResourceLocation texture) {
	public TextureAtlasSprite sprite() { return new TextureAtlasSprite(texture); }

	public VertexConsumer buffer(MultiBufferSource bufferSource, Function<ResourceLocation, RenderType> renderTypeGetter) {
		// Returns the buffer unwrapped; Minecraft remaps UVs into the sprite.
		return bufferSource.getBuffer(renderTypeGetter.apply(atlasLocation));
	}
}
