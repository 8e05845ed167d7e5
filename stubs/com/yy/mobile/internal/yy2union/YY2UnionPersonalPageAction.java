/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's personal page. */
package com.yy.mobile.internal.yy2union;

import android.content.Context;

public interface YY2UnionPersonalPageAction {
    void enterPersonalPage(long openId, Context context);
}
