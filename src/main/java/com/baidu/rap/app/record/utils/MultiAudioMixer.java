package com.baidu.rap.app.record.utils;

import com.baidu.ugc.editvideo.player.AudioPlayData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Joins recorded AAC takes. ADTS AAC frames stand on their own, so the takes' files are appended
 * one after the other, in list order, into one file.
 */
public class MultiAudioMixer {

    /**
     * Returns false when there is nothing to join or a take's file is missing.
     */
    public static boolean appendAacList(List<AudioPlayData> takes, String outPath) throws IOException {
        if (takes == null || takes.isEmpty()) {
            return false;
        }
        for (AudioPlayData take : takes) {
            if (take == null || take.audioPath == null || !new File(take.audioPath).isFile()) {
                return false;
            }
        }
        try (OutputStream out = new FileOutputStream(outPath)) {
            byte[] buffer = new byte[64 * 1024];
            for (AudioPlayData take : takes) {
                try (InputStream in = new FileInputStream(take.audioPath)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
        return true;
    }
}
