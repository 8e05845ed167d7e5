/*
 * Holds a user's account fields. isLoggedIn counts the user as logged in only when
 * StringUtils.isNull rejects neither userId nor bduss. If either is missing, the account is
 * treated as logged out regardless of the other fields.
 */
package com.baidu.live.master.sdk.user;

import com.baidu.live.master.adp.lib.util.StringUtils;

/**
 * 账号信息
 */
public class UserAccount2 {
    public String userId;
    public String userName;
    public String nickName;

    public String portrait;
    public int sex;
    public String bduss;

    /**
     * 是否登陆
     * @return true: 登录 反之未登录
     */
    public boolean isLoggedIn() {
        return !StringUtils.isNull(userId) && !StringUtils.isNull(bduss);
    }
}
