/*
 * Makes a set of registered native modules usable from a package identified by a URL, stored in
 * <root>/<version key>/res. The asynchronous load first tries every module as it is, then loads
 * the optional ones. For required modules it either loads libraries that are already extracted or
 * hands the URL to a LoadThread that downloads, unpacks and loads them. ensureLoaded is the
 * synchronous path and never downloads; when verification fails it defers to loadFallback, which
 * subclasses may override.
 */
package com.baidu.haokan.soloader.load;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.haokan.soloader.DefaultConfig;
import com.baidu.haokan.soloader.LoadListener;
import com.baidu.haokan.soloader.SoDirProvider;
import com.baidu.haokan.soloader.SoInfo;
import com.baidu.haokan.soloader.SoModule;
import com.baidu.haokan.soloader.download.Downloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SoLoader {
    /**
     * Subfolder of the version folder that holds the extracted libraries; LoadThread uses the same
     * name written as a literal.
     */
    public static final String RES_DIR_NAME = "res";

    protected final Context context;
    private SoDirProvider configSource;
    private Downloader downloader;
    private List<SoModule> modules;
    private LoadListener listener;
    /**
     * At most one background download is tracked, and starting a new one cancels the previous one.
     */
    private LoadThread loadThread;

    public SoLoader(Context context) {
        this(context, null);
    }

    public SoLoader(Context context, SoDirProvider configSource) {
        if (configSource == null) {
            configSource = new DefaultConfig(context);
        }
        this.context = context;
        this.modules = new ArrayList<SoModule>();
        this.configSource = configSource;
    }

    public SoDirProvider getConfig() {
        return configSource;
    }

    public void addModule(SoModule soModule) {
        this.modules.add(soModule);
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * For early results the listener is called synchronously from this method; after a download it
     * is called later, on the UI thread.
     */
    public void load(SoInfo info) {
        Log.d("SoLoader", "so url: " + info.mResUrl);

        if (TextUtils.isEmpty(info.mResUrl)) {
            Log.e("SoLoader", "so url is null or empty");
            notifyListener(false);
            return;
        }

        File resDir = getResDir(configSource, info);
        //如果已经载入，不操作
        if (verifyModules(context, resDir)) {
            notifyListener(true);
            return;
        }

        //载入所有optional module
        loadOptionalModules(resDir);

        //只有optional so，立即返回true
        if (!hasRequiredModule()) {
            notifyListener(true);
            return;
        }

        // isInstalled checks only that the required .so files exist in resDir, not what they
        // contain.
        if (isInstalled(resDir)) {
            notifyListener(loadLibraries(resDir));
        } else {
            //启动下载
            startDownload(info);
        }
    }

    /**
     * Builds an SoInfo with no expected MD5; its version key is derived from the URL.
     */
    public boolean loadSync(String downloadurl) {
        SoInfo soInfo = new SoInfo(downloadurl);
        return ensureLoaded(soInfo);
    }

    public boolean ensureLoaded(SoInfo info) {
        Log.d("SoLoader", "so url: " + info.mResUrl);

        if (TextUtils.isEmpty(info.mResUrl)) {
            Log.e("SoLoader", "so url is null or empty");
            return false;
        }

        File resDir = getResDir(configSource, info);
        boolean loaded = verifyModules(context, resDir);
        //如果已经载入，不操作
        if (!loaded) {
            // Never downloads: with the base loadFallback, a failed verification returns false.
            loaded = loadFallback(context, resDir);
        }
        return loaded;
    }

    /**
     * Loads each required module's .so from resDir by full path, in addModule order, and stops at
     * the first failure. It then verifies by running every module's load step, the optional ones
     * included.
     */
    public boolean loadLibraries(File resDir) {
        for (SoModule module : modules) {
            //只有required的才需要执行
            if (module.isRequired()) {
                if (!SoLoadHelper.loadLibrary(new File(resDir, module.getLibName()))) {
                    return false;
                }
            }
        }
        //验证
        return verifyModules(context, resDir);
    }

    /**
     * False when resDir is missing or any required module's file is absent; with no required
     * modules, an existing resDir is enough.
     */
    protected boolean isInstalled(File resDir) {
        boolean installed = true;
        if (!resDir.exists()) {
            return false;
        }

        for (SoModule module : modules) {
            if (module.isRequired() && !new File(resDir, module.getLibName()).exists()) {
                return false;
            }
        }
        return installed;
    }

    /**
     * Runs on the caller's thread, unlike LoadThread, which posts its result to the UI thread.
     */
    private void notifyListener(boolean loaded) {
        if (listener != null) {
            listener.onLoadFinished(loaded);
        }
    }

    private void startDownload(SoInfo info) {
        cancel();
        // The thread keeps the listener current at this point, so a later setListener does not
        // reach a download that is already running.
        loadThread = new LoadThread(this, info, listener);
        loadThread.start();
    }

    public void cancel() {
        if (loadThread != null) {
            loadThread.cancel();
            loadThread = null;
        }
    }

    /**
     * Stops at the first module whose load step fails; with no modules registered it returns true.
     */
    protected boolean verifyModules(Context context, File resDir) {
        //所有的module载入
        for (SoModule module : modules) {
            if (!module.load(context, resDir)) {
                return false;
            }
        }
        return true;
    }

    private void loadOptionalModules(File resDir) {
        for (SoModule module : modules) {
            if (!module.isRequired()) {
                SoLoadHelper.loadModule(context, module, resDir);
            }
        }
    }

    private boolean hasRequiredModule() {
        for (SoModule module : modules) {
            if (module.isRequired()) {
                return true;
            }
        }
        return false;
    }

    public Downloader getDownloader() {
        return downloader;
    }

    public void setDownloader(Downloader downloader) {
        this.downloader = downloader;
    }

    public static File getVersionDir(SoDirProvider configSource, SoInfo info) {
        return new File(configSource.getSoDir(), info.mResVersion);
    }

    /**
     * For version key K this gives <root>/K/res, the folder that isInstalled, loadLibraries and
     * the modules' load steps look in.
     */
    public static File getResDir(SoDirProvider configSource, SoInfo info) {
        File versionDir = getVersionDir(configSource, info);
        return new File(versionDir, RES_DIR_NAME);
    }

    /**
     * Hook for subclasses; the base version returns false, so ensureLoaded fails whenever
     * verification fails.
     */
    protected boolean loadFallback(Context context, File resDir){
        return false;
    }
}
