/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the steps of a plug-in install. */
package com.yy.mobile.internal.yy2union;


public interface PluginProcessCallBack {
    void startDownload(String packageName);

    void downloadEnd(String packageName, boolean isSuccess, int errorCode);

    void startInstall(String packageName);

    void installEnd(String packageName, boolean isSuccess, int errorCode);

    void startLoad(String packageName);

    void loadEnd(String packageName, boolean isSuccess, int errorCode);
}
