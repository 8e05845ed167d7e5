/*
 * Stand-in for the sofire security SDK's entry FH (an outside SDK that no registry serves): it
 * works only after the user agreed to the privacy policy (setAgreePolicy); gz gives this install's
 * device id ("zid"), made once at random and kept, and xgz packs a payload for the web page
 * (Base64). Before consent both give "".
 */
package com.baidu.sofire.ac;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class FH {

    private static final String PREFS = "sofire_fh";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setAgreePolicy(Context context, boolean agreed) {
        prefs(context).edit().putBoolean("agreed", agreed).apply();
    }

    public static synchronized String gz(Context context) {
        if (context == null || !prefs(context).getBoolean("agreed", false)) {
            return "";
        }
        String zid = prefs(context).getString("zid", null);
        if (zid == null) {
            zid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs(context).edit().putString("zid", zid).apply();
        }
        return zid;
    }

    public static String xgz(Context context, String payload) {
        if (context == null || payload == null || !prefs(context).getBoolean("agreed", false)) {
            return "";
        }
        return Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
