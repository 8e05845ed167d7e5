package com.baidu.live.master.util;

import android.text.TextUtils;

import com.baidu.android.imsdk.utils.Utility;

/**
 * Conversions of a user's Baidu uk (the encoded form of the uid) into the uid the IM profiles are kept under.
 */
public class UkHelper {

    /** The uid encoded in bdUk; 0 for an empty uk or one that is not one. */
    public static long decodeBdUk(String bdUk) {
        if (TextUtils.isEmpty(bdUk)) {
            return 0L;
        }
        try {
            return Long.parseLong(Utility.transBDUK(bdUk));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
