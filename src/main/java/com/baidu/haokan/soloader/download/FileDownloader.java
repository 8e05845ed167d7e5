package com.baidu.haokan.soloader.download;

import com.baidu.hao123.framework.handler.FileStreams;

import java.io.File;

public class FileDownloader implements Downloader {
    @Override
    public boolean download(String httpUrl, File tofile, String md5) {
        String path = httpUrl.substring("file://".length());
        // Success is whatever copyFile reports.
        return FileStreams.copyFile(path, tofile.getAbsolutePath());
    }
}
