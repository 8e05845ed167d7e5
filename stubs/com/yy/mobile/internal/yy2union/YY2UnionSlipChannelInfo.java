/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's list of rooms to slide to. */
package com.yy.mobile.internal.yy2union;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface YY2UnionSlipChannelInfo {
    void unionSlipChannelInfo(String session, Function1<String, Unit> callback);

    void unionSlipChannelInfo(String session, Map<String, String> map, Function1<String, Unit> callback);
}
