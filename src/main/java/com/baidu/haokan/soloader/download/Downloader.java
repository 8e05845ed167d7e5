/*
 * Strategy that puts the resource at a URL into a local file and reports success; the MD5 argument
 * may be empty.
 */
package com.baidu.haokan.soloader.download;

import java.io.File;

public interface Downloader {
    boolean download(String httpUrl, File tofile, String md5);
}
