package com.baidu.searchbox.live.storage;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The directories the live rooms store files in: all of the application's private directories,
 * the cleanable ones among them (the rooms' media files and the YY rooms' caches), and the media
 * directories of earlier versions, named by the live app id.
 */
final class LiveStorageDirHelperFix {

    /** Where the rooms keep downloaded media (gift animations, effects, stickers). */
    static final String MEDIA_DIR = "nps_live_files";
    /** Where the YY rooms keep their files and animations. */
    static final String YY_DIR = "yymobile";
    static final String YY_SVGA_DIR = "svga";

    private LiveStorageDirHelperFix() {
    }

    private static Context context() {
        return LiveStorageRuntime.getContext();
    }

    static String[] getFullDirs() {
        Context context = context();
        List<String> dirs = new ArrayList<>();
        add(dirs, context.getFilesDir());
        add(dirs, context.getCacheDir());
        add(dirs, context.getExternalFilesDir(null));
        add(dirs, context.getExternalCacheDir());
        return dirs.toArray(new String[0]);
    }

    static String[] getCleanableDirs() {
        List<String> dirs = new ArrayList<>();
        dirs.add(getMediaCleanableDir());
        for (String dir : getYYCleanabledDirs()) {
            dirs.add(dir);
        }
        return dirs.toArray(new String[0]);
    }

    /**
     * Empty when there is no external storage.
     */
    static String getMediaCleanableDir() {
        File dir = context().getExternalFilesDir(null);
        return dir == null ? "" : new File(dir, MEDIA_DIR).getAbsolutePath();
    }

    static String[] getYYCleanabledDirs() {
        Context context = context();
        List<String> dirs = new ArrayList<>();
        File external = context.getExternalFilesDir(null);
        if (external != null) {
            dirs.add(new File(external, YY_DIR).getAbsolutePath());
        }
        dirs.add(new File(context.getFilesDir(), YY_DIR).getAbsolutePath());
        dirs.add(new File(context.getCacheDir(), YY_SVGA_DIR).getAbsolutePath());
        return dirs.toArray(new String[0]);
    }

    /**
     * Earlier versions kept media under a directory named by the live app id.
     */
    static String[] getMediaOldDirs(String appId) {
        Context context = context();
        List<String> dirs = new ArrayList<>();
        File external = context.getExternalFilesDir(null);
        if (external != null) {
            dirs.add(new File(external, appId).getAbsolutePath());
        }
        dirs.add(new File(context.getFilesDir(), appId).getAbsolutePath());
        return dirs.toArray(new String[0]);
    }

    private static void add(List<String> dirs, File dir) {
        if (dir != null) {
            dirs.add(dir.getAbsolutePath());
        }
    }
}
