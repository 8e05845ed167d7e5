/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's plug-in event log. */
package com.yy.mobile.internal.yy2union;

import java.util.Map;

public interface YY2UnionThunderLogAction {
    void onEvent(String key, Map<String, Object> params);
}
