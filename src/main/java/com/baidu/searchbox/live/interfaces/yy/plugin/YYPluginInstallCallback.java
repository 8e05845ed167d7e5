/*
 * Receives an install's progress per package, then either the loaded bundle's info or an error
 * code with its message.
 */
package com.baidu.searchbox.live.interfaces.yy.plugin;

/**
 * Follows a plug-in install.
 */
public interface YYPluginInstallCallback {
    void onProgress(String packageName, long downloadSize, long totalSize);

    void onLoaded(YYPluginBundleInfo bundleInfo);

    void onError(String packageName, int errorCode, String errorMsg);
}
