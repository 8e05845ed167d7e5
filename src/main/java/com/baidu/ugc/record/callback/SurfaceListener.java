package com.baidu.ugc.record.callback;

import android.graphics.SurfaceTexture;

import com.baidu.ugc.record.camera.CameraSize;

public interface SurfaceListener {
    /**
     * Called once a preview SurfaceTexture and its size are available.
     */
    void onSurfaceReady(CameraSize previewSize, SurfaceTexture st);
}
