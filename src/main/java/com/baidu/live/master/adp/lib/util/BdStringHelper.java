package com.baidu.live.master.adp.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formats of the anchor side.
 */
public final class BdStringHelper {

    private BdStringHelper() {
    }

    /**
     * @return the time (milliseconds) as "yyyy-MM-dd HH:mm"
     */
    public static String getYMDhmFormatTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }
}
