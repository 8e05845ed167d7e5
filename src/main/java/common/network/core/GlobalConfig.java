/*
 * Holds the network settings as a read-only bundle built through Builder. Each setter stores one
 * value and returns the builder so calls can chain, and build copies every field into a new
 * GlobalConfig. Strings that are never set stay empty rather than null, and booleans default to
 * false.
 */
package common.network.core;

import android.content.Context;

/**
 * The app's settings for the network library, handed over through NetworkEnv.getCore().
 */
public class GlobalConfig {

    /**
     * The application context whenever one is available, so the config does not hold on to an
     * activity.
     */
    private final Context context;
    private final boolean debug;
    private final String appKey;
    private final String cuid;
    private final String appVersion;
    private final String overrideUserAgent;
    private final String monitorUrl;
    private final boolean monitorEnabled;
    /**
     * Kept as an opaque string; nothing in this class parses it.
     */
    private final String engineConfig;

    /**
     * Only Builder.build creates instances, so every field is fixed once built.
     */
    private GlobalConfig(Builder b) {
        this.context = b.context;
        this.debug = b.debug;
        this.appKey = b.appKey;
        this.cuid = b.cuid;
        this.appVersion = b.appVersion;
        this.overrideUserAgent = b.overrideUserAgent;
        this.monitorUrl = b.monitorUrl;
        this.monitorEnabled = b.monitorEnabled;
        this.engineConfig = b.engineConfig;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCuid() {
        return cuid;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * A user agent to send instead of the WebView's; when set, the system DNS is used too.
     */
    public String getOverrideUserAgent() {
        return overrideUserAgent;
    }

    public String getMonitorUrl() {
        return monitorUrl;
    }

    /**
     * Logs each channel's queued and running counts every second.
     */
    public boolean getMonitorEnabled() {
        return monitorEnabled;
    }

    /**
     * The network engine's settings for a bad network.
     */
    public String getEngineConfig() {
        return engineConfig;
    }

    public static class Builder {
        private final Context context;
        private boolean debug;
        /**
         * Defaults are empty strings, so a getter returns null only if a setter was explicitly
         * given null.
         */
        private String appKey = "";
        private String cuid = "";
        private String appVersion = "";
        private String overrideUserAgent = "";
        private String monitorUrl = "";
        private boolean monitorEnabled;
        private String engineConfig = "";

        public Builder(Context context) {
            // Prefers the application context and falls back to the given one when that is null; a
            // null context argument throws here.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setCuid(String cuid) {
            this.cuid = cuid;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setOverrideUserAgent(String overrideUserAgent) {
            this.overrideUserAgent = overrideUserAgent;
            return this;
        }

        public Builder setMonitorUrl(String monitorUrl) {
            this.monitorUrl = monitorUrl;
            return this;
        }

        public Builder setMonitorEnabled(boolean monitorEnabled) {
            this.monitorEnabled = monitorEnabled;
            return this;
        }

        public Builder setEngineConfig(String engineConfig) {
            this.engineConfig = engineConfig;
            return this;
        }

        /**
         * Each call builds a separate snapshot, so later builder changes do not affect configs
         * already built.
         */
        public GlobalConfig build() {
            return new GlobalConfig(this);
        }
    }
}
