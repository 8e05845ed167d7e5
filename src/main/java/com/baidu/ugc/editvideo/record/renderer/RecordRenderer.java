package com.baidu.ugc.editvideo.record.renderer;

import com.baidu.minivideo.effect.core.IVlogEdit;
import com.baidu.ugc.editvideo.faceunity.gles.RenderTarget;
import com.baidu.ugc.editvideo.record.entity.FrameInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of the renderers a recorded frame passes through on the GL thread: it keeps the frame's
 * source texture and transform, the draw targets and the size of the recording target; subclasses
 * draw and feed the encoder.
 */
public class RecordRenderer {

    protected RenderTarget renderTarget;

    protected RenderTarget passThroughTarget;

    protected int sourceTexture;

    protected float[] transformMatrix;

    protected int targetWidth;

    protected int targetHeight;

    /**
     * Height to width ratio the recording is cropped to; 0 keeps the target's own ratio.
     */
    protected float targetAspect;

    protected int displayMode;

    public void onCreate() {
    }

    public void onBind(int oesTextureId) {
    }

    public void setClearColor(float red, float green, float blue, float alpha) {
    }

    public void setFilter(RenderTarget renderTarget, RenderTarget followTarget) {
    }

    public void setFrameInfo(FrameInfo config) {
    }

    /**
     * Keeps the frame's source texture and transform for the encoder.
     */
    public void drawFrame(IVlogEdit faceunity, int sourceTexture, float[] sourceTransformMatrix) {
        this.sourceTexture = sourceTexture;
        this.transformMatrix = sourceTransformMatrix;
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void release() {
    }

    public void destroy() {
    }
}
