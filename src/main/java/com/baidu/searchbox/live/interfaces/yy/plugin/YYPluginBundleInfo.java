package com.baidu.searchbox.live.interfaces.yy.plugin;

/**
 * One bundle of a plug-in package as the host's plug-in manager knows it.
 */
public class YYPluginBundleInfo {
    public String packageName;
    public int versionCode;
    public boolean needUpdate;
    public String ext;
}
