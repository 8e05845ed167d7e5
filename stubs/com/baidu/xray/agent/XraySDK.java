/* Stand-in for the crash-report SDK (an outside SDK that no registry serves): keeps the reporting settings and,
 * once started, writes each uncaught exception (with the user id and cuid) to a file in the app's files before the
 * previous handler runs; with crash protection on (the default) nothing else changes. */
package com.baidu.xray.agent;

import android.app.Application;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public final class XraySDK {
    private static volatile String userId;
    private static volatile boolean crashProtect = true;
    private static volatile boolean started;

    private XraySDK() {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void disableCrashProtect() {
        crashProtect = false;
    }

    public static Builder withApplicationToken(String token) {
        return new Builder(token);
    }

    public static final class Builder {
        private final String token;
        private int logcatLevel;
        private String cuid;

        private Builder(String token) {
            this.token = token;
        }

        public Builder setLogcatLevel(int level) {
            logcatLevel = level;
            return this;
        }

        public Builder setCuid(String cuid) {
            this.cuid = cuid;
            return this;
        }

        public void start(Application app) {
            if (started) {
                return;
            }
            started = true;
            final File dir = new File(app.getFilesDir(), "xray");
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                dir.mkdirs();
                try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt")))) {
                    out.println("token=" + token + " user=" + userId + " cuid=" + cuid + " thread=" + thread.getName());
                    e.printStackTrace(out);
                } catch (Exception ignored) {
                    // the report is best effort; the previous handler still runs
                }
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            });
        }
    }
}
