/*
 * Static logging helpers that write to Android's Log only when DEBUG is on, prefixing every
 * message with the thread id and the caller's file, line and method, taken from the current stack.
 * Overloads without a tag use the caller's file name as the tag and fall back to "PlayerLog" with
 * the plain message when the stack is too short. The overloads that take a Throwable print its
 * stack trace as well.
 */
package com.baidu.minivideo.player.utils;

import android.util.Log;

import java.util.Locale;

public class PlayerLog {

    /**
     * Read once when the class loads and never reassigned, so later changes to what
     * PlayerUtils.DEBUG() returns have no effect here.
     */
    private static boolean DEBUG = PlayerUtils.DEBUG();

    public static void i(String tag, String msg) {
        if (DEBUG) {
            // The tag is the caller's, but the text still gets the thread and caller prefix from
            // buildMessage.
            msg = buildMessage(msg);
            Log.i(tag, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            final String[] buildMessage = formatMessage(msg);
            // A null or wrongly sized result means the caller frame was not available, so the raw
            // message is logged under the fixed tag instead.
            if (buildMessage != null && buildMessage.length == 2) {
                Log.i(buildMessage[0], buildMessage[1]);
            } else {
                Log.i("PlayerLog", msg);
            }
        }
    }

    public static void e(Throwable e) {
        if (DEBUG && e != null) {
            e.printStackTrace();
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            final String[] buildMessage = formatMessage(msg);
            if (buildMessage != null && buildMessage.length == 2) {
                Log.e(buildMessage[0], buildMessage[1]);
            } else {
                Log.e("PlayerLog", msg);
            }
        }
    }

    /**
     * The message and the throwable are handled separately: the message goes to Log.e, while the
     * stack trace is printed by printStackTrace rather than passed to Log.
     */
    public static void e(String msg, Throwable e) {
        if (DEBUG) {
            final String[] buildMessage = formatMessage(msg);
            if (buildMessage != null && buildMessage.length == 2) {
                Log.e(buildMessage[0], buildMessage[1]);
            } else {
                Log.e("PlayerLog", msg);
            }
        }
        if (DEBUG && e != null) {
            e.printStackTrace();
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            final String[] buildMessage = formatMessage(msg);
            if (buildMessage != null && buildMessage.length == 2) {
                Log.d(buildMessage[0], buildMessage[1]);
            } else {
                Log.d("PlayerLog", msg);
            }
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            final String[] buildMessage = formatMessage(msg);
            if (buildMessage != null && buildMessage.length == 2) {
                Log.w(buildMessage[0], buildMessage[1]);
            } else {
                Log.w("PlayerLog", msg);
            }
        }
    }

    public static void w(String tag, String msg) {
            if (DEBUG) {
                msg = buildMessage(msg);
                Log.w(tag, msg);
            }
    }

    private static String[] formatMessage(String message) {
        StackTraceElement[] traceElements = Thread.currentThread()
                .getStackTrace();
        // frame 4 is the code that called PlayerLog
        if (traceElements != null && traceElements.length >= 5) {
            String file = traceElements[4].getFileName();
            String method = traceElements[4].getMethodName();
            int line = traceElements[4].getLineNumber();
            // Capitalizes the first letter of the method name, for example onStart becomes
            // OnStart; an empty name is left unchanged.
            method = method.length() >= 1 ? method.substring(0, 1)
                    .toUpperCase() + method.substring(1) : method;
            StringBuilder log = new StringBuilder();
            log.append("[ ");
            log.append("(").append(file).append(":").append(line)
                    .append(")");
            log.append("#").append(method);
            log.append(" ] ");
            long threadId = Thread.currentThread().getId();
            return new String[] { file, String.format(Locale.US, "[%d] %s: %s", threadId,
                    log.toString(), message) };
        } else {
            return null;
        }
    }

    /**
     * Builds the same prefixed text as formatMessage but returns only the message, for the
     * overloads whose caller supplies the tag; it returns null when fewer than five frames exist.
     */
    private static String buildMessage(String message) {
        StackTraceElement[] traceElements = Thread.currentThread()
                .getStackTrace();
        // frame 4 is the code that called PlayerLog
        if (traceElements != null && traceElements.length >= 5) {
            String file = traceElements[4].getFileName();
            String method = traceElements[4].getMethodName();
            int line = traceElements[4].getLineNumber();
            method = method.length() >= 1 ? method.substring(0, 1)
                    .toUpperCase() + method.substring(1) : method;
            StringBuilder log = new StringBuilder();
            log.append("[ ");
            log.append("(").append(file).append(":").append(line)
                    .append(")");
            log.append("#").append(method);
            log.append(" ] ");
            long threadId = Thread.currentThread().getId();
            return String.format(Locale.US, "[%d] %s: %s", threadId,
                    log.toString(), message);
        } else {
            return null;
        }
    }
}
