package com.baidu.ugc.editvideo.record.render;

import com.baidu.ugc.editvideo.record.source.TextureSource;
import com.baidu.ugc.record.listener.error.ErrorListener;

/**
 * Draws the camera texture through the record pipeline's filters and hands each frame on.
 */
public interface RenderPipeline {

    TextureSource getTextureSource();

    void drawTexture(int textureId, float[] transformMatrix, int index);

    /**
     * Marks that the frame being drawn is read back for a capture.
     */
    void setCapturing(boolean capturing);

    void onResume();

    void release();

    /**
     * Follows the pipeline's pause, resume and release.
     */
    interface PipelineListener {

        void onPause();

        void onResume();

        void release();
    }

    /**
     * Told of the pipeline's errors.
     */
    interface PipelineCallback extends ErrorListener {
    }
}
