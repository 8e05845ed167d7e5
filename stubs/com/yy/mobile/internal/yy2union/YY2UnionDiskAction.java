/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's disk level. */
package com.yy.mobile.internal.yy2union;

import java.util.Map;

public interface YY2UnionDiskAction {
    Map<String, String> getDiskLevel();
}
