/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's common info by command. */
package com.yy.mobile.internal.yy2union;

import java.util.Map;

public interface YY2UnionCommonInfoAction {
    Map<String, String> getCommonInfo(Map<String, String> params);
}
