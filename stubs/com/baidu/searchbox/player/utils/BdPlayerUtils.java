/*
 * Stand-in for BdPlayerUtils of the player kernel (an outside SDK that no registry serves): the
 * dp-to-pixel conversion, by the view's display density.
 */
package com.baidu.searchbox.player.utils;

import android.view.View;

public final class BdPlayerUtils {

    private BdPlayerUtils() {
    }

    public static int dp2px(View view, float dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
