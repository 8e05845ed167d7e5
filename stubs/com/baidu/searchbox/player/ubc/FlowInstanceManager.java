/*
 * Stand-in for the player kernel SDK's FlowInstanceManager (an outside SDK that no registry serves): keeps, per
 * room, the start and end times of the named parts of a play flow.
 */
package com.baidu.searchbox.player.ubc;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FlowInstanceManager {

    private static final Map<String, Map<String, long[]>> FLOWS = new HashMap<>();

    private FlowInstanceManager() {
    }

    public static synchronized void startFlowPart(String flowKey, String part) {
        Map<String, long[]> parts = FLOWS.get(flowKey);
        if (parts == null) {
            parts = new LinkedHashMap<>();
            FLOWS.put(flowKey, parts);
        }
        parts.put(part, new long[]{System.currentTimeMillis(), 0L});
    }

    public static synchronized void endFlowPart(String flowKey, String part) {
        Map<String, long[]> parts = FLOWS.get(flowKey);
        long[] times = parts == null ? null : parts.get(part);
        if (times != null && times[1] == 0L) {
            times[1] = System.currentTimeMillis();
        }
    }

}
