/*
 * Static helpers for the RTC code. They cover console logging gated by isIMRtcDebug, two in-memory
 * buffers of timestamped entries, and a click debounce. The put methods append entries, and
 * getReportMessage or getBLMReportMessage return a buffer's whole content and empty it. All four
 * buffer methods are synchronized on the class, so appends and drains do not interleave.
 */
package com.baidu.live.master.rtc;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.live.master.adp.lib.safe.SafeHandler;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BIMRtcAssist {
    public static boolean isIMRtcDebug = false;
    public static final String TAG = "linkmic";
    private static final String LINK_REPORT_TAG = "linkport";
    private static final String BLM_REPORT_TAG = "blmport";
    private static StringBuilder logBuilder = new StringBuilder();
    private static StringBuilder blmLogBuilder = new StringBuilder();
    private static long mLastCloseTime = 0;
    /**
     * Debounce window in milliseconds for isViolentClick.
     */
    private final static long CLICK_MIN_TIME = 500L;

    public static void log(String msg) {
        if (isIMRtcDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void log(String tag, String msg) {
        if (isIMRtcDebug) {
            Log.i(tag, msg);
        }
    }

    public static void logtoast(final String msg) {
        if (isIMRtcDebug) {
            Log.i(TAG, msg);
            SafeHandler.getInst().post(new Runnable() {
                @Override
                public void run() {
                    BdUtilHelper.showToast(TbadkCoreApplication.getInst().getContext(), msg);
                }
            });
        }
    }

    /**
     * Builds a new SimpleDateFormat per call with the default locale, so no formatter is shared
     * between threads.
     */
    public static String msToDate(long ms, String datePatter) {
        Date date = new Date(ms);
        SimpleDateFormat sdf = new SimpleDateFormat(datePatter, Locale.getDefault());
        String stringDate = sdf.format(date);
        return stringDate;
    }

    /**
     * Entries look like "[HH:mm:ss.SSS|priority|msg]" joined by commas, for example
     * "[…|4000|a],[…|4000|b]". Any exception while appending is swallowed and that entry is lost.
     */
    public synchronized static void putLogMsg(int priority, String msg) {
        try {
            if (logBuilder == null) {
                logBuilder = new StringBuilder();
            }

            if (logBuilder.length() != 0) {
                logBuilder.append(",");
            }

            logBuilder.append("[").append(msToDate(System.currentTimeMillis(), "HH:mm:ss.SSS")).append("|").append(priority).append("|").append(msg).append("]");
        } catch (Exception e) {
        }
    }

    /**
     * Same format as putLogMsg but without a priority field.
     */
    public synchronized static void putBLMLogMsg(String msg) {
        try {
            if (blmLogBuilder == null) {
                blmLogBuilder = new StringBuilder();
            }

            if (blmLogBuilder.length() != 0) {
                blmLogBuilder.append(",");
            }

            blmLogBuilder.append("[").append(msToDate(System.currentTimeMillis(), "HH:mm:ss.SSS")).append("|").append(msg).append("]");
        } catch (Exception e) {
        }
    }

    public static void putProcessLogMsg(String msg) {
        // Every process entry uses the fixed priority 4000.
        int priority = 4000;
        putLogMsg(priority, msg);
    }

    /**
     * Only tag goes into the report buffer. msg appears only in the debug console log.
     */
    public static void putProcessLogMsg(String tag, String msg) {
        if (BIMRtcAssist.isIMRtcDebug) {
            BIMRtcAssist.log(tag + " " + msg);
        }
        BIMRtcAssist.putProcessLogMsg(tag);
    }


    /**
     * Returns the buffer and resets it, so each entry is reported once. If delete fails, a fresh
     * builder replaces the old one.
     */
    public synchronized static String getReportMessage() {
        if (logBuilder == null) {
            return "";
        }

        String report = logBuilder.toString();
        try {
            logBuilder.delete(0, logBuilder.length());
        } catch (Exception e) {
            logBuilder = new StringBuilder();
        }

        if (isIMRtcDebug && !TextUtils.isEmpty(report)) {
            Log.i(LINK_REPORT_TAG, report);
        }

        return report;

    }

    /**
     * Same drain-and-reset as getReportMessage, for the BLM buffer.
     */
    public synchronized static String getBLMReportMessage() {
        if (blmLogBuilder == null) {
            return "";
        }

        String report = blmLogBuilder.toString();
        try {
            blmLogBuilder.delete(0, blmLogBuilder.length());
        } catch (Exception e) {
            blmLogBuilder = new StringBuilder();
        }

        if (isIMRtcDebug && !TextUtils.isEmpty(report)) {
            Log.i(BLM_REPORT_TAG, report);
        }

        return report;

    }

    /**
     * Not synchronized. The timestamp moves only on accepted clicks. For example, clicks at 1000,
     * 1300 and 1600 ms return false, true and false: 300 is below 500, while 600 is not.
     */
    public static boolean isViolentClick() {
        if (System.currentTimeMillis() - mLastCloseTime < CLICK_MIN_TIME) {
            log("暴力点击，return true");
            return true;
        }
        mLastCloseTime = System.currentTimeMillis();
        log("非暴力点击，return false");
        return false;
    }
}
