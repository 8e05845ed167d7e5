/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's account, asked by the SDK. */
package com.yy.mobile.internal.yy2union;

import android.content.Context;

import java.util.Map;

public interface YY2UnionLoginAction {
    void getOpenAccessToken(Context context, OpenThirdPartyInfoCallback callback, boolean forceRefresh);

    String getOpenId();

    boolean isHostLogined();

    void showLoginDialog(Context context, LoginResultListener listener);

    void showLoginDialog(Context context, LoginResultListener listener, Map<String, String> extInfo);
}
