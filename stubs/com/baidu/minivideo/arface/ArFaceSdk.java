/* Stand-in for the AR/beauty engine's entry (a native engine that no registry serves): it keeps
 * the app's keys and resource settings it is started with; there is no engine to start. */
package com.baidu.minivideo.arface;

import android.content.Context;

public final class ArFaceSdk {

    private static boolean debug;
    private static Context context;
    private static String appId;
    private static DuArResConfig resConfig;

    private ArFaceSdk() {
    }

    public static void setDebug(boolean debug) {
        ArFaceSdk.debug = debug;
    }

    public static void init(Context context, String appId, String appKey, String secretKey, DuArResConfig resConfig) {
        ArFaceSdk.context = context;
        ArFaceSdk.appId = appId;
        ArFaceSdk.resConfig = resConfig;
    }

    /** Starts with the app's keys only, keeping the resource settings given before. */
    public static void init(Context context, String appId, String appKey, String secretKey) {
        init(context, appId, appKey, secretKey, resConfig);
    }

    /** The settings the engine was started with; null before init. */
    public static DuArResConfig getResConfig() {
        return resConfig;
    }
}
