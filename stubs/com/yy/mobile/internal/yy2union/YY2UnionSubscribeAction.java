/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's follow state. */
package com.yy.mobile.internal.yy2union;


public interface YY2UnionSubscribeAction {
    void updateSubscribeState(String fromUid, String toUid, boolean isSubscribe);
}
