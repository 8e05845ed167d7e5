package com.baidu.live.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the live rooms keep their media files (gift animations, effects, stickers and their
 * frames): in the application's external files directory, or its files directory when there is
 * no external storage.
 */
public final class StoragePaths {

    /** The media directory of the rooms. */
    static final String MEDIA_DIR = "nps_live_files";
    /** The media directory of earlier versions. */
    static final String OLD_MEDIA_DIR = "live_files";
    /** Under the media directory: one directory per animation, each holding its "frame" directory. */
    static final String FRAME_DIR = "animation";

    private StoragePaths() {
    }

    private static File base() {
        Context context = LiveRoomUtil.getAppContext();
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }

    public static String getMediaPath() {
        return new File(base(), MEDIA_DIR).getAbsolutePath();
    }

    public static String getOldPath() {
        return new File(base(), OLD_MEDIA_DIR).getAbsolutePath();
    }

    public static String getFrameRootPath() {
        return new File(getMediaPath(), FRAME_DIR).getAbsolutePath();
    }
}
