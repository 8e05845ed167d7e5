package com.baidu.ugc.record.encoder;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import com.baidu.ugc.editvideo.faceunity.gles.RenderTarget;

import java.io.File;

/**
 * Encodes the recorder's frames into a video file: it is started with a {@link Frame} describing
 * the output and is fed a texture on each frame.
 */
public interface VideoEncoder {

    boolean isState(int state);

    void startRecording(Frame frame);

    void setInputTexture(RenderTarget renderTarget, int textureId, float[] transformMatrix);

    void onFrameAvailable(SurfaceTexture surfaceTexture);

    /**
     * The output of one recording: file, size, frame rate, bit rate, shared GL context, start time
     * and quality.
     */
    class Frame {
        public final File file;
        public final int width;
        public final int height;
        public final int fps;
        public final int bitrate;
        public final EGLContext sharedContext;
        public final long timestamp;
        public final int quality;

        public Frame(File file, int width, int height, int fps, int bitrate, EGLContext sharedContext,
                long timestamp, int quality) {
            this.file = file;
            this.width = width;
            this.height = height;
            this.fps = fps;
            this.bitrate = bitrate;
            this.sharedContext = sharedContext;
            this.timestamp = timestamp;
            this.quality = quality;
        }
    }
}
