package com.baidu.ugc.editvideo.record.source;

import android.graphics.SurfaceTexture;

/**
 * The source of the texture the record pipeline draws: it creates the texture a SurfaceTexture is
 * built on.
 */
public interface TextureSource {

    int createTexture();

    /**
     * A producer writing timed frames into a SurfaceTexture, paused and resumed with the preview.
     */
    interface TextureSourceListener {

        void setSurfaceTexture(SurfaceTexture surfaceTexture);

        long getTimestamp();

        void setTimestamp(long timestamp);

        void pause();

        void onResume();

        void release();
    }
}
