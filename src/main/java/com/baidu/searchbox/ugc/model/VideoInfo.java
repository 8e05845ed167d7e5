package com.baidu.searchbox.ugc.model;

import android.net.Uri;

/**
 * One video of the album as the media store lists it.
 */
public class VideoInfo {
    public Uri contentUri;
    public String uriStr;
    /** The file path; its parent folder names the video's group. */
    public String path;
    /** The folder the video lies in, the key its group is found by. */
    public String relativePath;
    /** Milliseconds. */
    public long duration;
    public long size;
    public int width;
    public int height;
    public boolean isCheck;

    public long getSize() {
        return size;
    }
}
