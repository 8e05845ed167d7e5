/*
 * Stand-in for DeviceUtil of the host SDK's android-util library (an outside SDK that no registry
 * serves): the screen's size and density as the display metrics give them.
 */
package com.baidu.android.util.devices;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static final class ScreenInfo {
        private ScreenInfo() {
        }

        private static DisplayMetrics metrics(Context context) {
            return context.getResources().getDisplayMetrics();
        }

        public static int getDisplayWidth(Context context) {
            return metrics(context).widthPixels;
        }

        public static int getDisplayHeight(Context context) {
            return metrics(context).heightPixels;
        }

        public static int getDensityDpi(Context context) {
            return metrics(context).densityDpi;
        }
    }
}
