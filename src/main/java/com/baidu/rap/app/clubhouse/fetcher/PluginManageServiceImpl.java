package com.baidu.rap.app.clubhouse.fetcher;

import android.content.res.Resources;
import android.util.SparseArray;

import com.baidu.searchbox.live.interfaces.service.yy.YYPluginManageService;
import com.baidu.searchbox.live.interfaces.yy.plugin.YYPluginBundleInfo;
import com.baidu.searchbox.live.interfaces.yy.plugin.YYPluginDownloadCallback;
import com.baidu.searchbox.live.interfaces.yy.plugin.YYPluginInstallCallback;

/**
 * The app's plug-in manager. The live plug-in and its anchor component ship in this program, so
 * both are installed, at the program's version; the app downloads no other plug-in. The
 * resources of what ships here are the app's own, so there is nothing to hook.
 */
public class PluginManageServiceImpl implements YYPluginManageService {

    static final String LIVE_PLUGIN = "com.baidu.searchbox.livenps";
    static final String ANCHOR_COMPONENT = "com.baidu.searchbox.bjhlivenps";
    /** Bundle state key of the installed bundle (1 updated, 2 downloaded, 3 installed). */
    private static final int INSTALLED = 3;

    private boolean ships(String packageName) {
        return LIVE_PLUGIN.equals(packageName) || ANCHOR_COMPONENT.equals(packageName);
    }

    private YYPluginBundleInfo installed(String packageName) {
        YYPluginBundleInfo info = new YYPluginBundleInfo();
        info.packageName = packageName;
        // A plug-in version is its sub-version (here the app's version code) times 1000.
        info.versionCode = Integer.parseInt(new AppInfoServiceImpl().getVersionCode()) * 1000;
        return info;
    }

    @Override
    public SparseArray<YYPluginBundleInfo> getPluginBundleInfo(String packageName) {
        if (!ships(packageName)) {
            return null;
        }
        SparseArray<YYPluginBundleInfo> group = new SparseArray<>();
        group.put(INSTALLED, installed(packageName));
        return group;
    }

    @Override
    public void installBundle(String packageName, YYPluginInstallCallback callback) {
        if (callback == null) {
            return;
        }
        if (ships(packageName)) {
            callback.onLoaded(installed(packageName));
        } else {
            callback.onError(packageName, -1, "not in the program");
        }
    }

    @Override
    public void downloadBundle(String packageName, YYPluginDownloadCallback callback) {
        if (callback != null) {
            callback.onResult(packageName, false, "no download");
        }
    }

    @Override
    public void downloadFile(String packageName, String url, String path, String fileName, YYPluginDownloadCallback callback) {
        if (callback != null) {
            callback.onResult(packageName, false, "no download");
        }
    }

    @Override
    public boolean installPluginApk(String apkPath) {
        return false;
    }

    @Override
    public boolean hookResources(Resources resources, String apkPath) {
        return true;
    }

    @Override
    public boolean hookHostAssets(String apkPath) {
        return true;
    }
}
