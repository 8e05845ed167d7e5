/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's side view. */
package com.yy.mobile.internal.yy2union;

import android.content.Context;
import android.view.View;

public interface ISlideView {
    View onCreate(Context context);

    void onRefresh();

    void onRelease();

    void onReset();

    void onAction(String action);
}
