/*
 * Stand-in for the host framework's AppRuntime (an outside SDK that no registry serves): the process's
 * Application, as the host set it or, until then, as the platform reports the running one.
 */
package com.baidu.searchbox.common.runtime;

import android.app.Application;
import android.content.Context;

public final class AppRuntime {
    private static volatile Application application;

    private AppRuntime() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        Application app = application;
        if (app != null) {
            return app;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static Context getAppContext() {
        return getApplication();
    }
}
