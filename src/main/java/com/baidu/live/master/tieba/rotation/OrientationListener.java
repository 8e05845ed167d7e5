/*
 * Converts accelerometer readings into a screen rotation angle in degrees and posts it as arg1 of
 * an MSG_CHECK_ANGLE message. The handler is held weakly, so this listener does not keep it alive,
 * and readings after it is collected are dropped.
 */
package com.baidu.live.master.tieba.rotation;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Accelerometer sensor event listener. This class calculates the screen rotation angle from sensor events and
 * sends it to the handler.
 */
public class OrientationListener implements SensorEventListener {

    public final static int MSG_CHECK_ANGLE = 1;

    private WeakReference<Handler> handlerRef;

    public OrientationListener(Handler handler) {
        this.handlerRef = new WeakReference<Handler>(handler);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if ((event == null) || (event.values == null) || (event.values.length < 3)) {
            return;
        }
        final float x = -event.values[0];
        final float y = -event.values[1];
        final float z = -event.values[2];
        // Readings where the z component dominates, as when the device lies nearly flat, are
        // ignored and send no message.
        final float magnitude2 = x * x + y * y;
        final float verticality2 = z * z;
        if (magnitude2 >= verticality2) {
            // 57.29578 converts radians to degrees. Example: x = 0 and y = -9.8 give atan2(9.8, 0)
            // = 90 degrees, so rotation is 0; x = 9.8 and y = 0 give atan2(0, 9.8) = 0, so
            // rotation is 90.
            int rotation = 90 - Math.round((float) Math.atan2(-y, x) * 57.29578F);
            if (rotation >= 360) {
                rotation -= 360;
            }
            // Wraps negative results into range; for example, -45 becomes 315.
            if (rotation < 0) {
                rotation += 360;
            }
            if (handlerRef != null && handlerRef.get() != null) {
                Handler handler = handlerRef.get();
                Message m = handler.obtainMessage(MSG_CHECK_ANGLE);
                if (m != null) {
                    m.arg1 = rotation;
                    handler.sendMessage(m);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
