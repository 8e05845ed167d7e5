/* Stand-in for the soft-panel switch SDK's UIUtils (an outside SDK that no registry serves): dp to pixels. */
package com.baidu.spswitch.utils;

import android.content.Context;

public final class UIUtils {
    private UIUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
