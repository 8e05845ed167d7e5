/* Stand-in for the growth-data SDK (an outside SDK that no registry serves): appends each growth report (device, activation, channel, clipboard) as a
 * line to growth.log in the app's files, once init has run. */
package com.baidu.searchbox.datacollector.growth;

import android.content.Context;
import android.os.Build;

import com.baidu.searchbox.datacollector.growth.model.ActiveData;
import com.baidu.searchbox.datacollector.growth.model.ChannelData;
import com.baidu.searchbox.datacollector.growth.model.ClipBoardData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class GrowthCollectManager {
    private static volatile boolean initialized;
    private static volatile Context appContext;

    private GrowthCollectManager() {
    }

    public static void init() {
        initialized = true;
    }

    public static void statisticDeviceData(Context context) {
        appContext = context.getApplicationContext();
        record("device model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
    }

    public static void statisticActiveData(ActiveData data, Context context) {
        appContext = context.getApplicationContext();
        record("active " + data.getFields());
    }

    public static void statisticChannelData(ChannelData data) {
        record("channel " + data.getFields());
    }

    public static void statisticClipBoardData(ClipBoardData data) {
        record("clipboard " + data.getFields());
    }

    private static synchronized void record(String line) {
        Context context = appContext;
        if (!initialized || context == null) {
            return;
        }
        try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "growth.log"), true)) {
            out.write(line + "\n");
        } catch (IOException ignored) {
            // reports are best effort
        }
    }
}
