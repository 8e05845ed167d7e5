/*
 * Keeps one shared instance that counts how often each of three play-log events is reported,
 * logging every report through PlayerLog. The counters start at zero and only ever increase; the
 * performance event also stores its time range so the getters can read back both the counts and
 * the latest range.
 */
package com.baidu.minivideo.player.utils;

public class OKRPlayLogCase {

    private int mInvokeFirstFrameAndSuccessCount;
    private int mInvokePlayDurationCount;

    private long mTimeRange;
    private int mInvokePlayPerformanceCount;

    private OKRPlayLogCase() {

    }

    public static OKRPlayLogCase getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holds the single instance, which is created when getInstance first loads this class, so the
     * language's class initialization builds it exactly once.
     */
    private static final class Holder {
        private static final OKRPlayLogCase INSTANCE = new OKRPlayLogCase();
    }

    public void log4FirstFrameAndSuccess() {
        PlayerLog.i("player_dev", "log4FirstFrameAndSuccess / first frame and success");
        mInvokeFirstFrameAndSuccessCount++;
    }

    public void log4PlayDuration() {
        PlayerLog.i("player_dev", "log4PlayDuration / duration");
        mInvokePlayDurationCount++;
    }

    public int getInvokeFirstFrameAndSuccessCount() {
        return mInvokeFirstFrameAndSuccessCount;
    }

    public int getInvokePlayDurationCount() {
        return mInvokePlayDurationCount;
    }

    public void log4PlayPerformance(long timeRange) {
        PlayerLog.i("player_dev", "log4PlayPerformance / performance / time range is " + timeRange);
        // Each call overwrites the stored range, so only the most recent value is kept, not a sum
        // or history.
        mTimeRange = timeRange;
        mInvokePlayPerformanceCount++;
    }

    public long getPlayPerformanceTimeRange() {
        return mTimeRange;
    }

    public int getInvokePlayPerformanceCount() {
        return mInvokePlayPerformanceCount;
    }
}
