/*
 * Contract for a render view that can follow a rotation sensor: sensorRotation toggles the sensor
 * and IRotationCallback receives each applied angle.
 */
package com.baidu.minivideo.player.foundation.render;

import androidx.annotation.NonNull;

/**
 * RenderView的API
 */
public interface IRenderView {

    /**
     * 设置旋转的回调
     */
    public void setRotationCallback(@NonNull IRotationCallback callback);

    /**
     * 是否启动传感器
     */
    public void sensorRotation(boolean isOpen);

    /**
     * 当旋转时，回调
     */
    public interface IRotationCallback {

        void onRotationChanged(float degree);
    }
}
