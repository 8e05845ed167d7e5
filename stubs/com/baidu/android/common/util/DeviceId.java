/* Stand-in for the host SDK's DeviceId (an outside SDK that no registry serves): the device's CUID, made from
 * the platform's ANDROID_ID (its MD5 in upper-case hex, with "|0" appended as the id's version). */
package com.baidu.android.common.util;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;

public final class DeviceId {

    private DeviceId() {
    }

    public static String getCUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.append("|0").toString();
        } catch (Exception e) {
            return androidId;
        }
    }
}
