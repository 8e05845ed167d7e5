/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's loading page while a plug-in loads. */
package com.yy.mobile.internal.yy2union;

import android.content.Context;

public interface YY2UnionPluginLoadAction {
    void onLoadProcess(int processRate);

    void onLoadingEnd(Context context, int errorCode, String errorMsg);

    void onLoadingStart(Context context, LoadingStatusCallback callback);
}
