/*
 * Preview renderer in which the reversed flag decides whether the first pass includes the filtered
 * input layer. Each frame composes into the offscreen output texture and shows it on screen, then
 * redraws that texture with only the source frame at full surface size. onSurfaceReady then gives
 * the encoder whatever the output texture holds, with an identity matrix. The filtered input is
 * drawn only in a pass where isLeft is true.
 */
package com.baidu.ugc.record.renderer;

import static android.opengl.GLES20.*;

import android.graphics.SurfaceTexture;

import com.baidu.minivideo.effect.core.IVlogEdit;
import com.baidu.ugc.editvideo.faceunity.gles.GlUtil;
import com.baidu.ugc.record.encoder.VideoEncoder;
import common.utils.LogUtils2;

public class MirrorPreviewRenderer extends PreviewRenderer {
    private boolean reversed;

    private void drawPasses(int sourceTexture, float[] transformMatix, int framebuffer, int texture, int x, int y,
                                  int width, int height, float[] offset, boolean isLeft, boolean trackMode) {
        // draw to framebuffer
        glBindFramebuffer(GL_FRAMEBUFFER, framebuffer);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, texture, 0);
        glClearColor(0, 0, 0, 1);
        glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
        if (multiPass) {
            if (isLeft) {
                if (videoWidth > videoHeight) {
                    float scale = surfaceWidth * 1f / videoWidth;
                    // Letterboxes landscape video across the full width, e.g. 1920x1080 on a
                    // 1080x1920 surface scales by 0.5625 to 607 rows starting at row 656.
                    glViewport(0, (surfaceHeight - (int) (videoHeight * scale)) / 2, surfaceWidth,
                            (int) (videoHeight * scale));
                } else {
                    glViewport(0, 0, surfaceWidth, surfaceHeight);
                }
                filter.draw(inputTexture, offset);
            }

            if (trackMode) {
                glViewport(0, 0, surfaceWidth, surfaceHeight);
            } else {
                // GL viewports count y from the bottom, so a top-based y becomes surfaceHeight -
                // height - y - offsetY, e.g. 1920 - 480 - 100 - 0 = 1340.
                glViewport(x + offsetX, surfaceHeight - height - y - offsetY, width, height);
            }
            renderTarget.draw(sourceTexture, transformMatix);
        } else {
            glViewport(0, 0, surfaceWidth, surfaceHeight);
            renderTarget.draw(sourceTexture, transformMatix);
            if (isLeft) {
                glViewport(x + offsetX, surfaceHeight - videoHeight - y - offsetY, videoWidth, videoHeight);
                filter.draw(inputTexture, offset);
            }
        }
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
    }

    @Override
    public void drawFrame(IVlogEdit faceunity, int sourceTexture, float[] sourceTransformMatrix) {
        if (ready && inputTexture != 0) {
            try {
                this.sourceTexture = sourceTexture;
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(inputTransformMatrix);
                ensureOutputFramebuffer();
                // draw to framebuffer
                drawPasses(sourceTexture, sourceTransformMatrix, framebuffer2, outputTexture, viewportX,
                        viewportY, viewportWidth, viewportHeight, inputTransformMatrix, !reversed, false);
                glViewport(0, 0, surfaceWidth, surfaceHeight);
                renderTarget.draw(outputTexture, GlUtil.IDENTITY_MATRIX);
                // This pass reuses the same framebuffer and output texture, so after drawFrame the
                // output holds only the full-surface source frame, which onSurfaceReady hands to
                // the encoder.
                drawPasses(sourceTexture, sourceTransformMatrix, framebuffer2, outputTexture, viewportX,
                        viewportY, viewportWidth, viewportHeight, inputTransformMatrix, false, true);
            } catch (Throwable throwable) {
                LogUtils2.log("followvideo", throwable.toString());
            }
        }
    }

    @Override
    public void onSurfaceReady(VideoEncoder encoder, SurfaceTexture surfaceTexture) {
        encoder.setInputTexture(renderTarget, outputTexture, GlUtil.IDENTITY_MATRIX);
        encoder.onFrameAvailable(surfaceTexture);
    }
}
