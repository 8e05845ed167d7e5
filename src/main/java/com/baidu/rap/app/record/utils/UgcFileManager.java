package com.baidu.rap.app.record.utils;

import com.baidu.rap.Application;

import java.io.File;

/**
 * The app's private folders for what the record and edit screens write (takes, images, drafts,
 * mixes, fonts, effects), under the app's files directory.
 */
public class UgcFileManager {

    private static final String CAPTURE_ROOT = "ugc_capture";

    private static final String KSONG_RECORD_DIR = "ksong_record";

    public static File getPrivateCaptureRoot() {
        File root = new File(Application.get().getFilesDir(), CAPTURE_ROOT);
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    public static File getPrivateCaptureRootChildDir(String child) {
        File dir = new File(getPrivateCaptureRoot(), child);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The absolute path of a recorded take's file in the K-song record folder.
     */
    public static String getKSongAudioRecordModeAbsolutePath(String fileName) {
        return new File(getPrivateCaptureRootChildDir(KSONG_RECORD_DIR), fileName).getAbsolutePath();
    }
}
