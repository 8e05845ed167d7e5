package com.baidu.searchbox.ugc.upload;

import android.net.Uri;

import com.baidu.rap.infrastructure.upload.UploadTask;

import java.io.File;

/**
 * One file of a post to upload, run by the app's upload queue (BosUploadManager) through
 * UploadManager. A local path or a "file:" uri is uploaded from that file. After the upload the
 * task holds the file's URL, its storage key and, for an image, its size.
 */
public class UploadFileTask extends UploadTask {
    public int width;
    public int height;
    public long size;
    protected final String localPath;

    public UploadFileTask(String pathOrUri) {
        this(pathOrUri, localPath(pathOrUri));
    }

    private UploadFileTask(String pathOrUri, String localPath) {
        super(localPath);
        this.localPath = localPath;
        this.size = new File(localPath).length();
    }

    /** The storage key the file was put under. */
    public String getBosKey() {
        return getSourceKey();
    }

    static String localPath(String pathOrUri) {
        if (pathOrUri != null && pathOrUri.startsWith("file:")) {
            return Uri.parse(pathOrUri).getPath();
        }
        return pathOrUri;
    }
}
