/*
 * On each call, counts a frame and, while the encoder reports state 2, asks it to start recording
 * a new output file whose width and height follow the rotation. Every frameInterval frames it also
 * hands the encoder and surface texture to the listener so a frame gets drawn for encoding.
 * isReady reports the encoder's state 1, or false with no encoder.
 */
package com.baidu.ugc.record.renderer;

import android.graphics.SurfaceTexture;

import com.baidu.ugc.record.encoder.VideoEncoder;
import com.baidu.ugc.record.callback.SurfaceListener;
import common.utils.LogUtils2;

import java.io.File;

public class FrameRecorder {
    private int bitrate;
    private float rotation;
    private int width;
    private int height;
    private VideoEncoder encoder;
    private String outputPath;
    private int fps;
    private SurfaceTexture surfaceTexture;
    private int quality;
    private int frameCount;
    private int frameInterval;
    private SurfaceListener frameListener;

    public void recordFrame() {
        frameCount++;

        try {
            if (encoder!=null && encoder.isState(2)) {
                File file = new File(outputPath);
                // Creates missing parent directories so the encoder can open the output file.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                // The dimensions swap for 90 or 270, e.g. 720x1280 becomes 1280x720.
                int w = width;
                int h = height;
                if (rotation == 90 || rotation == 270) {
                    w = height;
                    h = width;
                }

                encoder.startRecording(new VideoEncoder.Frame(file, w, h,
                        fps,
                        bitrate, null,
                        surfaceTexture.getTimestamp(), quality));
            }

            // With frameInterval 3 this fires on frames 3, 6, 9; a frameInterval of 0 makes the
            // modulo throw ArithmeticException, which the catch below logs.
            if (encoder!=null && frameCount % frameInterval == 0 && frameListener != null) {
                frameListener.onSurfaceReady(encoder, surfaceTexture);
            }
        } catch (Throwable throwable) {
            LogUtils2.log("VideoRecorder", throwable.toString());
        }
    }

    public boolean isReady() {
        if (encoder!=null) {
            return encoder.isState(1);
        }
        return false;
    }
}
