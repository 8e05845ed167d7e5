/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's test page and version, asked by the SDK. */
package com.yy.mobile.internal.yy2union;

import android.content.Context;

public interface YY2UnionTestAction {
    void openHostUI(Context context);

    String getHostVersionName();
}
