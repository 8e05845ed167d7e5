/*
 * Keeps a process-wide set of loaded package names shared by every caller. loadComponent answers
 * at once for a package in the set; otherwise it installs through LiveComponentInstaller, then on
 * success loads through LiveComponentLoader and adds the package only if loading succeeds.
 * Download progress and step events are forwarded to the optional callbacks.
 * getComponentInstalledVersion asks the plugin service directly and does not use the set.
 */
package com.baidu.live.commgt

import android.os.Handler
import android.os.Looper
import com.baidu.live.commgt.install.LiveComponentInstaller
import com.baidu.live.commgt.load.LiveComponentLoader
import com.baidu.live.commgt.nps.getInstalledFullVersionCode
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.yy.YYPluginManageService
import java.util.Collections

/**
 * The live plug-in's components (sub-plugins of the NPS platform): a component is installed through
 * [LiveComponentInstaller], then loaded into the process through [LiveComponentLoader]; once
 * loaded it stays loaded.
 */
object LiveComponentManager {

    /**
     * Synchronized, so contains and add from different threads do not race.
     */
    private val loaded: MutableSet<String> = Collections.synchronizedSet(HashSet())
    /**
     * Lazy, so it is made on first use; the main looper makes its posts run on the main thread
     * whatever thread calls.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun isComponentLoaded(pkg: String): Boolean = loaded.contains(pkg)

    /**
     * The installed full version of the component, 0 when the plugin service knows none.
     */
    fun getComponentInstalledVersion(pkg: String): Int {
        // A missing service and missing bundle info both give 0.
        val service = ServiceManager.getService(YYPluginManageService.SERVICE_REFERENCE) as YYPluginManageService?
        val group = service?.getPluginBundleInfo(pkg) ?: return 0
        return getInstalledFullVersionCode(group)
    }

    fun installComponent(pkg: String, callback: LiveComponentInstallCallback) {
        LiveComponentInstaller.installComponent(pkg, callback)
    }

    /**
     * Installs the component when needed, then loads it; the result comes to [loadCallback] on
     * the main thread. A loaded component answers at once.
     */
    @JvmOverloads
    fun loadComponent(
        pkg: String,
        loadCallback: LiveComponentLoadCallback,
        downloadCallback: ILiveComponentDownloadCallback? = null,
        processCallback: LivePluginProcessCallBack? = null
    ) {
        if (isComponentLoaded(pkg)) {
            // Even this immediate answer is posted, so the callback never runs inside the
            // loadComponent call itself.
            mainHandler.post {
                loadCallback.onComponentLoadResult(pkg, true, LiveComponentConstant.Code.INSTALL_SUC_ALREADY_LOADED, "already loaded")
            }
            return
        }
        installComponent(pkg, object : LiveComponentInstallCallback {
            override fun onComponentInstallResult(pkg: String, isSuc: Boolean, retCode: Int, retMsg: String) {
                // A failed install is passed on with the installer's code and message; no load is
                // tried and the set is unchanged.
                if (!isSuc) {
                    loadCallback.onComponentLoadResult(pkg, false, retCode, retMsg)
                    return
                }
                // The load step is announced before the loader runs, and its end is reported below
                // before loadCallback, so a process callback sees loadEnd first.
                processCallback?.startLoad(pkg)
                LiveComponentLoader.loadComponent(pkg, true, object : LiveComponentLoadCallback {
                    override fun onComponentLoadResult(pkg: String, isSuc: Boolean, retCode: Int, retMsg: String) {
                        if (isSuc) {
                            // Only a successful load enters the set, so after a failed one the
                            // next call runs the install and load again.
                            loaded.add(pkg)
                        }
                        processCallback?.loadEnd(pkg, isSuc, retCode)
                        loadCallback.onComponentLoadResult(pkg, isSuc, retCode, retMsg)
                    }
                })
            }

            // This and the remaining overrides only forward to the optional callbacks, dropping
            // the event when none was given.
            override fun onComponentDownloadProgress(pkg: String, current: Long, total: Long) {
                downloadCallback?.onComponentDownloadProgress(pkg, current, total)
            }

            override fun startDownload(packageName: String) {
                processCallback?.startDownload(packageName)
            }

            override fun downloadEnd(packageName: String, isSuccess: Boolean, errorCode: Int) {
                processCallback?.downloadEnd(packageName, isSuccess, errorCode)
            }

            override fun startInstall(packageName: String) {
                processCallback?.startInstall(packageName)
            }

            override fun installEnd(packageName: String, isSuccess: Boolean, errorCode: Int) {
                processCallback?.installEnd(packageName, isSuccess, errorCode)
            }

            override fun startLoad(packageName: String) {
                processCallback?.startLoad(packageName)
            }

            override fun loadEnd(packageName: String, isSuccess: Boolean, errorCode: Int) {
                processCallback?.loadEnd(packageName, isSuccess, errorCode)
            }
        })
    }
}
