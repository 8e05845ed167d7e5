package com.baidu.areffect.net;

/**
 * 下载器, 由接入方通过 AREffectSdk.setDownloader 提供
 */

public interface IDownloader {

    /**
     * 把 url 下载到 saveDir/fileName, 结束时回调 onCompleted(文件完整路径) 或 onFailed
     */
    void download(String url, String saveDir, String fileName, IDownloadCallback callback);
}
