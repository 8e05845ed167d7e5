/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's real-name check. */
package com.yy.mobile.internal.yy2union;

import java.util.Map;

public interface YY2UnionAuthAction {
    void doAuth(Map<String, Object> params, LiveRealAuthCallback callback);
}
