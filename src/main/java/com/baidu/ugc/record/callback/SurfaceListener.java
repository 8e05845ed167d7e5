package com.baidu.ugc.record.callback;

import android.graphics.SurfaceTexture;

import com.baidu.ugc.record.encoder.VideoEncoder;

public interface SurfaceListener {
    /**
     * Called when a frame of the SurfaceTexture is to be fed to the encoder.
     */
    void onSurfaceReady(VideoEncoder encoder, SurfaceTexture st);
}
