// Stand-in for Minecraft 1.21.1.
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

public interface VertexConsumer {
	VertexConsumer addVertex(Vector3f position);

	default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) { return addVertex(pose.pose().transformPosition(x, y, z, new Vector3f())); }
	/**
	 * These setters ignore their arguments, whereas in Minecraft they write vertex data.
	 */
	default VertexConsumer setColor(int red, int green, int blue, int alpha) { return this; }
	default VertexConsumer setUv(float u, float v) { return this; }
	default VertexConsumer setOverlay(int overlay) { return this; }
	default VertexConsumer setLight(int light) { return this; }
	default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
}
