package com.baidu.searchbox.publisher.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.text.DecimalFormat;

/**
 * Publisher helpers: sizes and times as shown to people, the status bar height and the app's name.
 */
public class Utils {

    private Utils() {
    }

    /** A byte count in megabytes, one decimal: 1572864 gives "1.5M". */
    public static String formentFileSize(long size) {
        return new DecimalFormat("0.0").format(size / (1024.0 * 1024.0)) + "M";
    }

    /** Whole minutes and the seconds left over of a time in milliseconds: 65000 gives {1, 5}. */
    public static long[] getMinuteAndSecond(long millis) {
        long seconds = millis / 1000;
        return new long[] {seconds / 60, seconds % 60};
    }

    /** The height of the system status bar, 0 when the platform names none. */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The app's label as the launcher shows it. */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
