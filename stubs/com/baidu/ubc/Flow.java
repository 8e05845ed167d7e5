/*
 * Stand-in for the UBC logging SDK's flow (an outside SDK that no registry serves): one timed
 * event, with its id, a handle, its start time, value, slots and sub-events.
 */
package com.baidu.ubc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Flow {

    private final String id;
    private final int handle;
    private final long startTime;
    String value;
    boolean withDuration;
    boolean cancelled;
    final Map<String, long[]> slots = new LinkedHashMap<String, long[]>();
    final List<String> events = new ArrayList<String>();

    Flow(String id, int handle, String value) {
        this.id = id;
        this.handle = handle;
        this.value = value;
        this.startTime = System.currentTimeMillis();
    }

    public String getId() {
        return id;
    }

    public int getHandle() {
        return handle;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Sets the value sent when the flow ends, with the flow's duration.
     */
    public void setValueWithDuration(String value) {
        this.value = value;
        this.withDuration = true;
    }

    /**
     * Ends the flow through the manager in the service registry.
     */
    public void end() {
        ((UBCManager) com.baidu.pyramid.runtime.service.ServiceManager.getService(UBCManager.SERVICE_REFERENCE))
                .flowEnd(this);
    }

    /**
     * Drops the flow: ending it afterwards reports nothing.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * The flow's "pattern": its id and handle, as the SDK names a running flow.
     */
    public String getPattern() {
        return id + "#" + handle;
    }
}
