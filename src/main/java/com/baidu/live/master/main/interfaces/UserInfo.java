package com.baidu.live.master.main.interfaces;

import com.baidu.live.master.main.interfaces.impl.UserInfoImpl;

/**
 * The host's user-id encryption and user identifiers.
 */
public interface UserInfo {

    String encryptUserId(String userId, String tag);

    String decryptUserId(String userId, String tag);

    String getBaiduZid();

    String getUserAgent();

    /**
     * The user info the host set (LiveSdk.setUserInfo), else one on the host's social info.
     */
    final class Provider {

        private static UserInfo instance;

        private Provider() {
        }

        public static synchronized UserInfo getInstance() {
            if (instance == null) {
                instance = new UserInfoImpl();
            }
            return instance;
        }

        public static synchronized void set(UserInfo userInfo) {
            instance = userInfo;
        }
    }
}
