/* Stand-in for the yalog SDK's Logger (an outside SDK that no registry serves): writes each line, with
 * its channel and tag, to the platform log. */
package com.baidu.yalog;

import android.util.Log;

public class Logger {

    private static String line(String channel, String text) {
        return "[" + channel + "] " + text;
    }

    public void v(String channel, String tag, String text) {
        Log.v(tag, line(channel, text));
    }

    public void d(String channel, String tag, String text) {
        Log.d(tag, line(channel, text));
    }

    public void i(String channel, String tag, String text) {
        Log.i(tag, line(channel, text));
    }

    public void w(String channel, String tag, String text) {
        Log.w(tag, line(channel, text));
    }

    public void e(String channel, String tag, String text) {
        Log.e(tag, line(channel, text));
    }
}
