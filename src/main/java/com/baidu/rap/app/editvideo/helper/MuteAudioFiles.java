/*
 * Copies the bundled silent AAC assets into a cache subdirectory and supplies their paths.
 * effectDir is computed when the class is first loaded, so UgcSdk's context must be available
 * before any member here is used. The path getters only build strings; a file exists at that path
 * only after the matching create method has succeeded.
 */
package com.baidu.rap.app.editvideo.helper;

import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.utils.ResourceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理静音音频文件
 */

public class MuteAudioFiles {
    private static String logTag = "vlogedit";

    public static File effectDir = getCacheSubDir("aeffect");


    private static List<String> trackedNames = new ArrayList<>();
    private static List<String> trackedPaths = new ArrayList<>();

    /**
     * Returns the written path, or null when reading the asset or writing the file throws
     * IOException. An existing file at that path is overwritten.
     */
    public static String createMuteAudio() {
        try {
            InputStream in = ResourceUtils.openAsset("mute_audio.aac");
            String absolutePath = effectDir + File.separator + "mute_audio.aac"; // 文件的绝对路径
            if (writeStream(in, absolutePath)) {
                return absolutePath;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String createMuteAudio1s() {
        try {
            InputStream in = ResourceUtils.openAsset("mute_audio_1s.aac");
            String absolutePath = effectDir + File.separator + "mute_audio_1s.aac"; // 文件的绝对路径
            if (writeStream(in, absolutePath)) {
                return absolutePath;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getMuteAudioPath() {
        return effectDir + File.separator + "mute_audio.aac";
    }

    public static String getMuteAudio1sPath() {
        return effectDir + File.separator + "mute_audio_1s.aac";
    }



    /**
     * Copies in 1444-byte chunks and closes the output, then the input, in finally blocks. Returns
     * true on success; otherwise the IOException propagates to the create methods, which turn it
     * into null.
     */
    private static boolean writeStream(InputStream in, String absoluteFileName) throws IOException {
        try {
            if(in instanceof FileInputStream) {
                FileChannel channel = ((FileInputStream)in).getChannel();
                channel.size();
            }
            FileOutputStream out = new FileOutputStream(absoluteFileName);
            try {


            byte[] buffer = new byte[1444];
            int size = 0;
            while ((size = in.read(buffer)) != -1) {

                out.write(buffer, 0, size);
            }
            } finally {
                out.close();
            }
            return true;
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the named subfolder of the app cache directory and creates it if needed. When mkdirs
     * fails, it falls back to the cache directory itself, so callers still get a directory.
     */
    public static File getCacheSubDir(String folder) {
        File dir = new File(UgcSdk.getContext().getCacheDir(), folder);
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                return dir;
            } else {
                return UgcSdk.getContext().getCacheDir();
            }
        }
        return dir;
    }
}
