/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): keeps the signed-in account in the app's preferences and tells the global callback when it changes. */
package com.baidu.sapi2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.sapi2.callback.GlobalCallback;

/**
 * Runs only after init has stored a configuration, because every session read and write goes
 * through its context and otherwise throws IllegalStateException. A non-empty "bduss" preference
 * in "sapi_account" is what counts as signed in, and getSession rebuilds a new account from the
 * preferences on each call. validate writes the account and fires onLoginStatusChange; logout
 * clears the file and notifies, but only when a session exists.
 */
public class SapiAccountManager {
    private static final String PREFS = "sapi_account";
    private static final SapiAccountManager INSTANCE = new SapiAccountManager();
    private static GlobalCallback globalCallback;

    private SapiConfiguration configuration;
    private final SapiAccountService accountService = new SapiAccountService(this);

    public static SapiAccountManager getInstance() {
        return INSTANCE;
    }

    public static void setGlobalCallback(GlobalCallback callback) {
        globalCallback = callback;
    }

    static GlobalCallback getGlobalCallback() {
        return globalCallback;
    }

    public synchronized void init(SapiConfiguration config) {
        configuration = config;
    }

    /**
     * Throws IllegalStateException before init, as the SDK does.
     */
    public SapiConfiguration getSapiConfiguration() {
        if (configuration == null) {
            throw new IllegalStateException("SapiAccountManager not initialized");
        }
        return configuration;
    }

    public SapiConfiguration getConfignation() {
        return getSapiConfiguration();
    }

    public SapiAccountService getAccountService() {
        return accountService;
    }

    private SharedPreferences prefs() {
        return getSapiConfiguration().context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return getSession() != null;
    }

    /**
     * The signed-in account, or null.
     */
    public SapiAccount getSession() {
        SharedPreferences p = prefs();
        String bduss = p.getString("bduss", null);
        if (TextUtils.isEmpty(bduss)) {
            return null;
        }
        SapiAccount account = new SapiAccount();
        account.bduss = bduss;
        account.uid = p.getString("uid", "");
        account.displayname = p.getString("displayname", "");
        account.username = p.getString("username", "");
        account.portrait = p.getString("portrait", "");
        account.phone = p.getString("phone", "");
        account.email = p.getString("email", "");
        return account;
    }

    /**
     * One field of the session ("uid", "bduss", "displayname", ...), or null when no one is signed in.
     */
    public String getSession(String field) {
        SapiAccount account = getSession();
        if (account == null) {
            return null;
        }
        switch (field) {
            case "uid":
                return account.uid;
            case "bduss":
                return account.bduss;
            case "displayname":
                return account.displayname;
            case "username":
                return account.username;
            case "portrait":
                return account.portrait;
            default:
                return prefs().getString(field, null);
        }
    }

    void validate(SapiAccount account) {
        prefs().edit()
                .putString("bduss", account.bduss)
                .putString("uid", account.uid)
                .putString("displayname", account.displayname)
                .putString("username", account.username)
                .putString("portrait", account.portrait == null ? "" : account.portrait)
                .putString("phone", account.phone == null ? "" : account.phone)
                .putString("email", account.email == null ? "" : account.email)
                .apply();
        if (globalCallback != null) {
            globalCallback.onLoginStatusChange();
        }
    }

    void putSessionField(String field, String value) {
        prefs().edit().putString(field, value).apply();
    }

    public void logout() {
        SapiAccount account = getSession();
        if (account == null) {
            return;
        }
        prefs().edit().clear().apply();
        if (globalCallback != null) {
            globalCallback.onLogoutSuccess(account);
            globalCallback.onLoginStatusChange();
        }
    }
}
