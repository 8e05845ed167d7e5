/*
 * Supplies the encoder with the texture to record. When the target aspect leaves a positive band
 * below the frame, the source is first redrawn, shifted vertically, into an offscreen texture
 * whose height is targetWidth times targetAspect, and that texture goes to the encoder; otherwise
 * the source texture and its transform pass through unchanged. The offscreen texture and
 * framebuffer are created lazily, rebuilt when targetAspect changes, and freed on release or
 * destroy.
 */
package com.baidu.ugc.record.renderer;

import static android.opengl.GLES20.*;

import android.graphics.SurfaceTexture;

import com.baidu.ugc.editvideo.faceunity.gles.GlUtil;
import com.baidu.ugc.editvideo.faceunity.gles.RenderTarget;
import com.baidu.ugc.editvideo.record.renderer.RecordRenderer;
import com.baidu.ugc.record.encoder.VideoEncoder;
import com.baidu.ugc.record.callback.SurfaceListener;

public class FrameWriter extends RecordRenderer implements SurfaceListener {
    /**
     * Aspect the current offscreen texture was built for; a mismatch with targetAspect forces a
     * rebuild.
     */
    private float cachedAspect;

    private int textureId;

    private int framebuffer;

    private int[] framebufferIdBuffer = new int[1];

    private void ensureFramebuffer() {
        if (cachedAspect != targetAspect) {
            releaseFramebuffer();
        }

        if (textureId == 0) {
            textureId = renderTarget.createFrameTexture();
            // Reserves RGBA storage without pixel data, e.g. width 720 at aspect 1.5 gives
            // 720x1080.
            glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, targetWidth, (int) (targetWidth * targetAspect), 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
            glBindTexture(GL_TEXTURE_2D, 0);
            glGenFramebuffers(1, framebufferIdBuffer, 0);
            framebuffer = framebufferIdBuffer[0];
            cachedAspect = targetAspect;
        }
    }

    private void releaseFramebuffer() {
        if (textureId == 0) {
            return;
        }

        glDeleteFramebuffers(1, framebufferIdBuffer, 0);

        int[] textureIdBuffer = new int[]{textureId};
        glDeleteTextures(1, textureIdBuffer, 0);

        textureId = 0;
    }

    @Override
    public void onSurfaceReady(VideoEncoder encoder, SurfaceTexture surfaceTexture) {
        int blackBorder = targetHeight - (int) (targetWidth * targetAspect);
        RenderTarget renderTarget2;
        int sourceTexture2;
        float[] transformMatix2;
        // Example: a 720x1280 target at aspect 1.5 gives a border of 1280 - 1080 = 200, so the
        // offscreen path runs; a zero aspect or one equal to the target's own ratio skips it.
        if (targetAspect != 0 && targetAspect != targetHeight * 1f / targetWidth && blackBorder > 0) {
            // render the source shifted vertically into an offscreen texture of the target aspect
            ensureFramebuffer();
            glBindFramebuffer(GL_FRAMEBUFFER, framebuffer);
            glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, textureId, 0);
            glClearColor(0, 0, 0, 1);
            glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);

            renderTarget.setScaleAndOffset(1, 1, 0, blackBorder * -1.0680001f / targetHeight);
            renderTarget.draw(sourceTexture, transformMatrix);
            // Resets the offset so later draws through the same render target are not shifted.
            renderTarget.setScaleAndOffset(1, 1, 0, 0);

            glBindFramebuffer(GL_FRAMEBUFFER, 0);
            renderTarget2 = renderTarget;
            sourceTexture2 = textureId;
            // The source transform was already applied when drawing into the offscreen texture, so
            // the encoder samples it with identity.
            transformMatix2 = GlUtil.IDENTITY_MATRIX;
        } else {
            renderTarget2 = displayMode == 1 ? renderTarget : passThroughTarget;
            sourceTexture2 = sourceTexture;
            transformMatix2 = transformMatrix;
        }

        encoder.setInputTexture(renderTarget2, sourceTexture2, transformMatix2);
        encoder.onFrameAvailable(surfaceTexture);
    }

    @Override
    public void release() {
        super.release();
        releaseFramebuffer();
    }

    @Override
    public void destroy() {
        super.destroy();
        releaseFramebuffer();
    }
}
