/*
 * Formats a Date as year-month-day text, using a new formatter on each call.
 */
package com.baidu.live.master.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils2 {
    public static String formatDate(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return  sdf.format(d);
    }
}
