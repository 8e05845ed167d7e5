package com.baidu.searchbox.live.master;

import com.baidu.live.master.main.interfaces.UserInfo;
import com.baidu.live.master.tbadk.userid.UserIdDecryptCallback;

/**
 * Decrypts user ids through the host's user info (its social encryption).
 */
public class LiveSocialEDECallbackImpl implements UserIdDecryptCallback {

    @Override
    public String decrypt(String userId) {
        return UserInfo.Provider.getInstance().decryptUserId(userId, "");
    }
}
