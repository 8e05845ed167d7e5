/* Stand-in for the YY SDK's log (tv.athena klog, an outside SDK that no registry serves): writes to the platform log. */
package tv.athena.klog.api;

import android.util.Log;

public final class KLog {
    private KLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
