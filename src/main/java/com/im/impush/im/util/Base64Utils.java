package com.im.impush.im.util;

import android.util.Base64;

/**
 * Base64 for the files the IM hands over as text (e.g. transcoded audio).
 */
public final class Base64Utils {
    private Base64Utils() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
