/*
 * Native library loader for the AR engine: it loads the main library through the resource manager,
 * optionally after a plugin's before-load hook, then serves require calls. require tries the
 * system loader, falls back to a .so file in libDirectory, tracks each library's state and fires
 * one-shot ready listeners. Case resources either load directly or load alongside a case download
 * from the controller's content platform.
 */
package com.baidu.ar.remoteres;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.ar.ARType;
import com.baidu.ar.DuMixController;
import com.baidu.ar.DuMixErrorType;
import com.baidu.ar.callback.ICancellable;
import com.baidu.ar.libloader.ILibLoader;
import com.baidu.ar.libloader.ILibLoaderPlugin;
import com.baidu.ar.utils.ThreadUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteResLoader implements ILibLoader {

    /**
     * These libraries skip state tracking and the directory fallback; they go straight to
     * System.loadLibrary, and any failure propagates.
     */
    private static final List<String> DIRECT_LOAD_LIBS = Arrays.asList("c++_shared", "opencv_java3", "EglCore");

    ILibLoaderPlugin libLoadPlugin;
    /**
     * Stays false until the main library load finishes; until then require("AREngineCpp") returns
     * without loading anything.
     */
    private boolean mainLibPrepared = false;
    // 0: loading, 1: loaded
    private final Map<String, Integer> libLoadStates = new HashMap<>();
    /**
     * Holds one listener per library name; notifyLibReady removes it, so each listener fires at
     * most once.
     */
    private final Map<String, ILibLoader.LibReadyListener> readyListeners = new HashMap<>();

    private String libDirectory;

    private DuMixController controller;
    DuMixResManager resManager;
    ICancellable downloadCancellable;

    public RemoteResLoader(DuMixController controller, String libDirectory) {
        this.libDirectory = libDirectory;
        libLoadStates.clear();
        readyListeners.clear();
        this.controller = controller;
    }

    @Override
    public void setLibLoadPlugin(ILibLoaderPlugin plugin) {
        this.libLoadPlugin = plugin;
    }

    @Override
    public void load(Context context, ILibLoader.LoadListener listener) {
        // With a plugin, loading continues through BeforeLoadCallback; without one, the main
        // library loads immediately.
        if (libLoadPlugin != null) {
            libLoadPlugin.onBeforeLoad(new BeforeLoadCallback(this, context, listener));
        } else {
            loadMainLibrary(context, listener);
        }
    }

    final void loadMainLibrary(Context context, ILibLoader.LoadListener listener) {
        if (resManager == null) {
            resManager = new DuMixResManager(context);
        }
        // Set before loadMainLib so that failures during the load reach MainLibErrorCallback;
        // finishMainLibLoad clears it again.
        resManager.setErrorCallback(new MainLibErrorCallback(this, context, listener));
        resManager.loadMainLib(new MainLibLoadCallback(this, listener));
    }

    final void finishMainLibLoad(ILibLoader.LoadListener listener) {
        if (resManager == null) {
            return;
        }

        // Must be set before require, otherwise the AREngineCpp request below would be skipped.
        mainLibPrepared = true;
        resManager.setErrorCallback(null);
        // Any Throwable, including a link error from require, is reported to the listener as a
        // LibraryError rather than thrown.
        try {
            require("AREngineCpp");
            if (controller != null) {
                resManager.prepareMainRes(controller);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            if (listener != null) {
                listener.onError(DuMixErrorType.LibraryError, new Exception(t.getMessage()));
            }
        }
    }

    @Override
    public void require(String libName) {
        if (DIRECT_LOAD_LIBS.contains(libName)) {
            System.loadLibrary(libName);
            return;
        }

        if (!mainLibPrepared && "AREngineCpp".equals(libName)) {
            return;
        }

        boolean canRecover = false;
        // A library marked loaded (1) is not loaded again; a state of 0 left by an earlier failed
        // attempt still allows a retry.
        if (libLoadStates.containsKey(libName) && libLoadStates.get(libName) == 1) {
            return;
        }
        libLoadStates.put(libName, 0);
        try {
            System.loadLibrary(libName);
            libLoadStates.put(libName, 1);
            notifyLibReady(libName);
        } catch (Throwable t) {
            // Fallback: when the system loader fails and libDirectory is set, "foo" is looked up
            // as <libDirectory>/libfoo.so and loaded by its absolute path.
            if (!TextUtils.isEmpty(libDirectory)) {
                String fileName = "lib" + libName + ".so";
                File libFile = new File(libDirectory, fileName);
                if (libFile.exists()) {
                    canRecover = true;
                    System.load(libFile.getAbsolutePath());
                    libLoadStates.put(libName, 1);
                    notifyLibReady(libName);
                }
            }
            // Without that file, the original Throwable is rethrown and the state stays 0.
            if (!canRecover) {
                throw t;
            }
        }
    }

    public void loadCaseAndRes(ARType arType, final String caseId,
            final ILibLoader.CaseResCallback listener) {
        if (controller == null || controller.getContentPlatform() == null) {
            listener.onResult(arType, null, caseId);
            return;
        }
        // Only one case download is tracked; starting another cancels the previous one.
        if (downloadCancellable != null) {
            downloadCancellable.cancel();
        }
        // The same status and path arrays go to both the download callback and the resource
        // callback, so what one writes the other can read.
        final int[] caseStatus = {2, 0};
        final String[] casePath = {null};
        downloadCancellable = controller.getContentPlatform().downloadCase(caseId,
                new CaseDownloadCallback(this, caseStatus, casePath, listener, arType, caseId), null);
        resManager.loadARRes(arType, controller,
                new ArResLoadCallback(this, caseStatus, listener, arType, casePath, caseId));
    }

    @Override
    public void prepareCaseRes(final ARType arType, final String arResource, final String caseId,
            final ILibLoader.CaseResCallback listener) {
        if (controller == null) {
            return;
        }
        // Resources load directly when a resource string is given, the case id is empty, or the
        // type is cloud or on-device IR; otherwise the case is downloaded first.
        if (!TextUtils.isEmpty(arResource) || TextUtils.isEmpty(caseId) || arType == ARType.CLOUD_IR || arType == ARType.ON_DEVICE_IR) {
            resManager.loadARRes(arType, controller, new CaseResLoadCallback(this, listener, arType, arResource, caseId));
        } else {
            loadCaseAndRes(arType, caseId, listener);
        }
    }

    @Override
    public void release() {
        libLoadPlugin = null;
        if (downloadCancellable != null) {
            downloadCancellable.cancel();
        }
        downloadCancellable = null;
        controller = null;
        if (resManager != null) {
            resManager.release();
            resManager = null;
        }
        // After clearing, a later require calls the system loader again, and listeners registered
        // earlier are dropped.
        libLoadStates.clear();
        readyListeners.clear();
    }

    @Override
    public void setLibReadyListener(String libName, ILibLoader.LibReadyListener listener) {
        if (listener != null) {
            readyListeners.put(libName, listener);
            // A listener registered after its library has already loaded is notified at once; a
            // null listener unregisters the name.
            if (libLoadStates.containsKey(libName) && libLoadStates.get(libName) == 1) {
                notifyLibReady(libName);
            }
        } else {
            readyListeners.remove(libName);
        }
    }

    private void notifyLibReady(String libName) {
        if (readyListeners.containsKey(libName)) {
            ILibLoader.LibReadyListener listener = readyListeners.remove(libName);

            if (listener != null) {
                // The listener is not called directly; it is wrapped in LibReadyNotifyTask and
                // passed to ThreadUtils.runOnUiThread.
                ThreadUtils.runOnUiThread(new LibReadyNotifyTask(this, listener));
            }
        }
    }

}
