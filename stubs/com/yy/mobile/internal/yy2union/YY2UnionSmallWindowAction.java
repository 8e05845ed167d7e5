/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's floating window. */
package com.yy.mobile.internal.yy2union;

import android.app.Activity;

import java.util.Map;

public interface YY2UnionSmallWindowAction {
    void onChangeToSmallWindow(Map<String, String> params);

    boolean getSmallWindowSwitch();

    void setSmallWindowSwitch(boolean switchOn, Activity activity, YYOnPermissionResultListener resultListener,
                              YYOnPermissionCancelListener cancelListener);
}
