/*
 * Holds a start and end time as longs; only the start has a getter, and nothing here checks their
 * order.
 */
package com.baidu.live.master.prepare;

public class TimeRange {
    private long endTime;
    private long startTime;

    public long getStartTime() {
        return this.startTime;
    }

    public TimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
