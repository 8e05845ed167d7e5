package com.baidu.searchbox.ugc.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Media paths as uris: a uri string stays as it is, a file path becomes a file uri.
 */
public class UgcUriUtils {

    public static Uri getUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Uri uri = Uri.parse(path);
        return uri.getScheme() != null ? uri : Uri.fromFile(new File(path));
    }
}
