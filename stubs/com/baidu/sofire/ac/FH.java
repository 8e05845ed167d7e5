/* Stand-in for the device-security SDK (an outside SDK that no registry serves): gz answers this install's
 * device id (made once, kept in the app's preferences); xgz seals a payload for the server (Base64 of the payload,
 * a dot, and the SHA-256 of the device id and payload); setAgreePolicy records the user's consent. */
package com.baidu.sofire.ac;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class FH {
    private static final String PREFS = "sofire_standin";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized String gz(Context context) {
        SharedPreferences p = prefs(context);
        String zid = p.getString("zid", null);
        if (zid == null) {
            zid = UUID.randomUUID().toString().replace("-", "");
            p.edit().putString("zid", zid).apply();
        }
        return zid;
    }

    public static String xgz(Context context, String payload) throws Exception {
        byte[] data = payload.getBytes(StandardCharsets.UTF_8);
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(gz(context).getBytes(StandardCharsets.UTF_8));
        md.update(data);
        return Base64.encodeToString(data, Base64.NO_WRAP) + "." + String.format("%064x", new BigInteger(1, md.digest()));
    }

    public static void setAgreePolicy(Context context, boolean agree) {
        prefs(context).edit().putBoolean("agree_policy", agree).apply();
    }
}
