package com.baidu.ugc.record.source;

import android.graphics.SurfaceTexture;

import com.baidu.minivideo.arface.bean.BeautyType;

/**
 * The camera frame source of the recorder: it owns the camera's SurfaceTexture, takes the camera's
 * facing and size, the frame time and the beauty values.
 */
public interface TimestampListener {

    SurfaceTexture getSurfaceTexture();

    void setFrameTime(long nanos);

    /**
     * @param front 1 for the front camera, 0 otherwise
     */
    void setFrontCamera(int front);

    void setCameraSize(int width, int height);

    void onCameraSize(int width, int height);

    void setBeautyFloat(BeautyType type, float value);

    void setBeautyInt(BeautyType type, int value);

    void setBeautyString(BeautyType type, String value);

    void setBeautyFloats(BeautyType type, float[] values);
}
