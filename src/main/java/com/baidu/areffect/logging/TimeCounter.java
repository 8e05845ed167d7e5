/*
 * Works as a lap timer: each recordTime call measures the time since the previous call and adds it
 * to a running total, count, min and max. It also counts laps within periods of periodInterval
 * milliseconds. A period closes on the first lap recorded after the interval has passed, and
 * finishPeriod publishes that period's length and lap count in the public lastPeriod fields. reset
 * clears the lap statistics but leaves the period fields alone.
 */
package com.baidu.areffect.logging;

import android.util.Log;

/**
 * 时间计数工具类，提供耗时统计功能
 */

public class TimeCounter {
    public static final String S_PERIOD_TIME_D_TIMES_D = "%s, PeriodTime: %d, Times: %d";
    private String name, tag;

    private long startTime, totalTime, count, maxTime, minTime;
    public long lastPeriodTime, lastPeriodTimes;
    private long periodTimes, periodStartTime;
    private long periodInterval;

    private boolean enableLog; // 是否打印log

    private StringBuilder logBuilder = new StringBuilder();

    public TimeCounter(String tag, String name) {
        periodInterval = 1000;
        enableLog = false;
        this.tag = tag;
        this.name = name;
        reset();
    }

    /**
     * 设置打印周期
     */
    public void setPeriodInterval(long product) {
        this.periodInterval = product;
    }

    public void recordTime() {
        // The first call only starts the clock; laps are counted from the second call on.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        } else {
            long delta = System.currentTimeMillis() - startTime;
            totalTime += delta;
            count++;

            if (delta > maxTime) {
                maxTime = delta;
            }
            if (delta < minTime) {
                minTime = delta;
            }

            if (enableLog) {

                if (logBuilder.length() > 0) {
                    logBuilder.delete(0, logBuilder.length());
                }
                logBuilder.append(name);

                // Longer laps get a row of dots as a rough bar: a 48 ms lap gives (48 - 33) / 5 =
                // 3 dots, and laps under 38 ms give none.
                int dotNum = (int) ((delta - 33) / 5);
                while (dotNum > 0) {
                    logBuilder.append('.');
                    dotNum--;
                }
                logBuilder.append(delta);

                log(tag, logBuilder.toString());
            }

            periodTimes++;
            // A zero or negative interval keeps a period open until finishPeriod is called
            // directly.
            if (periodInterval > 0 && periodStartTime != 0 && System.currentTimeMillis() - periodStartTime > periodInterval) {
                finishPeriod();
            }
            startTime = System.currentTimeMillis();
            // A new period starts at the end of the lap that closed the previous one, so that lap
            // counts in the old period; after the very first lap this also opens the first period,
            // leaving that lap in no period.
            if (periodStartTime == 0) {
                periodStartTime = startTime;
                periodTimes = 0;
            }
        }
    }

    public void finishPeriod() {

        lastPeriodTime = System.currentTimeMillis() - periodStartTime;
        lastPeriodTimes = periodTimes;

        periodStartTime = 0;
        periodTimes = 0;

        if (enableLog) {
            String summary = String.format(S_PERIOD_TIME_D_TIMES_D, name, lastPeriodTime, lastPeriodTimes);
            log(tag, summary);
        }
    }

    public void reset() {
        startTime = 0;
        totalTime = 0;
        count = 0;
        maxTime = Long.MIN_VALUE;
        minTime = Long.MAX_VALUE;
    }

    public String getSummary() {
        // With no laps recorded, count is 0, so the average prints NaN and min and max show the
        // Long extremes set by reset.
        String summary = String.format("%s, Total: %d, Times: %d, Min: %d, Max: %d, Average：%f", name, totalTime, count, minTime, maxTime, (float) totalTime / count);
        if (enableLog)
            log(tag, summary);

        return summary;
    }

    private void log(String tag, String content) {
        Log.d(tag, content);
    }

}
