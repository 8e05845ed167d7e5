package com.baidu.live.master.ar;

import android.content.Context;

import java.io.File;

/**
 * Where the anchor's AR (beauty) resources are kept: the AR folder in the app's files, and the
 * folder the AR filters and their pictures are stored in.
 */
public class ArStorageHelper {

    private static final ArStorageHelper INSTANCE = new ArStorageHelper();

    public static ArStorageHelper getInstance() {
        return INSTANCE;
    }

    private ArStorageHelper() {
    }

    public File getArDir(Context context) {
        File dir = new File(context.getFilesDir(), "ar");
        dir.mkdirs();
        return dir;
    }

    public File getStorageDir(Context context) {
        File dir = new File(getArDir(context), "storage");
        dir.mkdirs();
        return dir;
    }
}
