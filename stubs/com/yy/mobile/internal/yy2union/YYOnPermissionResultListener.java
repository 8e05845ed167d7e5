/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the floating permission's answer. */
package com.yy.mobile.internal.yy2union;


public interface YYOnPermissionResultListener {
    void onResultUnknown();

    void onResultSuccess();
}
