/*
 * Describes one library package by its source URL, an optional expected file MD5 and a version
 * key.
 */
package com.baidu.haokan.soloader;

import android.text.TextUtils;

import com.baidu.hao123.framework.handler.Md5Utils;

public class SoInfo {
    public String mResUrl;
    public String mFileMd5;
    //唯一标识
    public String mResVersion;

    public SoInfo(String url) {
        this.mResUrl = url;

        if (!TextUtils.isEmpty(url)) {
            // The version key is the MD5 of the URL, so each distinct URL gets its own folder; an
            // empty URL leaves it null.
            mResVersion = md5(url);
        }
    }

    public static String md5(String content) {
        return Md5Utils.md5(content);
    }
}
