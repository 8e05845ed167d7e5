package com.baidu.searchbox.ugc.model;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

/**
 * One image of the album: its media-store uri (or a file uri for a photo just taken), its file
 * path and its type.
 */
public class ImageStruct implements Serializable {
    public transient Uri contentUri;
    public String uriStr;
    public String path;
    public String mimeType;
    public int width;
    public int height;
    public long size;

    public ImageStruct(String path) {
        this.path = path;
        this.contentUri = Uri.fromFile(new File(path));
        this.uriStr = contentUri.toString();
    }

    public ImageStruct(Uri contentUri, String path) {
        this.contentUri = contentUri;
        this.uriStr = contentUri.toString();
        this.path = path;
    }

    public boolean isGif() {
        return TextUtils.equals("image/gif", mimeType)
                || (path != null && path.toLowerCase().endsWith(".gif"));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageStruct && TextUtils.equals(uriStr, ((ImageStruct) o).uriStr);
    }

    @Override
    public int hashCode() {
        return uriStr == null ? 0 : uriStr.hashCode();
    }
}
