/*
 * Writes to android.util.Log through short static calls. Every alias forwards to one of d, i, warn
 * or e. The shared static debug flag gates both debug and info output. String.valueOf turns a null
 * message into the text "null" before it reaches Log.
 */
package com.baidu.hao123.framework.handler;

import android.util.Log;

/**
 * Static logging helpers over android.util.Log. Debug output can be switched off with
 * setDebug(false); errors and warnings are always written.
 */
public class Logger2 {

    /**
     * The tag used by the overloads that take only a message.
     */
    private static final String DEFAULT_TAG = "hao123";

    /**
     * Starts enabled, so debug and info output is written until setDebug(false) is called.
     */
    private static boolean debug = true;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void log(String message) {
        d(DEFAULT_TAG, message);
    }

    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void d(String tag, String message) {
        if (debug) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void debug(String message) {
        d(DEFAULT_TAG, message);
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        d(tag, message);
    }

    /**
     * Gated by the debug flag, just like d.
     */
    public static void i(String tag, String message) {
        if (debug) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void info(String tag, String message) {
        i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void logWarning(String tag, String message) {
        warn(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, Throwable tr) {
        // The message is the throwable's toString ("null" when tr is null), and the stack trace is
        // logged with it.
        Log.e(tag, String.valueOf(tr), tr);
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }

    public static void error(String tag, Throwable tr) {
        e(tag, tr);
    }

    public static void logError(String tag, String message) {
        e(tag, message);
    }

    public static void logError(String tag, Throwable tr) {
        e(tag, tr);
    }
}
