/*
 * Converts dp values to whole pixels using the density of the application context taken from
 * AppContext.
 */
package com.baidu.live.master.bubble;

import android.content.Context;

import androidx.annotation.Nullable;

import com.baidu.live.master.app.AppContext;

public class DeviceUtils implements IDevices {

    private static Context getAppContext() {
        return AppContext.getInstance().getApplication();
    }

    public static class DisplayUtils {

        private static int cachedValue = 0;


        /**
         * convert dp to pixel, used to assign pixel value programmatically.
         */
        public static int dpToPx(@Nullable Context context, float dp) {
            float density = getAppContext().getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g.
            // 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
            return (int) (dp * density + 0.5f);
        }
    }
}
