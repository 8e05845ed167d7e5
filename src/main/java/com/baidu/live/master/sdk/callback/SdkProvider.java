/*
 * Supplies the current UserAccount2 and a parameterless refresh hook.
 */
package com.baidu.live.master.sdk.callback;

import com.baidu.live.master.sdk.user.UserAccount2;

/**
 * SDK Provider，提供用户相关的内容
 */
public interface SdkProvider {
    UserAccount2 getAccount();
    void refresh();
}
