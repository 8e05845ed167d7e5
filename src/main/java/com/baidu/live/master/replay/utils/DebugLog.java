/*
 * Sends each debug message to the Android error log under one fixed tag.
 */
package com.baidu.live.master.replay.utils;

import android.util.Log;

public class DebugLog {
    public static void log(String s){
        Log.e("MyLog", s);
    }
}
