/*
 * Stand-in for CommonParam of the device-id library (an outside SDK that no registry serves): the
 * device's CUID, made from the platform's ANDROID_ID as an upper-case MD5 with the "|0" suffix the
 * library gives ids that carry no IMEI.
 */
package com.baidu.android.common.util;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;

public final class CommonParam {
    private CommonParam() {
    }

    public static String getCUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return md5(androidId == null ? "" : androidId).toUpperCase() + "|0";
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
