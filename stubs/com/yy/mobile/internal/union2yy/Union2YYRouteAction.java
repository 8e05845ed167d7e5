/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the SDK's pages. */
package com.yy.mobile.internal.union2yy;

import android.content.Context;

public interface Union2YYRouteAction {
    void openFeedbackPage(Context context);

    void openCustomerServicePage(Context context);

    void openRoutePage(Context context, String url);
}
