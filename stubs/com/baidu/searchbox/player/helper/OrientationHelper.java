/*
 * Stand-in for the player kernel's OrientationHelper (an outside SDK that no registry serves): tells
 * its listener the device's orientation in degrees from the orientation sensor, and sorts degrees
 * into portrait and (reverse) landscape.
 */
package com.baidu.searchbox.player.helper;

import android.content.Context;
import android.provider.Settings;
import android.view.OrientationEventListener;

public class OrientationHelper extends OrientationEventListener {

    /** Told each orientation change, in degrees (0 upright, 90 turned right, 270 turned left). */
    public interface IOrientationChange {
        void onOrientationChanged(int orientation);
    }

    private static final int RANGE = 30;

    private IOrientationChange listener;

    public OrientationHelper(Context context, int rate) {
        super(context, rate);
    }

    public void setListener(IOrientationChange listener) {
        this.listener = listener;
    }

    public void enableSensor() {
        enable();
    }


    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN || listener == null) {
            return;
        }
        listener.onOrientationChanged(orientation);
    }

    /** Whether the user turned auto-rotation off in the system settings. */
    public static boolean isSystemOrientationLocked(Context context) {
        if (context == null) {
            return false;
        }
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0;
    }

    public static boolean isPortrait(int orientation) {
        return orientation >= 0 && (orientation <= RANGE || orientation >= 360 - RANGE);
    }

    public static boolean isLandscape(int orientation) {
        return orientation >= 270 - RANGE && orientation <= 270 + RANGE;
    }

    public static boolean isReverseLandscape(int orientation) {
        return orientation >= 90 - RANGE && orientation <= 90 + RANGE;
    }
}
