/*
 * Adapts the app's login state to the AccountManagerService interface. getAccount assembles a
 * UserAccount from SapiLoginHelper, the UserEntity singleton and UserInfo. When the entity has no
 * uk, getAccount decrypts a stored preference to fill it and caches a non-empty result back into
 * UserEntity. The encrypt and decrypt methods reject empty input before delegating to
 * SocialEncodeUtils.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.rap.app.login.SapiLoginHelper;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.login.entity.UserInfo;
import com.baidu.searchbox.SocialEncodeUtils;
import com.baidu.searchbox.live.interfaces.data.UserAccount;
import com.baidu.searchbox.live.interfaces.service.AccountManagerService;

public class AccountManagerServiceImpl implements AccountManagerService {
    @Override
    public UserAccount getAccount() {
        // A new UserAccount is built on each call, so it reflects the login state at that moment;
        // objects returned earlier are not updated.
        UserAccount account = new UserAccount();
        account.setBduss(SapiLoginHelper.getBduss());
        account.setDisplayname(SapiLoginHelper.getDisplayName());
        account.setEmail(UserEntity.get().email);
        account.setPhone(UserEntity.get().telephone);
        account.setProtrait(UserEntity.get().icon);
        account.setUid(SapiLoginHelper.getUid());
        String uk = UserEntity.get().uk;
        if (TextUtils.isEmpty(uk)) {
            // This fallback runs only when the in-memory uk is null or empty. It reads the
            // "mine_uk" preference and decrypts it with a fixed key prefix.
            uk = SocialEncodeUtils.getSocialDecrypt(PreferenceUtils.getString3("mine_uk"), "baiduuid_");
        }
        // Writing a non-empty uk back to UserEntity lets the next call skip the decrypt. An empty
        // result is not stored, but it is still set on the account as is.
        if (!TextUtils.isEmpty(uk)) {
            UserEntity.get().uk = uk;
        }
        account.setUk(uk);

        account.setNickName(UserInfo.INSTANCE.getNick());
        return account;
    }

    @Override
    public String getSocialDecrypt(String s, String s2) {
        // If either argument is null or empty, the method returns "" without calling
        // SocialEncodeUtils; the same guard applies to encryption below.
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s2)) {
            return "";
        }
        return SocialEncodeUtils.getSocialDecrypt(s, s2);
    }

    @Override
    public String getSocialEncryption(String s, String s2) {
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s2)) {
            return "";
        }
        return SocialEncodeUtils.getSocialEncryption(s, s2);
    }

    @Override
    public String getUid() {
        return SapiLoginHelper.getUid();
    }

    @Override
    public boolean isLogin(int i) {
        // The int argument is not consulted; the result comes from SapiLoginHelper.isLoggedIn()
        // alone.
        return SapiLoginHelper.isLoggedIn();
    }

    @Override
    public void login(Context context, LoginResultListener loginResultListener) {
    }

    @Override
    public void addLoginStatusChangedListener(AccountStatusChangedListener accountStatusChangedListener) {
    }

    @Override
    public void removeLoginStatusChangedListener(AccountStatusChangedListener accountStatusChangedListener) {
    }
}
