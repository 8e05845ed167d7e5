/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's toasts. */
package com.yy.mobile.internal.yy2union;

import android.content.Context;

public interface YY2UnionToastAction {
    void showBottomToast(Context context, String text, int duration);

    void showNormalToast(Context context, String text, int duration);
}
