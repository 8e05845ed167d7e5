/*
 * Writes verbose, info and debug messages to Android logcat when the shared "BDSPEECH" tag, the
 * caller's tag or the static logLevel threshold allows it. Message pieces are joined into one
 * string. The static initializer sets logLevel to OFF, so until setLogLevel lowers it, only logcat
 * tag settings enable output.
 */
package com.baidu.speech.device;

import android.util.Log;

public class LogUtil2 {
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int OFF = 7;
    /**
     * A level prints when its constant is at least logLevel; e.g. setting DEBUG (3) enables debug
     * (3) and info (4) but not verbose (2).
     */
    public static int logLevel = OFF;

    public static final String LOGTAG = "BDSPEECH";

    static {
        setLogLevel(OFF);
    }

    /**
     * A null array returns null; null elements are appended as the text "null".
     */
    private static String joinStrings(String... rawStrings) {
        if (rawStrings == null) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        for (String str : rawStrings) {
            sb.append(str);
        }
        return sb.toString();
    }


    public static void setLogLevel(int level){
        logLevel = level;
    }

    public static void logVerbose(String tag, String... msgs) {
        if (Log.isLoggable(LOGTAG, Log.VERBOSE) ||
                Log.isLoggable(tag, Log.VERBOSE) ||
                VERBOSE >= logLevel
                ) {
            Log.v(""+tag, joinStrings(msgs));
        }
    }

    public static void logInfo(String tag, String... msgs) {
        // Called with a single argument: treat it as the message under a default tag
        if (msgs == null || msgs.length == 0) {
            msgs = new String[] {tag};
            // The swap happens before the loggability check, so "LogUtil" is the tag isLoggable
            // tests.
            tag = "LogUtil";
        }
        if (Log.isLoggable(LOGTAG, Log.INFO) ||
                Log.isLoggable(tag, Log.INFO) ||
                INFO >= logLevel
                ) {
            Log.i("" + tag, joinStrings(msgs));
        }
    }

    public static void logDebug(String tag, String... msgs) {
        // Called with a single argument: treat it as the message under a default tag
        if (msgs == null || msgs.length == 0) {
            msgs = new String[] {tag};
            tag = "LogUtil";
        }
        if (Log.isLoggable(LOGTAG, Log.DEBUG) ||
                Log.isLoggable(tag, Log.DEBUG) ||
                DEBUG >= logLevel
                ) {
            Log.d("" + tag, joinStrings(msgs));
        }
    }

}
