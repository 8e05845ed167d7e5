/* Stand-in for the mobile statistics SDK (an outside SDK that no registry serves): keeps its settings and, while
 * the user's authorisation is given, appends each event and each traced screen to a log in the app's files. */
package com.baidu.mobstat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class StatService {
    private static volatile String appKey;
    private static volatile String channel;
    private static volatile boolean debug;
    private static volatile boolean authorized;
    private static volatile boolean tracing;

    private StatService() {
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setDebugOn(boolean on) {
        debug = on;
    }

    public static void setAppChannel(Context context, String appChannel, boolean saveChannel) {
        channel = appChannel;
    }

    public static void setAuthorizedState(Context context, boolean state) {
        authorized = state;
    }

    /**
     * This stub only appends the event as a line to a local file, and only while authorised,
     * unlike the statistics SDK it imitates, which sends events to its servers.
     */
    public static void onEvent(Context context, String eventId, String label) {
        record(context, "event " + eventId + " " + label);
    }

    /**
     * Records each screen the user opens from now on.
     */
    public static synchronized void autoTrace(Context context) {
        if (tracing) {
            return;
        }
        tracing = true;
        final Context app = context.getApplicationContext();
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                record(app, "page " + activity.getClass().getName());
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static synchronized void record(Context context, String line) {
        if (!authorized || context == null) {
            return;
        }
        File file = new File(context.getApplicationContext().getFilesDir(), "mobstat.log");
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(appKey + " " + channel + " " + line + "\n");
        } catch (IOException ignored) {
            // statistics are best effort
        }
    }
}
