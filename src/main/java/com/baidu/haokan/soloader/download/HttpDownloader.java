/*
 * Downloads a URL over HTTP into a target file, and skips the network when an existing target
 * already matches the expected MD5. The body is streamed into a uniquely named temp file beside
 * the target. That file is renamed onto the target only after the whole body has been read, so a
 * partial download never sits at the target path. Once the download has begun, the finally block
 * releases the stream, the temp file and the connection.
 */
package com.baidu.haokan.soloader.download;

import android.text.TextUtils;

import com.baidu.hao123.framework.handler.FileStreams;
import com.baidu.hao123.framework.handler.IoUtils;
import com.baidu.hao123.framework.handler.Md5Utils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader implements Downloader {

    private static final String TEMP_FILE_SUFFIX = ".tmp";

    /**
     * download file, save to tofile
     */
    @Override
    public boolean download(String httpUrl, File tofile, String md5) {
        boolean isOk = false;
        InputStream is = null;
        File tempFile = null;
        HttpURLConnection httpConn = null;
        //如果本地文件存在，且md5一致，就不执行下载动作
        if (tofile.exists() && !TextUtils.isEmpty(md5)) {
            String md5Tofile = Md5Utils.fileMd5(tofile.getAbsolutePath());
            if (md5.equalsIgnoreCase(md5Tofile)) {
                return true;
            } else {
                FileStreams.deleteFile(tofile);
            }
        }

        tempFile = createTempFile(tofile);

        try {
            URL url = new URL(httpUrl);
            httpConn = (HttpURLConnection) url.openConnection();
            is = httpConn.getInputStream();
            httpConn.getContentLength();

            IoUtils.copyToFile(is, tempFile);

            //如果tofile存在，且md5一致
            if (tofile.exists()) {
                if (!TextUtils.isEmpty(md5)) {
                    String md5Tofile = Md5Utils.fileMd5(tofile.getAbsolutePath());
                    if (md5.equalsIgnoreCase(md5Tofile)) {
                        return true;
                    } else {
                        FileStreams.deleteFile(tofile);
                    }
                }
            }
            FileStreams.deleteFile(tofile);

            // If renameTo fails, execution falls through and false is returned. After a rename, a
            // non-empty MD5 must match the renamed file, or false is returned.
            if (tempFile.renameTo(tofile)) {
                if (!TextUtils.isEmpty(md5)) {
                    String md5Tofile = Md5Utils.fileMd5(tofile.getAbsolutePath());
                    if (md5.equalsIgnoreCase(md5Tofile)) {
                        return true;
                    }
                } else {
                    return true;
                }
            }

        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(is);
            FileStreams.deleteFile(tempFile);
            disconnect(httpConn);
        }
        return isOk;
    }

    /**
     * Appends ".tmp" and the current millisecond time, so /x/res.zip becomes e.g.
     * /x/res.zip.tmp123456 and repeated attempts get distinct names.
     */
    public static File createTempFile(File toFile) {
        return new File(toFile.getAbsolutePath() + TEMP_FILE_SUFFIX + System.currentTimeMillis());
    }

    public static void disconnect(HttpURLConnection urlConn) {
        if (urlConn != null) {
            urlConn.disconnect();
        }
    }

}
