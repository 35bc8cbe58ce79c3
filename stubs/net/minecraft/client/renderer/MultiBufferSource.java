// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Vector3f;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType renderType);

	/**
	 * Only records vertex positions per render type; nothing is drawn.
	 */
	class BufferSource implements MultiBufferSource {
		public final Map<RenderType, List<Vector3f>> vertices = new HashMap<>();

		@Override
		public VertexConsumer getBuffer(RenderType renderType) {
			List<Vector3f> list = vertices.computeIfAbsent(renderType, type -> new ArrayList<>());
			return new VertexConsumer() {
				@Override
				public VertexConsumer addVertex(Vector3f position) {
					list.add(position);
					return this;
				}
			};
		}
	}
}
