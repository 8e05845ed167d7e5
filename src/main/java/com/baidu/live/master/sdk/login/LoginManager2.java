/*
 * Holds the single signed-in SDK account in two places: the host's UserAccount2 kept here, and the
 * AccountData built from it by LoginInfoBuilder and installed on TbadkCoreApplication. login and
 * clearLoginState always update both together. clear is the same as clearLoginState.
 */
package com.baidu.live.master.sdk.login;

import com.baidu.live.master.sdk.user.UserAccount2;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.data.AccountData;

/**
 * The SDK's signed-in user: the host's account (UserAccount2) and the account the SDK's pages
 * run as (AccountData, set on TbadkCoreApplication).
 */
public class LoginManager2 {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final LoginManager2 INSTANCE = new LoginManager2();

    private UserAccount2 userAccount;

    private LoginManager2() {
    }

    public static LoginManager2 getInstance() {
        return INSTANCE;
    }

    public UserAccount2 getUserAccount() {
        return userAccount;
    }

    /**
     * Signs the host's user in as the SDK's current account.
     */
    public void login(UserAccount2 account) {
        userAccount = account;
        LoginInfoBuilder builder = new LoginInfoBuilder();
        // account must not be null: the first field read would throw before any state changes, and
        // userAccount would already point at null.
        builder.setUserId(account.userId);
        builder.setUserName(account.userName);
        builder.setNickName(account.nickName);
        builder.setPortrait(account.portrait);
        builder.setSex(account.sex);
        builder.setBduss(account.bduss);
        // 1 is the type for a user's login. login never calls setTbs, so the built account's tbs
        // is null.
        builder.setLoginType(1);
        TbadkCoreApplication.setCurrentAccount(builder.build(), null);
    }

    /**
     * Signs the SDK's user out (the server said the login is no longer valid, or the host's user
     * left).
     */
    public void clearLoginState() {
        userAccount = null;
        // Passing a null account clears the account the SDK's pages run as, matching the null
        // userAccount.
        TbadkCoreApplication.setCurrentAccount(null, null);
    }

    public void clear() {
        clearLoginState();
    }

    /**
     * Builds the account the SDK's pages run as.
     */
    public static class LoginInfoBuilder {
        private String userId;
        private String userName;
        private String nickName;
        private String portrait;
        private int sex;
        private String bduss;
        private String tbs;
        private int loginType;

        public LoginInfoBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public LoginInfoBuilder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public LoginInfoBuilder setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public LoginInfoBuilder setPortrait(String portrait) {
            this.portrait = portrait;
            return this;
        }

        public LoginInfoBuilder setSex(int sex) {
            this.sex = sex;
            return this;
        }

        public LoginInfoBuilder setBduss(String bduss) {
            this.bduss = bduss;
            return this;
        }

        public LoginInfoBuilder setTbs(String tbs) {
            this.tbs = tbs;
            return this;
        }

        /** 1 a user's login. */
        public LoginInfoBuilder setLoginType(int loginType) {
            this.loginType = loginType;
            return this;
        }

        public AccountData build() {
            AccountData account = new AccountData();
            account.setID(userId);
            account.setAccount(userName);
            // A null or empty nickname falls back to the user name. For example, nickName "" and
            // userName "anchor01" show as "anchor01".
            account.setAccountNameShow(nickName != null && !nickName.isEmpty() ? nickName : userName);
            account.setPortrait(portrait);
            account.setSex(sex);
            account.setBDUSS(bduss);
            account.setTbs(tbs);
            return account;
        }
    }
}
