/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's side view (recommended rooms). */
package com.yy.mobile.internal.yy2union;

import android.content.Context;

import java.util.Map;

public interface YY2UnionSlideViewAction {
    ISlideView slideView(Context context, Map<String, String> extendInfo, SlideJumpCallback callback);
}
