package com.baidu.live.master.main.interfaces;

/**
 * The host's identity for the SDK's configuration: its live app id, tag, version and name.
 */
public interface AppConfig {

    String getAppId();

    String getTag();

    boolean isDebugMode();

    String getVid();

    String getAppName();

    String getChannel();

    /**
     * The host's configuration, read from the host app's facts.
     */
    final class Provider {

        private static final AppConfig INSTANCE = new AppConfig() {
            @Override
            public String getAppId() {
                return SdkRuntime.getAppInfo().getLiveAppId();
            }

            @Override
            public String getTag() {
                return SdkRuntime.getAppInfo().getPackageName();
            }

            @Override
            public boolean isDebugMode() {
                return SdkRuntime.getAppInfo().isDebug();
            }

            @Override
            public String getVid() {
                return SdkRuntime.getAppInfo().getVersionName();
            }

            @Override
            public String getAppName() {
                return SdkRuntime.getAppInfo().getAppName();
            }

            /** The host names no distribution channel. */
            @Override
            public String getChannel() {
                return "";
            }
        };

        private Provider() {
        }

        public static AppConfig getInstance() {
            return INSTANCE;
        }
    }
}
