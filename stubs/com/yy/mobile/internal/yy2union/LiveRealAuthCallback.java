/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the real-name check's answer. */
package com.yy.mobile.internal.yy2union;

import java.util.Map;

public interface LiveRealAuthCallback {
    void onRealAuthResult(int statusCode, Map<String, Object> result);
}
