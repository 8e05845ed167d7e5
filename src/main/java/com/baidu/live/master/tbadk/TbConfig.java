package com.baidu.live.master.tbadk;

import android.graphics.Bitmap;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.sdk.ConfigKeys;

/**
 * The live master framework's configuration, read from the SDK's config store.
 */
public final class TbConfig {

    /**
     * The base of the live server's API urls. The framework's HTTP sending points each url at the
     * host the "server_host" setting names, when set.
     */
    public static final String SERVER_ADDRESS = "https://live.server.example/";

    /** The base of the commerce server's API urls (pointed at the set host the same way). */
    public static final String SERVER_HOST_CECOM = "https://commerce.server.example/";

    /** The version of the AR effects the room reports (the AR engine of this program is a stand-in). */
    public static final String AR_SDK_VERSION = "1.0.0";

    /** The pixel format of decoded picture tiles. */
    public static final Bitmap.Config BitmapConfig = Bitmap.Config.RGB_565;

    private TbConfig() {
    }

    /**
     * The host's sub-app type, as the SDK's config (ConfigKeys.SUB_APP_TYPE) gives it.
     */
    public static String getSubappType() {
        return ObjectStore.getValue(ConfigKeys.SUB_APP_TYPE);
    }
}
