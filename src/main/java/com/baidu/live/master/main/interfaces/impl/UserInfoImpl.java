package com.baidu.live.master.main.interfaces.impl;

import com.baidu.live.master.main.interfaces.SdkRuntime;
import com.baidu.live.master.main.interfaces.UserInfo;

/**
 * User ids are encrypted and decrypted by the host's social info; the zid and agent are the
 * host's too.
 */
public class UserInfoImpl implements UserInfo {

    @Override
    public String encryptUserId(String userId, String tag) {
        return SdkRuntime.getSocialInfo().encrypt(userId, tag);
    }

    @Override
    public String decryptUserId(String userId, String tag) {
        return SdkRuntime.getSocialInfo().decrypt(userId, tag);
    }

    @Override
    public String getBaiduZid() {
        return SdkRuntime.getSocialInfo().getZid();
    }

    @Override
    public String getUserAgent() {
        return SdkRuntime.getSocialInfo().getUA();
    }
}
