/*
 * Adapts YY plugin install and load requests onto LiveComponentManager and reports each result
 * through a Consumer that gets a success flag paired with a PluginInfo built from the application
 * context. An install opens a logging flow under a per-call log id and closes it when the
 * component manager reports the result. Stage events (download, install, load) are passed on to an
 * optional PluginProcessCallBack. State queries read bundle info from YYPluginManageService under
 * the integer keys 1, 2 and 3. Each entry's versionCode becomes a PluginState with flag 2, 1 or 0
 * respectively. Between calls the class shares only the two services it fetches at construction.
 */
package com.baidu.searchbox.live.yy.impl.plugin

import android.app.Application

import androidx.core.util.Consumer

import com.baidu.live.commgt.ILiveComponentDownloadCallback
import com.baidu.live.commgt.LiveComponentInstallCallback
import com.baidu.live.commgt.LiveComponentLoadCallback
import com.baidu.live.commgt.LiveComponentManager
import com.baidu.live.commgt.LivePluginProcessCallBack
import com.baidu.live.commgt.nps.checkSecLevelVersion
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.yy.YYPluginManageService
import com.baidu.searchbox.live.yy.log.YYPluginLogger
import com.yy.mobile.internal.yy2union.PluginInfo
import com.yy.mobile.internal.yy2union.PluginProcessCallBack
import com.yy.mobile.internal.yy2union.PluginState
import com.yy.mobile.internal.yy2union.YY2UnionPluginInstallAction

import java.io.File

class YY2UnionPluginInstallActionImpl : YY2UnionPluginInstallAction {
    /**
     * Looked up once at construction. It is null when the lookup yields no AppInfoService, and
     * then every PluginInfo built here is null.
     */
    private val context: Application? =
        (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as? AppInfoService)?.application
    /**
     * This is a hard cast, so construction throws if the lookup does not yield a
     * YYPluginManageService.
     */
    private val pluginService: YYPluginManageService =
        ServiceManager.getService(YYPluginManageService.SERVICE_REFERENCE) as YYPluginManageService

    /**
     * Same as the three-argument overload but with no stage listener, so the relayed stage events
     * below are dropped.
     */
    override fun installPlugin(packageName: String, callback: Consumer<Pair<Boolean, PluginInfo?>>) {
        innerInstallPlugin(packageName, callback, null)
    }

    override fun installPlugin(
        packageName: String,
        callback: Consumer<Pair<Boolean, PluginInfo?>>,
        processCallBack: PluginProcessCallBack
    ) {
        innerInstallPlugin(packageName, callback, processCallBack)
    }

    private fun innerInstallPlugin(
        packageName: String,
        callback: Consumer<Pair<Boolean, PluginInfo?>>,
        processCallBack: PluginProcessCallBack?
    ) {
        // The package name with the current millisecond time appended, e.g. "a.b" at 123 ms gives
        // "a.b123". It ties together the flow-start, slot and result log records of this one
        // install and is also stored in the returned PluginInfo.
        val logId = packageName + System.currentTimeMillis()
        logPluginLoad(packageName, logId)

        LiveComponentManager.installComponent(
            packageName,
            object : LiveComponentInstallCallback {
                // Per-install flag that turns true once any download progress arrives. The result
                // log uses it to tell a fresh download apart from an install of a package already
                // present.
                private var fromDownload: Boolean = false

                override fun onComponentInstallResult(
                    pkg: String,
                    isSuccess: Boolean,
                    retCode: Int,
                    retMsg: String
                ) {
                    // Version is always reported as 0 here. On success this also closes the
                    // "plugin_install" slot and opens "plugin_load" under the same log id.
                    logPluginEnd(
                        packageName,
                        0,
                        isSuccess,
                        retMsg,
                        if (fromDownload) "nps_download" else "nps_install",
                        logId
                    )

                    if (isSuccess) {
                        logDebug("pkg=$packageName install success")
                    } else {
                        logWarning("pkg=$packageName install fail retCode=$retCode retMsg=$retMsg")
                    }
                    // The callback fires on failure too, and the PluginInfo is still built (or
                    // null without a context), so callers must check the boolean first.
                    callback.accept(isSuccess to buildPluginInfo(packageName, logId))
                }

                override fun onComponentDownloadProgress(
                    pkg: String,
                    current: Long,
                    total: Long
                ) {
                    // Progress is only logged, not forwarded, so processCallBack sees stage
                    // boundaries only.
                    fromDownload = true
                    logDebug("download plugin{$packageName} cur=$current total=$total")
                }

                // Stage events are relayed unchanged. Under the two-argument overload
                // processCallBack is null and these calls do nothing.
                override fun startDownload(packageName: String) {
                    processCallBack?.startDownload(packageName)
                }

                override fun downloadEnd(
                    packageName: String,
                    isSuccess: Boolean,
                    errorCode: Int
                ) {
                    processCallBack?.downloadEnd(packageName, isSuccess, errorCode)
                }

                override fun startInstall(packageName: String) {
                    processCallBack?.startInstall(packageName)
                }

                override fun installEnd(
                    packageName: String,
                    isSuccess: Boolean,
                    errorCode: Int
                ) {
                    processCallBack?.installEnd(packageName, isSuccess, errorCode)
                }

                override fun startLoad(packageName: String) {
                    processCallBack?.startLoad(packageName)
                }

                override fun loadEnd(
                    packageName: String,
                    isSuccess: Boolean,
                    errorCode: Int
                ) {
                    processCallBack?.loadEnd(packageName, isSuccess, errorCode)
                }

            }
        )
    }

    override fun isPluginLoaded(packageName: String): Boolean {
        return LiveComponentManager.isComponentLoaded(packageName)
    }

    /**
     * Loads with no stage listener, and download progress goes to an empty callback.
     */
    override fun loadPlugin(
        packageName: String,
        callback: Consumer<Pair<Boolean, PluginInfo?>>
    ) {
        logDebug("$packageName start load")
        LiveComponentManager.loadComponent(
            packageName,
            object : LiveComponentLoadCallback {
                override fun onComponentLoadResult(
                    pkg: String,
                    isSuccess: Boolean,
                    retCode: Int,
                    retMsg: String
                ) {
                    logDebug("$packageName load end, ret=$isSuccess, code=$retCode, msg=$retMsg")
                    // A fresh id is made at result time instead of reusing an install id, so this
                    // PluginInfo's log id matches no flow started by logPluginLoad.
                    callback.accept(isSuccess to buildPluginInfo(packageName, packageName + System.currentTimeMillis()))
                }
            },
            object : ILiveComponentDownloadCallback {
                override fun onComponentDownloadProgress(
                    pkg: String,
                    current: Long,
                    total: Long
                ) {
                }
            }
        )
    }

    /**
     * Same as the two-argument loadPlugin, plus a LivePluginProcessCallBack that passes each stage
     * to the non-null processCallBack.
     */
    override fun loadPlugin(
        packageName: String,
        callback: Consumer<Pair<Boolean, PluginInfo?>>,
        processCallBack: PluginProcessCallBack
    ) {
        logDebug("$packageName start load")
        LiveComponentManager.loadComponent(
            packageName,
            object : LiveComponentLoadCallback {
                override fun onComponentLoadResult(
                    pkg: String,
                    isSuccess: Boolean,
                    retCode: Int,
                    retMsg: String
                ) {
                    logDebug("$packageName load end, ret=$isSuccess, code=$retCode, msg=$retMsg")
                    callback.accept(isSuccess to buildPluginInfo(packageName, packageName + System.currentTimeMillis()))
                }
            },
            object : ILiveComponentDownloadCallback {
                override fun onComponentDownloadProgress(
                    pkg: String,
                    current: Long,
                    total: Long
                ) {
                }
            },
            object : LivePluginProcessCallBack {
                override fun startDownload(packageName: String) {
                    processCallBack.startDownload(packageName)
                }

                override fun downloadEnd(
                    packageName: String,
                    isSuccess: Boolean,
                    errorCode: Int
                ) {
                    processCallBack.downloadEnd(packageName, isSuccess, errorCode)
                }

                override fun startInstall(packageName: String) {
                    processCallBack.startInstall(packageName)
                }

                override fun installEnd(
                    packageName: String,
                    isSuccess: Boolean,
                    errorCode: Int
                ) {
                    processCallBack.installEnd(packageName, isSuccess, errorCode)
                }

                override fun startLoad(packageName: String) {
                    processCallBack.startLoad(packageName)
                }

                override fun loadEnd(
                    packageName: String,
                    isSuccess: Boolean,
                    errorCode: Int
                ) {
                    processCallBack.loadEnd(packageName, isSuccess, errorCode)
                }

            }
        )
    }

    /**
     * Returns null when the application context is missing. Otherwise the paths are derived from
     * the context and package, with the odex path wrapped in a File.
     */
    private fun buildPluginInfo(pkg: String, logId: String): PluginInfo? {
        context?.let {
            return PluginInfo(
                getApkPath(it, pkg),
                getNativeLibDir(it, pkg),
                File(getOdexPath(it, pkg)),
                logId
            )
        }
        return null
    }

    override fun getCurrentPluginState(packageName: String): PluginState? {
        // The livenps bundle info is fetched first for every package. It answers the query for
        // livenps itself and is also the baseline passed to checkSecLevelVersion.
        val latestState = pluginService.getPluginBundleInfo("com.baidu.searchbox.livenps")
        // With no livenps info, no package gets a state, even one that has bundle info of its own.
        if (latestState == null || latestState.size() == 0) {
            return null
        }
        if ("com.baidu.searchbox.livenps" == packageName) {
            // later bundle types take precedence over earlier ones
            var state: PluginState? = null
            // Keys are checked in the order 1, 2, 3, and each one found overwrites the last. With
            // all three present, the result is key 3's version with flag 0.
            val onlineInfo = latestState[1]
            if (onlineInfo != null) {
                state = PluginState(onlineInfo.versionCode.toString(), "", 2)
            }

            val publicInfo = latestState[2]
            if (publicInfo != null) {
                state = PluginState(publicInfo.versionCode.toString(), "", 1)
            }

            val rootInfo = latestState[3]
            if (rootInfo != null) {
                state = PluginState(rootInfo.versionCode.toString(), "", 0)
            }
            return state;
        }

        val bundleState = pluginService.getPluginBundleInfo(packageName)
        if (bundleState == null || bundleState.size() == 0) {
            return null
        }

        // The comparison result picks which bundle entry to report: 1 uses key 1 (flag 2), 2 and 3
        // use key 3 (flag 0), and 4 and 5 use key 2 (flag 1). Any other result, or a missing entry
        // under the chosen key, falls through to null.
        when (checkSecLevelVersion(packageName, latestState, bundleState)) {
            1 -> {
                val onlineInfo = bundleState[1]
                if (onlineInfo != null) {
                    return PluginState(onlineInfo.versionCode.toString(), "", 2)
                }
            }

            2 -> {
                val rootInfo = bundleState[3]
                if (rootInfo != null) {
                    return PluginState(rootInfo.versionCode.toString(), "", 0)
                }
            }

            3 -> {
                val rootInfo = bundleState[3]
                if (rootInfo != null) {
                    return PluginState(rootInfo.versionCode.toString(), "", 0)
                }
            }

            4 -> {
                val publicInfo = bundleState[2]
                if (publicInfo != null) {
                    return PluginState(publicInfo.versionCode.toString(), "", 1)
                }
            }

            5 -> {
                val publicInfo = bundleState[2]
                if (publicInfo != null) {
                    return PluginState(publicInfo.versionCode.toString(), "", 1)
                }
            }
        }
        return null
    }

    /**
     * Lists every present entry in the fixed order key 1 (flag 2), key 2 (flag 1), key 3 (flag 0),
     * skipping absent ones. It returns an empty list, never null, when the package has no bundle
     * info.
     */
    override fun getPluginState(packageName: String): MutableList<PluginState> {
        val bundleState = pluginService?.getPluginBundleInfo(packageName)

        val pluginStateList = mutableListOf<PluginState>()
        bundleState?.let {
            val onlineInfo = bundleState[1]
            if (onlineInfo != null) {
                pluginStateList.add(PluginState(onlineInfo.versionCode.toString(), "", 2))
            }
        }
        bundleState?.let {
            val publicInfo = bundleState[2]
            if (publicInfo != null) {
                pluginStateList.add(PluginState(publicInfo.versionCode.toString(), "", 1))
            }
        }
        bundleState?.let {
            val rootInfo = bundleState[3]
            if (rootInfo != null) {
                pluginStateList.add(PluginState(rootInfo.versionCode.toString(), "", 0))
            }
        }

        return pluginStateList
    }

    /**
     * Starts the load log, a flow keyed by logId and the "plugin_install" slot. It runs before
     * installComponent so that logPluginEnd finds the slot open when the result arrives.
     */
    private fun logPluginLoad(pkg: String, logId: String) {
        YYPluginLogger.getInstance().logPluginLoad(pkg)
        YYPluginLogger.getInstance().logPluginFlowStart(pkg, logId)
        YYPluginLogger.getInstance().logPluginSlotStart(logId, "plugin_install")
    }

    /**
     * Records an "end_load" result for the flow, where reason carries retMsg and loadFrom names
     * the download or install source.
     */
    private fun logPluginEnd(
        pkg: String,
        ver: Int,
        isSuccess: Boolean,
        reason: String,
        loadFrom: String,
        logId: String
    ) {
        YYPluginLogger.getInstance().recordPluginLogResult(
            YYPluginLogger.PluginLogResult(
                pkg,
                ver,
                "end_load",
                isSuccess,
                reason,
                loadFrom,
                logId
            )
        )
        // Only a success moves the flow from the install slot to the load slot; a failure records
        // the result alone.
        if (isSuccess) {
            YYPluginLogger.getInstance()
                .logPluginSlotEnd(logId, "plugin_install")
            YYPluginLogger.getInstance().logPluginSlotStart(logId, "plugin_load")
        }
    }

    private fun logDebug(msg: String) {
        YYPluginLogger.getInstance().logDebug(msg)
    }

    private fun logWarning(msg: String) {
        YYPluginLogger.getInstance().logWarning(msg)
    }
}
