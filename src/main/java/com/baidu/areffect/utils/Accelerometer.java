/*
 * Listens to the accelerometer and keeps the last clear orientation in a static field shared by
 * every instance, so any code can read it through getDirection without holding the listener. start
 * registers for events and stop unregisters; a reading weak on both axes leaves the previous
 * value.
 */
package com.baidu.areffect.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 通过重力加速度判断设备方向, 结果按四分之一圈计: 0 横屏(左侧朝下), 1 竖屏, 2 反向横屏, 3 倒置竖屏;
 * 尚未读到数据时为 -1.
 */
public class Accelerometer implements SensorEventListener {

    /**
     * 重力分量超过这个值才认为方向明确
     */
    private static final float THRESHOLD = 3f;

    /**
     * volatile, so a value written in onSensorChanged is seen by readers on other threads.
     */
    private static volatile int sDirection = -1;

    private final SensorManager sensorManager;

    private boolean started;

    public Accelerometer(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static int getDirection() {
        return sDirection;
    }

    public void start() {
        // The started flag stops a second start from registering twice.
        if (started || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // started stays false when registration fails, so stop then does nothing.
            started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        sensorManager.unregisterListener(this);
        started = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        // Example: x = 8, y = 1 passes the threshold, x dominates and is positive, giving 0; x =
        // 1, y = -9 gives 3.
        if (Math.abs(x) > THRESHOLD || Math.abs(y) > THRESHOLD) {
            if (Math.abs(x) > Math.abs(y)) {
                sDirection = x > 0 ? 0 : 2;
            } else {
                sDirection = y > 0 ? 1 : 3;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
