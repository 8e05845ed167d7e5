/*
 * Stand-in for the Helios device-identity SDK's entry class (an outside SDK that no registry serves), under
 * the names the code calls it by: do__5(context) gives the SDK for the app, if__4() its C3 aid, an id made
 * from the platform's ANDROID_ID and the app's package name.
 */
package com.baidu.helios;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public final class if__2 {
    private final Context context;

    private if__2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static if__2 do__5(Context context) {
        return new if__2(context);
    }

    public String if__4() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = (androidId == null ? "" : androidId) + context.getPackageName();
        return "A00-" + UUID.nameUUIDFromBytes(seed.getBytes()).toString().toUpperCase();
    }
}
