package com.baidu.rap;

import android.os.Build;

/**
 * Device rules the screens share: on systems older than 4.4 (API 19) content is drawn on a
 * software layer.
 */
public final class CompatPolicy {
    private CompatPolicy() {
    }

    public static boolean isLegacySdk() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }
}
