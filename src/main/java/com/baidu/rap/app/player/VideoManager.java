/*
 * Installs the cyber player core through a lazily created singleton. install calls installCore,
 * and if anything is thrown it logs the stack trace. It then tries to fetch the storage system
 * service and, if that lookup does not throw, attempts the install once more. installCore does
 * nothing when the core is already loaded, and its install listener retries once, without a
 * listener, on an install error.
 */
package com.baidu.rap.app.player;

import android.content.Context;
import android.os.storage.StorageManager;
import android.util.Log;

import com.baidu.cyberplayer.sdk.CyberPlayerManager;
import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.minivideo.player.foundation.QuickVideoPlayerService;
import com.baidu.rap.Application;
import common.network.RequestParams;

public class VideoManager {

    /**
     * The holder class creates the instance on the first getInstance call, with JVM class
     * initialization making that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final VideoManager instance = new VideoManager();
    }

    private VideoManager() {}

    public static VideoManager getInstance() {
        return SingletonHolder.instance;
    }

    public void install() {
        try {
            installCore();
        } catch (Throwable e) {
            Logger2.error("VideoManager", "Cyber install exception: " + Log.getStackTraceString(e));
            if (retryCheckStorageManager()) {
                retryInstall();
            }
        }
    }

    /**
     * Succeeds when getSystemService does not throw. The returned service is not used; only the
     * success of the lookup decides whether a second install is tried.
     */
    private boolean retryCheckStorageManager() {
        try {
            StorageManager storage = (StorageManager) Application.getApplicationInstance().getSystemService(Context.STORAGE_SERVICE);
            return true;
        } catch (Throwable e) {
            Logger2.error("VideoManager", "Init storage manager exception: " + Log.getStackTraceString(e));
            return false;
        }
    }

    private void retryInstall() {
        try {
            installCore();
        } catch (Throwable e) {
            // A second failure is only logged and not rethrown, so install never throws to its
            // caller.
            Logger2.error("VideoManager", "Cyber install exception (again): " + Log.getStackTraceString(e));
        }
    }

    private void installCore() {
        // A no-op when the core is already loaded, so repeated install calls are cheap.
        if (!CyberPlayerManager.isCoreLoaded()) {
            try {
                CyberPlayerManager.install(Application.getApplicationInstance(), RequestParams.getCuid(),
                        null, 1, QuickVideoPlayerService.class, null,
                        new CyberPlayerManager.InstallListener() {

                            @Override
                            public void onInstallProgress(int i, int j) {

                            }

                            @Override
                            public void onInstallError(int errorCode, int errorExtra, String errorMsg) {
                                Logger2.error("VideoManager", "Cyber install error: " + errorCode + ", "
                                        + errorExtra + ", " + errorMsg);
                                try {
                                    // This retry passes a null listener, so a further install
                                    // error does not trigger another retry.
                                    CyberPlayerManager.install(Application.getApplicationInstance(),
                                            RequestParams.getCuid(), null, 1, QuickVideoPlayerService.class, null, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onInstallSuccess(int version, String path) {

                            }
                        });
            } catch (Exception e) {
                // Wraps the exception so it reaches the Throwable handlers in install and
                // retryInstall.
                throw new RuntimeException(e);
            }
        }
    }
}
