/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the SDK's test page. */
package com.yy.mobile.internal.union2yy;

import android.content.Context;

public interface Union2YYTestAction {
    void startYYActivity(Context context);
}
