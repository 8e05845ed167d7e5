/*
 * Encrypts and decrypts strings with the key that SecretKeyProvider returns for a context.
 */
package com.huawei.hms.aaid.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.opendevice.SecretKeyProvider;

/**
 * Encrypts and decrypts text with the key provided for the given context.
 *
 */
public class AaidCrypto {
    public static String encrypt(Context context, String content) {
        // TextUtils.isEmpty is true for both null and zero-length text. Such input returns an
        // empty string without fetching a key.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return com.huawei.secure.android.common.do_.do_.do_.do__5(content, SecretKeyProvider.getKey(context));
    }

    public static String decrypt(Context context, String base64strText) {
        // Null or empty ciphertext likewise yields an empty string.
        if (TextUtils.isEmpty(base64strText)) {
            return "";
        }
        return com.huawei.secure.android.common.do_.do_.do_.if__4(base64strText, SecretKeyProvider.getKey(context));
    }
}
