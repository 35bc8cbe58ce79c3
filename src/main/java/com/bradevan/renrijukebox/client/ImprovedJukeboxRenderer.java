/*
 * Draws a flat textured disc spinning above an improved jukebox while its block state says it is
 * playing. render checks the PLAYING property and derives a rotation angle from world game time
 * plus the partial tick. It then moves the pose to the block's centre at disc height and emits one
 * upward-facing quad through quad and vertex, using the disc sprite's UV bounds in the block
 * atlas. The pose is pushed and popped so the transform does not carry over into other rendering.
 */
package com.bradevan.renrijukebox.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.bradevan.renrijukebox.block.ImprovedJukeboxBlock;
import com.bradevan.renrijukebox.block.ImprovedJukeboxBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class ImprovedJukeboxRenderer implements BlockEntityRenderer<ImprovedJukeboxBlockEntity> {

    private static final Material DISC_MATERIAL = new Material(
            TextureAtlas.LOCATION_BLOCKS,
            ResourceLocation.fromNamespaceAndPath("renrijukebox", "block/improved_jukebox_disc")
    );

    /**
     * Height of the disc in block units, slightly below the top face of the block.
     */
    private static final float DISC_Y = 0.94f;
    /**
     * Half the quad's side, so the disc spans 0.68 of a block, centred on the block.
     */
    private static final float HALF = 0.34f;

    public ImprovedJukeboxRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(ImprovedJukeboxBlockEntity be, float partialTick,
                       PoseStack poseStack, MultiBufferSource bufferSource,
                       int packedLight, int packedOverlay) {
        BlockState state = be.getBlockState();
        // A block without the PLAYING property, or one that is not playing, draws nothing.
        if (!state.hasProperty(ImprovedJukeboxBlock.PLAYING) || !state.getValue(ImprovedJukeboxBlock.PLAYING)) return;

        long gameTime = be.getLevel() != null ? be.getLevel().getGameTime() : 0;
        // The disc turns 10 degrees per tick, and adding partialTick smooths the motion between
        // ticks. For example, at game time 40 with partial tick 0.5 the angle is (40.5 × 10) % 360
        // = 45 degrees.
        float angle = ((gameTime + partialTick) * 10.0f) % 360.0f;

        poseStack.pushPose();
        poseStack.translate(0.5, DISC_Y, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(angle));

        // The cutout render type lets transparent texels of the disc texture show through. The
        // four UV values are the sprite's corners within the shared block atlas.
        VertexConsumer vc = DISC_MATERIAL.buffer(bufferSource, resourceLocation -> RenderType.cutout());
        PoseStack.Pose pose = poseStack.last();
        float u0 = DISC_MATERIAL.sprite().getU0();
        float u1 = DISC_MATERIAL.sprite().getU1();
        float v0 = DISC_MATERIAL.sprite().getV0();
        float v1 = DISC_MATERIAL.sprite().getV1();

        // y is 0 because the translate above already lifted the pose to DISC_Y.
        quad(vc, pose, -HALF, 0, -HALF, HALF, HALF, u0, u1, v0, v1, packedLight);

        poseStack.popPose();
    }

    private void quad(VertexConsumer c, PoseStack.Pose pose, float x0, float y, float z0, float x1, float z1,
                      float u0, float u1, float v0, float v1, int light) {
        // The corners go around the square in order, and each one maps to the matching corner of
        // the sprite.
        vertex(c, pose, x0, y, z0, u0, v0, light);
        vertex(c, pose, x0, y, z1, u0, v1, light);
        vertex(c, pose, x1, y, z1, u1, v1, light);
        vertex(c, pose, x1, y, z0, u1, v0, light);
    }

    private void vertex(VertexConsumer c, PoseStack.Pose pose, float x, float y, float z, float u, float v, int light) {
        // The normal points straight up, so the quad is lit like a top face. White colour leaves
        // the texture untinted.
        c.addVertex(pose, x, y, z).setColor(255, 255, 255, 255).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light).setNormal(pose, 0, 1, 0);
    }
}
