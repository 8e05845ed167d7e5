/*
 * Wraps a SysSoLoader for one resource package. pkg registers the package's files and a load
 * listener, and checkAndDownload starts a download only when nothing is loaded or in progress and
 * Wi-Fi is up. The listener then updates state and notifies observers: they receive null on
 * success, and true on failure or when Wi-Fi is missing. A disabled loader reports itself loaded
 * and prepared without touching soLoader.
 */
package com.baidu.rap.app.resource;

import android.content.Context;

import androidx.annotation.Nullable;

import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.haokan.soloader.LoadListener;
import com.baidu.haokan.soloader.SoInfo;
import com.baidu.haokan.soloader.sopathadder.SoPathItem;
import com.baidu.haokan.soloader.sopathadder.SysSoLoader;

import common.network.util.SoLoaderDownloader;

import java.util.Observable;

public class ResLoader extends Observable {

    private SysSoLoader soLoader = null;
    private Context context;
    private ResPackage pkg;
    private boolean disabled = false;

    // 1: idle, 2: downloading, 3: loaded, 4: failed
    private int state;
    private SoLoaderDownloader downloader;

    /**
     * With a null context or package the loader stays unbound: soLoader is null, so isLoaded and
     * isPrepared return false until pkg or disable is called.
     */
    public ResLoader(Context context, @Nullable ResPackage pkg) {
        if (context == null || pkg == null) {
            return;
        }
        pkg(context, pkg);
    }

    /**
     * Rebinds from scratch: clears disabled, resets state to idle and builds a new downloader and
     * SysSoLoader. pkg must not be null because its files are iterated.
     */
    public void pkg(Context context, @Nullable ResPackage pkg) {
        this.context = context;
        this.pkg = pkg;
        this.disabled = false;
        state = 1;
        downloader = new SoLoaderDownloader(this.context);
        soLoader = new SysSoLoader(context);
        soLoader.setDownloader(downloader);
        for (String file : this.pkg.getFiles()) {
            // Each file is registered as required.
            soLoader.addSoFile(new SoFileEntry(file));
        }
        soLoader.setLoadListener(new LoadListener() {
            @Override
            public void onLoadFinished(boolean success) {
                // Observable delivers notifyObservers only after setChanged, so it must come
                // first.
                setChanged();
                if (success) {
                    state = 3;
                    notifyObservers(null);
                } else {
                    notifyObservers(true);
                    state = 4;
                }
            }
        });

        // Files already on the device move the loader straight to the loaded state.
        if (isLoaded()) {
            state = 3;
        }
    }

    public void disable() {
        disabled = true;
    }

    public boolean isLoaded() {
        if (disabled) {
            return true;
        }
        if (soLoader == null) {
            return false;
        }
        return soLoader.isSoLoaded(pkg.getUrl());
    }

    public void checkAndDownload() {
        if (soLoader == null) {
            return;
        }
        if (state == 2) {
            return;
        }
        if (isLoaded()) {
            return;
        }
        // Off Wi-Fi nothing is downloaded; observers get the same true argument as a failed load,
        // while state is left as it was.
        if (NetworkUtils.isWifiConnected(context)) {
            download();
        } else {
            setChanged();
            notifyObservers(true);
        }
    }

    private void download() {
        if (disabled) {
            return;
        }
        state = 2;
        // The package MD5 goes with the URL into the SoInfo handed to soLoader.loadSo.
        SoInfo soInfo = new SoInfo(pkg.getUrl());
        soInfo.mFileMd5 = pkg.getMd5();
        soLoader.loadSo(soInfo);
    }

    public boolean isPrepared() {
        return disabled ? true : soLoader == null ? false : true;
    }

    private static class SoFileEntry extends SoPathItem {

        private String name;

        public SoFileEntry(String name) {
            this.name = name;
        }

        @Override
        public String getPath() {
            return this.name;
        }

        @Override
        public boolean isRequired() {
            return true;
        }
    }
}
