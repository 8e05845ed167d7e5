/*
 * Brings the entrance plugin into the process and reports the outcome through one callback. A
 * version check decides the path. If the installed bundle matches the required version, it is
 * loaded straight away. Otherwise the APK is copied from assets to a cache file, installed when
 * its version differs from the installed one, and then loaded. Each copy and install step runs
 * through TaskExecutor as a background task whose result is handled in a UI callback, and the next
 * step starts only from that callback. Every stage is timed as a start/end slot on the caller's
 * flow, and UBC start and end events wrap the whole run.
 */
package com.baidu.searchbox.live.yy.merge

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import com.baidu.live.commgt.LiveComponentLoadCallback
import com.baidu.live.commgt.load.LiveComponentLoader
import com.baidu.live.commgt.nps.PluginConfHelper
import com.baidu.live.commgt.nps.compareSubVersion
import com.baidu.live.task.BackgroundTask
import com.baidu.live.task.TaskExecutor
import com.baidu.live.task.UiCallback
import com.baidu.live.utils.LiveRoomUtil
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.chainlog.NpsLoadChainLog
import com.baidu.searchbox.live.interfaces.service.yy.YYPluginManageService
import com.baidu.searchbox.live.interfaces.yy.YYStatInfo
import com.baidu.searchbox.live.yy.log.YLog
import com.baidu.ubc.Flow
import com.baidu.ubc.UBCManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject

internal class EntrancePluginMerger {
    companion object {
        private const val TAG = "EntrancePluginMerger"

        // 业务包名
        private const val ENTRANCE_PLUGIN_PKG_NAME = "com.baidu.searchbox.yylive.entrance"

        // ubc topic
        private const val UBC_ID_PLUGIN_LOAD_START = "3037"
        private const val UBC_ID_PLUGIN_LOAD_END = "3036"

        /**
         * Slot names used only in paired flowStartSlot/flowEndSlot calls. Every start below has a
         * matching end on each path that reaches it.
         */
        private const val PAGE_SLOT_PAGE_PLUGIN_ENTRANCE_LOAD = "plugin_entrance_load"
        private const val PAGE_SLOT_PAGE_PLUGIN_ENTRANCE_INSTALL = "plugin_entrance_install"
        private const val PAGE_SLOT_PAGE_PLUGIN_ENTRANCE_RESTORE = "plugin_entrance_restore"
    }

    /**
     * Nullable. mergeEntrancePlugin gives up at once when it is null. Because it is a val, the
     * check there also lets the following lines use it without a null-safe call.
     */
    private val pluginService = ServiceManager.getService(YYPluginManageService.SERVICE_REFERENCE) as YYPluginManageService?

    private val ubcManager = ServiceManager.getService(UBCManager.SERVICE_REFERENCE) as UBCManager?

    interface MergePluginCallback {
        // Each branch of mergeEntrancePlugin ends by calling this once. The value is true only
        // after the component loader reports success.
        fun onPluginMergeCompleted(suc: Boolean)
    }

    /**
     * EntrancePlugin 合入，合入完成以回调形式回传
     */
    fun mergeEntrancePlugin(statInfo: YYStatInfo?, callback: MergePluginCallback) {
        // Sent before any check, so even the missing-service exit below is bracketed by a start
        // and an end event.
        logPluginLoad("livenps")

        if (pluginService == null) {
            YLog.logWarning(TAG, "mergeEntrancePlugin: plugin service is null")
            logPluginEnd(0, false, "no service", "livenps_merge", "livenps")
            callback.onPluginMergeCompleted(false)
            return
        }

        // Reads the bundle at index 3 of the returned info. A missing info or entry counts as
        // version 0.
        val entrancePluginBundleInfo = pluginService.getPluginBundleInfo(ENTRANCE_PLUGIN_PKG_NAME)
        val entrancePluginBundle = entrancePluginBundleInfo?.get(3)
        val installedVer = entrancePluginBundle?.versionCode ?: 0

        val requiredVer = PluginConfHelper.getEntrancePluginVersion()
        // Fast path: the installed version must be at least the required one, and
        // compareSubVersion must return 0. Any other result goes to the restore-and-install path.
        if (installedVer >= requiredVer && compareSubVersion(installedVer, requiredVer) == 0) {
            YLog.logDebug(TAG, "mergeEntrancePlugin: same ver, don't need to install")
            Log.d(TAG, "start load entrance plugin")
            logLoadStart(statInfo)
            NpsLoadChainLog.getInstance().dLog("跳过转储和安装，直接加载Entrance")
            NpsLoadChainLog.getInstance().startMergeDexEntrance()
            LiveComponentLoader.loadComponent(ENTRANCE_PLUGIN_PKG_NAME, false,
                object : LiveComponentLoadCallback {
                    override fun onComponentLoadResult(
                        pkgName: String,
                        isSucc: Boolean,
                        retCode: Int,
                        retMsg: String
                    ) {
                        Log.d(TAG, "end load entrance plugin")

                        logLoadEnd(statInfo)
                        NpsLoadChainLog.getInstance()
                            .dLog("跳过转储和安装，Entrance加载结束，isSucc $isSucc")
                        NpsLoadChainLog.getInstance().endMergeDexEntrance(isSucc, retCode)

                        if (isSucc) {
                            YLog.logDebug(TAG, "mergeEntrancePlugin: load entrance succeed")
                            // On success the end event reports the version read before loading,
                            // with load_from "load". A failed load reports "livenps_merge".
                            logPluginEnd(installedVer, true, "", "load", "livenps")
                            callback.onPluginMergeCompleted(true)
                        } else {
                            YLog.logWarning(TAG, "mergeEntrancePlugin: load entrance error")
                            logPluginEnd(
                                installedVer, false, "load fail",
                                "livenps_merge", "livenps"
                            )
                            callback.onPluginMergeCompleted(false)
                        }
                    }
                })
        } else {
            // 需要安装 entrance.apk，下面开始合入
            Log.d(TAG, "start install entrance plugin")


            /**这一段为还原 entrance.apk 耗时 */
            logRestoreStart(statInfo)
            // First stage: the asset copy runs in the background, and its Boolean result arrives
            // in onReturnDataInUI. The install is only started from that callback, so it never
            // runs before the copy has finished.
            TaskExecutor.execute(object : BackgroundTask<Boolean> {
                override fun doInBackground(): Boolean { // 后台执行：复制 apk
                    /**这里开始还原apk */
                    return restoreApkFromAssets()
                }
            }, object : UiCallback<Boolean> {
                override fun onReturnDataInUI(conversionSucc: Boolean) { // 主线程回调：根据 apk 产物复制结果选择进一步操作
                    /**结束还原apk */
                    logRestoreEnd(statInfo)

                    // The restore slot is closed whatever the outcome. Only a successful copy goes
                    // on to install.
                    if (conversionSucc) {
                        /**这一段为安装 entrance.apk 耗时 */

                        logInstallStart(statInfo)
                        NpsLoadChainLog.getInstance().dLog("安装Entrance")
                        NpsLoadChainLog.getInstance().startInstallEntrance()

                        TaskExecutor.execute(object : BackgroundTask<Boolean> {
                            // Re-reads the installed version on the worker thread and compares it
                            // with the copied archive. For example, installed 0 installs;
                            // installed 5 with archive 5 skips and returns true; an unreadable
                            // archive (null version) also installs.
                            override fun doInBackground(): Boolean { // 后台执行：安装 apk
                                // 已安装的版本
                                val installedVersion =
                                    pluginService?.getPluginBundleInfo(
                                        ENTRANCE_PLUGIN_PKG_NAME
                                    )?.get(3)?.versionCode
                                        ?: 0
                                // 待安装的版本
                                val packageInfo: PackageInfo? =
                                    LiveRoomUtil.getApplication().packageManager
                                                ?.getPackageArchiveInfo(
                                                    getEntranceFile().absolutePath,
                                                    PackageManager.GET_ACTIVITIES
                                                )
                                val toBeInstalledVersion = packageInfo?.versionCode

                                // 待安装版本和已安装版本不一致时，更新插件
                                val installSucc =
                                    if (installedVersion == 0 || toBeInstalledVersion == null
                                        || installedVersion != toBeInstalledVersion
                                    ) {
                                        pluginService?.installPluginApk(getEntranceFile().absolutePath)
                                    } else { // 已安装版本是最新的，不需要更新
                                        true
                                    }

                                // installPluginApk's result is null when pluginService is null,
                                // and that case counts as a failed install.
                                return installSucc ?: false
                            }
                        }, object : UiCallback<Boolean> {
                            override fun onReturnDataInUI(installSucc: Boolean) { // 主线程回调
                                NpsLoadChainLog.getInstance().dLog("Entrance安装结束，isSucc $installSucc")
                                NpsLoadChainLog.getInstance().endInstallEntrance(installSucc)
                                if (installSucc) {
                                    logInstallEnd(statInfo)
                                    // The copied APK is removed only after a successful install.
                                    // After a failure it stays, and the next restore deletes it
                                    // before copying again.
                                    getEntranceFile().delete() // 安装成功后删除本地 entrance.apk
                                    Log.d(TAG, "start load entrance plugin")

                                    logLoadStart(statInfo)
                                    NpsLoadChainLog.getInstance().dLog("加载Entrance")
                                    NpsLoadChainLog.getInstance().startMergeDexEntrance()

                                    LiveComponentLoader.loadComponent(
                                        ENTRANCE_PLUGIN_PKG_NAME, false,
                                        object : LiveComponentLoadCallback {
                                            override fun onComponentLoadResult(
                                                pkgName: String,
                                                isSucc: Boolean,
                                                retCode: Int,
                                                retMsg: String
                                            ) {
                                                Log.d(TAG, "end load entrance plugin")

                                                logLoadEnd(statInfo)
                                                NpsLoadChainLog.getInstance()
                                                    .dLog("Entrance加载结束，isSucc $isSucc")
                                                NpsLoadChainLog.getInstance()
                                                    .endMergeDexEntrance(isSucc, retCode)
                                                // The version is read again after install and load,
                                                // so the end event carries what is now installed
                                                // rather than the value from before the merge.
                                                val installVer =
                                                    pluginService?.getPluginBundleInfo(
                                                        ENTRANCE_PLUGIN_PKG_NAME
                                                    )?.get(3)
                                                        ?.versionCode
                                                        ?: 0

                                                if (isSucc) {
                                                    YLog.logDebug(
                                                        TAG,
                                                        "mergeEntrancePlugin: load entrance succeed"
                                                    )
                                                    logPluginEnd(
                                                        installVer,
                                                        true,
                                                        "",
                                                        "install",
                                                        "livenps"
                                                    )
                                                    callback.onPluginMergeCompleted(true)
                                                } else {
                                                    YLog.logWarning(
                                                        TAG,
                                                        "mergeEntrancePlugin: load entrance error"
                                                    )
                                                    logPluginEnd(
                                                        installVer,
                                                        false,
                                                        "load fail",
                                                        "install",
                                                        "livenps"
                                                    )
                                                    callback.onPluginMergeCompleted(false)
                                                }
                                            }
                                        })
                                } else {
                                    // Closes the install slot on the failure path too, keeping the
                                    // slot pair balanced. The load slot is never opened here.
                                    logInstallEnd(statInfo)

                                    YLog.logWarning(
                                        TAG,
                                        "mergeEntrancePlugin: install entrance.apk error!"
                                    )
                                    logPluginEnd(
                                        0, false, "install fail",
                                        "livenps_merge", "livenps"
                                    )
                                    callback.onPluginMergeCompleted(false)
                                }
                            }
                        })
                    } else {
                        YLog.logWarning(
                            TAG,
                            "mergeEntrancePlugin: copy entrance.apk from assets error!"
                        )
                        // A failed copy is reported with version 0 and load_from "install". No
                        // install or load slot has been started at this point.
                        logPluginEnd(
                            0, false, "restore fail", "install", "livenps"
                        )
                        callback.onPluginMergeCompleted(false)
                    }
                }
            })
        }
    }

    /**
     * Returns the single cache path shared by the copy, the archive version check, the install and
     * the delete. It creates the live_nps directory on demand but not the file itself.
     */
    internal fun getEntranceFile(): File {
        val context: Context = LiveRoomUtil.getApplication()
        val cacheDir = File(context.cacheDir, "live_nps")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return File(cacheDir, "entrance.apk")
    }

    /**
     * Copies the bundled asset to the cache file. It returns true only when the whole stream was
     * written and flushed. Any IOException, including a missing asset, is logged and yields false.
     */
    private fun restoreApkFromAssets(): Boolean {
        val remoteBundlePath = "entrance/entrance.apk"
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = LiveRoomUtil.getApplication().resources.assets.open(remoteBundlePath)
            val file = getEntranceFile()
            // Any stale file is removed first. If the delete fails, the copy is abandoned rather
            // than writing over the old content.
            if (file.exists() && !file.delete()) {
                return false
            }
            file.createNewFile()
            outputStream = FileOutputStream(file)
            // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte asset is
            // written as 1024, 1024 and 452 bytes.
            val buf = ByteArray(1024)
            var read: Int
            do {
                read = inputStream.read(buf)
                if (read == -1) {
                    break
                }
                outputStream.write(buf, 0, read)
            } while (true)
            outputStream.flush()
            return true
        } catch (e: IOException) {
            YLog.logError(TAG, "restoreApkFromAssets error! msg=" + e.message)
            return false
        } finally {
            // Runs on every exit, including the early return false above. The streams that were
            // opened are closed, and errors from closing are only printed, so they do not change
            // the returned result.
            try {
                outputStream?.close()
                inputStream?.close()
            } catch (ioException: IOException) {
                ioException.printStackTrace()
            }
        }
    }

    /**
     * Like the other slot helpers below, this does nothing unless statInfo carries a Flow and the
     * UBC service is present. That makes these calls harmless for callers without flow tracking.
     */
    internal fun logLoadStart(statInfo: YYStatInfo?) {
        (statInfo?.flowObj as? Flow)?.let {
            ubcManager?.flowStartSlot(it, PAGE_SLOT_PAGE_PLUGIN_ENTRANCE_LOAD, null)
        }
    }

    internal fun logLoadEnd(statInfo: YYStatInfo?) {
        (statInfo?.flowObj as? Flow)?.let {
            ubcManager?.flowEndSlot(it, PAGE_SLOT_PAGE_PLUGIN_ENTRANCE_LOAD)
        }
    }

    internal fun logInstallStart(statInfo: YYStatInfo?) {
        (statInfo?.flowObj as? Flow)?.let {
            ubcManager?.flowStartSlot(it, PAGE_SLOT_PAGE_PLUGIN_ENTRANCE_INSTALL, null)
        }
    }

    internal fun logInstallEnd(statInfo: YYStatInfo?) {
        (statInfo?.flowObj as? Flow)?.let {
            ubcManager?.flowEndSlot(it, PAGE_SLOT_PAGE_PLUGIN_ENTRANCE_INSTALL)
        }
    }

    private fun logRestoreStart(statInfo: YYStatInfo?) {
        (statInfo?.flowObj as? Flow)?.let {
            ubcManager?.flowStartSlot(it, PAGE_SLOT_PAGE_PLUGIN_ENTRANCE_RESTORE, null)
        }
    }

    internal fun logRestoreEnd(statInfo: YYStatInfo?) {
        (statInfo?.flowObj as? Flow)?.let {
            ubcManager?.flowEndSlot(it, PAGE_SLOT_PAGE_PLUGIN_ENTRANCE_RESTORE)
        }
    }

    /**
     * Builds the start event with a fixed source, type and package. Only entry varies from call to
     * call. Nothing is sent when the UBC service is missing.
     */
    private fun logPluginLoad(entry: String) {
        if (ubcManager != null) {
            val content = JSONObject()
            try {
                content.put("from", "yy_live")
                content.put("type", "start_load")

                // ext info
                val extInfo = JSONObject()
                extInfo.put("pkg", ENTRANCE_PLUGIN_PKG_NAME)
                extInfo.put("entry", entry)
                content.put("ext", extInfo)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            ubcManager.onEvent(UBC_ID_PLUGIN_LOAD_START, content)
        }
    }

    /**
     * Sends the end event. Callers pass version 0 when no bundle was read, a reason string that is
     * empty on success, and load_from "load", "install" or "livenps_merge" to mark which path
     * ended the merge.
     */
    internal fun logPluginEnd(
        ver: Int,
        isSuccess: Boolean,
        reason: String,
        loadFrom: String,
        entry: String
    ) {
        if (ubcManager != null) {
            val content = JSONObject()
            try {
                content.put("from", "yy_live")
                content.put("type", "end_load")
                // Maps the Boolean to the string value "suc" or "fail" that is written into the
                // event.
                if (isSuccess) {
                    content.put("value", "suc")
                } else {
                    content.put("value", "fail")
                }

                // ext info
                val extInfo = JSONObject()
                extInfo.put("pkg", ENTRANCE_PLUGIN_PKG_NAME)
                extInfo.put("ver", ver)
                extInfo.put("load_from", loadFrom)
                extInfo.put("entry", entry)
                extInfo.put("reason", reason)
                content.put("ext", extInfo)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            ubcManager.onEvent(UBC_ID_PLUGIN_LOAD_END, content)
        }
    }
}
