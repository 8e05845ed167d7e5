/*
 * Measures app startup time in milliseconds and reports it as a "perf" event "4472". Callers
 * bracket the cold and hot start phases with markStart and markEnd, then call reportStartup, which
 * picks which measured durations to send and then clears all timers. State lives in static fields,
 * so marks from any caller feed the same report.
 */
package common.log;

import com.baidu.hao123.framework.handler.Logger2;

import org.json.JSONException;

/**
 * Startup Timer
 */
public class StartupTimer {

    /**
     * -1 marks a time or duration that has not been recorded.
     */
    private static long coldStartBegin = -1;
    private static long coldStartEnd = -1;
    public static final String COLD_START = "cold_start";
    public static final String HOT_START = "hot_start";
    private static long coldStartDuration = -1;
    private static long hotStartBegin = -1;
    private static long hotStartEnd = -1;
    private static long hotStartDuration = -1;

    /**
     * Starting a phase clears its old end and duration so a stale value is never reported.
     */
    public static void markStart(String start) {
        if (HOT_START.equals(start)) {
            hotStartEnd = -1;
            hotStartDuration = -1;
            hotStartBegin = System.currentTimeMillis();
        } else if (COLD_START.equals(start)) {
            coldStartEnd = -1;
            coldStartDuration = -1;
            coldStartBegin = System.currentTimeMillis();
        }
    }

    /**
     * Duration is set only if the end is after the begin; ending in the same millisecond leaves it
     * -1.
     */
    public static void markEnd(String start) {
        if (HOT_START.equals(start)) {
            hotStartEnd = System.currentTimeMillis();
            if (hotStartEnd > hotStartBegin) {
                hotStartDuration = hotStartEnd - hotStartBegin;
            }
        } else if (COLD_START.equals(start)) {
            coldStartEnd = System.currentTimeMillis();
            if (coldStartEnd > coldStartBegin) {
                coldStartDuration = coldStartEnd - coldStartBegin;
            }
        }
    }

    /**
     * Counts as one session when the hot start began less than 3000 ms after the cold start ended:
     * cold end 10000, hot begin 11500 gives 1500, not expired. With no hot start the difference is
     * negative, so it is also not expired.
     */
    public static boolean isSessionExpired() {

        if ((hotStartBegin - coldStartEnd) < 3000) {
            return false;
        } else {
            return true;
        }
    }

    public static void reportStartup() {

        // In an expired session only the hot duration is sent, and only when under 30000 ms.
        if (isSessionExpired()) {
            long hot = getDuration(HOT_START);
            if (hot < 30000) {
                reportDuration(hot);
            }
        } else {
            long cold = getDuration(COLD_START);
            long hot = getDuration(HOT_START);
            if (hot != -1) {
                // Cold 1200 plus hot 800 reports 2000, provided the sum stays under 50000 ms.
                long duration = cold + hot;
                if (duration < 50000) {
                    if (UbcHelper.isDebuggable()) {
                        Logger2.log("LogStartTime", "上报了冷启动时间==" + duration);
                    }
                    reportDuration(duration);
                }
            } else {
                if (cold < 50000) {
                    if (UbcHelper.isDebuggable()) {
                        Logger2.log("LogStartTime", "上报了冷启动时间==" + cold);
                    }
                    reportDuration(cold);
                }
            }
        }
        // Timers are cleared after every report, so the next report needs fresh marks.
        resetTimers();
    }

    public static long getDuration(String start) {
        if (HOT_START.equals(start)) {
            return hotStartDuration;
        } else if (COLD_START.equals(start)) {
            return coldStartDuration;
        }

        return -1;
    }

    private static void resetTimers() {
        coldStartBegin = -1;
        coldStartEnd = -1;
        hotStartBegin = -1;
        hotStartEnd = -1;
        coldStartDuration = -1;
        hotStartDuration = -1;
    }

    private static void reportDuration(long duration) {
        LogEntry logEntry = null;
        try {
            // If building the entry throws, logEntry stays null and logEvent ignores it.
            logEntry = new LogEntry("perf", "", "yinci", "visit_time", null);
            logEntry.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHelper.logEvent("4472", logEntry);
    }
}
