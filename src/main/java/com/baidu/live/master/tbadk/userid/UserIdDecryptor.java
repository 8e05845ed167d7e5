package com.baidu.live.master.tbadk.userid;

import com.baidu.live.master.tbadk.extraparams.ExtraParamsManager;

public class UserIdDecryptor {
    /**
     * When set, replaces ExtraParamsManager for every decryptUserId call.
     */
    private static UserIdDecryptCallback delegate;

    public static void setDelegate(UserIdDecryptCallback callback) {
        delegate = callback;
    }

    public static String decryptUserId(String userId) {
        // Falls back to the default decryption when no delegate is installed
        if (delegate != null) {
            return delegate.decrypt(userId);
        }
        return ExtraParamsManager.getDecryptUserId(userId);
    }
}
