/* Stand-in for the event reporting of the AR engine (a native engine that no registry serves): it
 * writes each event to the log. */
package com.baidu.ugc.ar;

import android.util.Log;

public class Analytics {

    public static void report(String event, String value) {
        Log.d("ArAnalytics", event + " " + value);
    }
}
