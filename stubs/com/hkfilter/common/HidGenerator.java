/*
 * Stand-in for the native hardware-id generator HidGenerator (an outside SDK that no registry serves): the
 * id is the upper-case MD5 of the parts it is given, joined by "|".
 */
package com.hkfilter.common;

import android.content.Context;

import java.security.MessageDigest;

public final class HidGenerator {
    private static final HidGenerator INSTANCE = new HidGenerator();

    public static HidGenerator getInstance() {
        return INSTANCE;
    }

    public String generate(Context context, String... parts) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.join("|", parts).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
