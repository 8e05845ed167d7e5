/*
 * Builds the same external nps_live_files/of and filters paths as FileUtils2, but from a
 * caller-supplied context that is dereferenced directly.
 */
package com.baidu.live.master.of.storage;

import android.content.Context;

import java.io.File;

public class LiveFileDirs {

    public static File getOfDir(Context context){
        return new File(getExternalDir(context),"of/");
    }

    public static File getExternalDir(Context context){
        return context.getExternalFilesDir("nps_live_files/");
    }

    public static String getFiltersPath(Context context){
        return new File(getOfDir(context),"filters/").getAbsolutePath();
    }

}
