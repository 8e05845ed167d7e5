/*
 * Static configuration values: a fixed version name, app id, an empty channel, a photo count
 * constant and a shared bitmap pixel format.
 */
package com.baidu.live.runtime;

import android.graphics.Bitmap;

public class AppConfig2 {

    public static String getVersionName() {
        return "5.1.5";
    }


    public static String getAppId() {
        return "YOUR_APP_ID";
    }

    public static String getChannel() {
        return "";
    }

    public final static int DEFAULT_SDRAM_PHOTO_NUM = 30;

    /**
     * Not final, so any code can change this format for every later reader.
     */
    public static Bitmap.Config BitmapConfig = Bitmap.Config.ARGB_8888;
}
