/*
 * Receives a plug-in download's byte progress per package, then whether it succeeded and why not.
 */
package com.baidu.searchbox.live.interfaces.yy.plugin;

/**
 * Follows a plug-in download.
 */
public interface YYPluginDownloadCallback {
    void onProgress(String packageName, long downloadSize, long totalSize);

    void onResult(String packageName, boolean isSuccess, String errorMsg);
}
