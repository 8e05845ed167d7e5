/*
 * Stand-in for the host app framework's BdBoxActivityManager (an outside SDK that no registry
 * serves): the activity the user sees now, as the application's activity callbacks tell it from the
 * first use of this class on.
 */
package com.baidu.searchbox.appframework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class BdBoxActivityManager {

    private static WeakReference<Activity> top = new WeakReference<>(null);

    static {
        Application app = application();
        if (app != null) {
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    top = new WeakReference<>(activity);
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
                    if (top.get() == activity) {
                        top = new WeakReference<>(null);
                    }
                }
            });
        }
    }

    private BdBoxActivityManager() {
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The activity resumed last and not destroyed since, or null. */
    public static Activity getTopActivity() {
        return top.get();
    }
}
