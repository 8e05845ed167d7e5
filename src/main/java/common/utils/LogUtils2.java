/*
 * Static wrappers over android.util.Log. The debug and info calls check a shared flag, while error
 * calls always log. The many alias methods all route to d or e.
 */
package common.utils;

import android.util.Log;

/**
 * Static logging over android.util.Log; debug output can be switched off with setDebug(false).
 */
public class LogUtils2 {

    /**
     * Tag used by the overloads that take no tag.
     */
    private static final String DEFAULT_TAG = "rap";

    /**
     * Starts true, so debug output appears until setDebug(false) is called; it applies
     * process-wide.
     */
    private static boolean debug = true;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void log(String message) {
        d(DEFAULT_TAG, message);
    }

    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void d(String tag, String message) {
        if (debug) {
            // String.valueOf makes a null message log as "null" instead of throwing.
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        d(tag, message);
    }

    /**
     * An app event worth seeing in the log (shown at info level).
     */
    public static void logEvent(String tag, String message) {
        if (debug) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void e(String message) {
        e(DEFAULT_TAG, message);
    }

    public static void e(String tag, String message) {
        // Not gated by the debug flag, so errors reach the log even with debug off.
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }

    public static void logError(String tag, String message) {
        e(tag, message);
    }
}
