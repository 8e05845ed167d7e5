/*
 * Stand-in for RomUtils of the host SDK's android-util library (an outside SDK that no registry serves): which
 * maker's system the device runs, from the build's manufacturer.
 */
package com.baidu.android.util.devices;

import android.os.Build;

public final class RomUtils {
    private RomUtils() {
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
