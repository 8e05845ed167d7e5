/* Stand-in for the IM SDK (an outside SDK that no registry serves): hears the end of an IM login or logout. */
package com.baidu.android.imsdk.account;

public interface ILoginListener {
    void onLoginResult(int errno, String errMsg);

    void onLogoutResult(int errno, String errMsg, int type);
}
