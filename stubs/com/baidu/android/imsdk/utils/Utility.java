/* Stand-in for the IM SDK (an outside SDK that no registry serves): conversions between a user's uid (decimal) and uk (its base-36 form). */
package com.baidu.android.imsdk.utils;

import android.content.Context;
import android.provider.Settings;

public final class Utility {
    private Utility() {
    }

    /** The uid of a uk; "0" for a uk that is not one. */
    public static String transBDUK(String uk) {
        try {
            return String.valueOf(Long.parseLong(uk, 36));
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /** The uk of a uid; "" for a uid that is not a number. */
    public static String transBDUID(String uid) {
        try {
            return Long.toString(Long.parseLong(uid), 36);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The app id the IM SDK was set up with; this stand-in serves one app, id 0. */
    public static long getAppId(Context context) {
        return 0L;
    }

    /** The send/receive abilities the server grants a device (cuid) login, one bit each; none here. */
    public static int getCuidAuthority(Context context) {
        return 0;
    }
}
