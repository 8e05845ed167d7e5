/*
 * One thumbnail entry: the source path, a time offset and a bitmap filled in lazily after
 * decoding.
 */
package com.baidu.live.master.replay.trim;

import android.graphics.Bitmap;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {
    public String path;
    public long time;
    public Bitmap bitmap;

    @Override
    public String toString() {
        // Prints only path and time; the bitmap is left out.
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
