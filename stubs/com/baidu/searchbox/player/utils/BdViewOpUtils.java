/*
 * Stand-in for the player kernel's BdViewOpUtils (an outside SDK that no registry serves): lets a
 * full-screen activity draw into the display cutout (notch) or keeps it out of it.
 */
package com.baidu.searchbox.player.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public final class BdViewOpUtils {

    private BdViewOpUtils() {
    }

    public static void fixFullScreen4Notch(Activity activity, boolean intoNotch) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.layoutInDisplayCutoutMode = intoNotch
                ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        activity.getWindow().setAttributes(params);
    }
}
