/*
 * Installs a second-level live component plugin for a given package name and reports each stage
 * and the final outcome through LiveComponentInstallCallback. installComponent reads bundle info
 * for a fixed top plugin and for the requested package, asks checkSecLevelVersion for a state
 * code, and branches on it. Depending on the code, it installs through the plugin service,
 * installs an NPS-downloaded apk, reports the plugin as installed, or falls back to an apk
 * described in the top plugin's ext JSON. That fallback, checkFirstLevelExt, downloads or reuses a
 * cached file, verifies it off the UI thread in isSecLevelApkValid, and then hands it to dealApk
 * for installation. Results carry fixed negative codes, except when the service reports an error,
 * whose code is passed through unchanged.
 */
package com.baidu.live.commgt.install

import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray

import com.baidu.live.commgt.LiveComponentInstallCallback
import com.baidu.live.commgt.nps.checkSecLevelVersion
import com.baidu.live.commgt.nps.compareWithMinVersion
import com.baidu.live.commgt.nps.getInstalledFullVersionCode
import com.baidu.live.commgt.nps.getNpsDownloadedApkPath
import com.baidu.live.task.BackgroundTask
import com.baidu.live.task.TaskExecutor
import com.baidu.live.task.UiCallback
import com.baidu.live.utils.FileUtils
import com.baidu.live.utils.Md5Utils
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.yy.YYPluginManageService
import com.baidu.searchbox.live.interfaces.yy.plugin.YYPluginBundleInfo
import com.baidu.searchbox.live.interfaces.yy.plugin.YYPluginDownloadCallback
import com.baidu.searchbox.live.interfaces.yy.plugin.YYPluginInstallCallback

import java.io.File
import java.io.FileInputStream
import java.util.Locale

import org.json.JSONObject

/**
 * As a Kotlin object, the service-derived fields below are resolved once, when the object first
 * initializes. Because they are vals, a service missing at that moment stays null for the rest of
 * the process.
 */
object LiveComponentInstaller {
    /**
     * Nullable because the lookup may return nothing. It is used for debug gating of the log
     * helpers and for the cache directory in checkFirstLevelExt.
     */
    private val appInfoService = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?
    private val pluginService = ServiceManager.getService(YYPluginManageService.SERVICE_REFERENCE) as YYPluginManageService?

    private val context = (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?)?.application

    /**
     * Entry point, normally called on the UI thread. Several branches finish asynchronously, so
     * the final onComponentInstallResult may arrive after this method returns.
     */
    fun installComponent(pkg: String, callback: LiveComponentInstallCallback) {
        // Both are required before anything else: the plugin service for every branch and the
        // context for getNpsDownloadedApkPath. Missing either gives -101.
        if (pluginService == null || context == null) {
            logWarning("no service impl")
            callback.onComponentInstallResult(pkg, false, -101, "no plugin service")
            return
        }

        // Both lookups return SparseArray groups keyed 1, 2 and 3, which buildPluginVersionStr
        // labels update, download and install.
        val topPlugin = pluginService.getPluginBundleInfo("com.baidu.searchbox.livenps")
        val secPlugin = pluginService.getPluginBundleInfo(pkg)

        // The top group is needed by the version check and by the ext fallback, so an empty group
        // ends the call with -102 before the requested package is examined.
        if (topPlugin == null || topPlugin.size() == 0) {
            logWarning("no top plugin{com.baidu.searchbox.livenps} info found")
            callback.onComponentInstallResult(pkg, false, -102, "no top plugin")
            return
        }

        // With no info for the requested package, the version check is skipped and only the ext
        // fallback is tried. A true return means the fallback now owns reporting, so nothing more
        // is sent here; false gives -103.
        if (secPlugin == null || secPlugin.size() == 0) {
            if (!checkFirstLevelExt(topPlugin, pkg, callback)) {
                callback.onComponentInstallResult(pkg, false, -103, "no sec&ext")
            }
            return
        }

        val errorCode = checkSecLevelVersion(pkg, topPlugin, secPlugin)

        logDebug("checkSecLevelVersion=$errorCode top=${buildPluginLogInfo(topPlugin)} sec=${buildPluginLogInfo(secPlugin)}")

        when(errorCode) {
            // Code 1 lets the service download and install the bundle. The callback then sees
            // startDownload, progress, downloadEnd, startInstall, installEnd and a result, in that
            // order.
            1 -> {
                dLog("开始下载二级插件~11111")
                callback.startDownload(pkg)
                pluginService.run {
                    installBundle(pkg, object : YYPluginInstallCallback {
                        // downloadEnded is shared by onProgress and onLoaded so that downloadEnd
                        // and startInstall are sent once, whichever callback arrives first.
                        private var fromDownload = false
                        private var downloadEnded = false
                        override fun onProgress(packageName: String, downloadSize: Long, totalSize: Long) {
                            dLog("downloadSize = $downloadSize, totalSIze = $totalSize")
                            // Finishing is inferred from downloadSize reaching a known totalSize.
                            // downloadEnd and startInstall fire once, on the first progress report
                            // that meets this condition.
                            if (!downloadEnded && totalSize > 0 && downloadSize >= totalSize) {
                                downloadEnded = true
                                dLog("二级插件下载结束~onProgress结束")
                                callback.downloadEnd(pkg, true, 1)
                                dLog("开始安装二级插件~111111")
                                callback.startInstall(pkg)
                            }
                            fromDownload = true
                            logDebug("download plugin{$packageName} cur=$downloadSize total=$totalSize")
                            callback.onComponentDownloadProgress(packageName, downloadSize, totalSize)
                        }

                        override fun onLoaded(bundleInfo: YYPluginBundleInfo) {
                            // Success needs a nonzero installed full version of the top plugin and
                            // compareWithMinVersion returning 0. installEnd is given 1 as its
                            // code when this check passes and -1 otherwise.
                            if (!downloadEnded) {
                                // Reached when no progress report met totalSize, for example when
                                // totalSize was 0 or no progress was reported. The two events are
                                // sent here so the callback still gets them before installEnd.
                                downloadEnded = true
                                callback.downloadEnd(pkg, true, 1)
                                callback.startInstall(pkg)
                            }
                            // The loaded bundle's own versionCode is compared against the top
                            // plugin's installed full version, not against the requested package's
                            // group.
                            val isApkValid = getInstalledFullVersionCode(topPlugin).let {
                                it != 0 &&
                                        compareWithMinVersion(bundleInfo.packageName, bundleInfo.versionCode, it) == 0
                            }
                            dLog("二级插件安装成功")
                            callback.installEnd(pkg, isApkValid, if (isApkValid) 1 else -1)
                            if (isApkValid) {
                                callback.onComponentInstallResult(pkg, true, -96,
                                    "install succeed")
                            } else {
                                callback.onComponentInstallResult(pkg, false, -107,
                                    "install ver not match")
                            }
                        }

                        // A null message becomes an empty string. The service's errorCode is
                        // forwarded both to installEnd and as the result code.
                        override fun onError(packageName: String, errorCode: Int, errorMsg: String?) {
                            dLog("二级插件安装失败")
                            callback.installEnd(pkg, false, errorCode)
                            logWarning("download plugin{$packageName} failed：code=${errorCode}, msg=${errorMsg}")
                            callback.onComponentInstallResult(pkg, false, errorCode, errorMsg ?: "")
                        }
                    })
                }
            }
            // Code 2 reports success with -97 and starts no work.
            2 ->
                callback.onComponentInstallResult(pkg, true, -97, "has installed")
            // Code 3 reports installed right away and also starts a background downloadBundle with
            // no callback. The result does not wait for that download.
            3 -> {
                callback.onComponentInstallResult(pkg, true, -97, "has installed")
                pluginService.downloadBundle(pkg, null)
            }
            // Code 4 installs the apk already at the NPS download path. The install runs on a
            // background task, and the result arrives on the UI thread.
            4 ->
                installDownloadedApk(getNpsDownloadedApkPath(context, pkg), pkg, callback)
            // Code 5 does the same as code 4 and also starts a callback-less downloadBundle, so
            // the two run independently.
            5 -> {
                installDownloadedApk(getNpsDownloadedApkPath(context, pkg), pkg, callback)
                pluginService.downloadBundle(pkg, null)
            }
            // Code 6 still tries the ext fallback. Only when the fallback declines is the version
            // mismatch reported with -104.
            6 ->
                if (!checkFirstLevelExt(topPlugin, pkg, callback)) {
                    logWarning("plugin invalid: top${buildPluginVersionStr("com.baidu.searchbox.livenps",topPlugin)} sec${buildPluginVersionStr(pkg,secPlugin)}")
                    callback.onComponentInstallResult(pkg, false, -104, "ver not match")
                }
            // Code 7 reports the same -104 as code 6 but never tries the ext fallback.
            7 -> {
                logWarning("plugin force invalid: top${buildPluginVersionStr("com.baidu.searchbox.livenps",topPlugin)} sec${buildPluginVersionStr(pkg,secPlugin)}")
                callback.onComponentInstallResult(pkg, false, -104,
                    "ver not match")
            }
            8 -> {
                logWarning("plugin not match: top${buildPluginVersionStr("com.baidu.searchbox.livenps",topPlugin)} sec${buildPluginVersionStr(pkg,secPlugin)}")
                callback.onComponentInstallResult(pkg, false, -105,
                    "ver not match now")
            }
            else -> {
                logWarning("plugin wrong state: top${buildPluginVersionStr("com.baidu.searchbox.livenps",topPlugin)} sec${buildPluginVersionStr(pkg,secPlugin)}")
                callback.onComponentInstallResult(pkg, false, -106, "state error")
            }
        }
    }

    /**
     * Joins the toString of the entries at keys 1, 2 and 3 with no separator and skips missing
     * keys. For example, a group holding only key 3 yields "3=" plus that entry, and a null group
     * yields "".
     */
    private fun buildPluginLogInfo(pluginGroup: SparseArray<YYPluginBundleInfo>?): String {
        return pluginGroup?.let {
            val bundleInfo1 = pluginGroup.get(1)
            val bundleInfo2 = pluginGroup.get(2)
            val bundleInfo3 = pluginGroup.get(3)
            var logInfo = ""
            bundleInfo1?.let {
                logInfo += "1=${bundleInfo1}"
            }
            bundleInfo2?.let {
                logInfo += "2=${bundleInfo2}"
            }
            bundleInfo3?.let {
                logInfo += "3=${bundleInfo3}"
            }

            logInfo
        } ?: ""
    }

    /**
     * Installs a local apk through the plugin service on a TaskExecutor background task and
     * reports on the UI callback: -95 on success, -108 otherwise.
     */
    private fun installDownloadedApk(
        apkPath: String,
        packageName: String,
        callback: LiveComponentInstallCallback
    ) {
        TaskExecutor.execute(object : BackgroundTask<Boolean?> {
            override fun doInBackground(): Boolean? {
                // A null service or a null return both count as failure.
                return pluginService?.installPluginApk(apkPath) ?: false
            }
        }, object : UiCallback<Boolean?> {
            override fun onReturnDataInUI(isApkValid: Boolean?) {
                if (isApkValid == true) {
                    logDebug("downloaded apk install success:$apkPath")
                    callback.onComponentInstallResult(packageName, true,
                        -95, "install local succeed")
                } else {
                    logWarning("downloaded apk install failed:$apkPath")
                    callback.onComponentInstallResult(packageName, false,
                        -108, "install local fail")
                }

            }
        })

    }

    /**
     * Returns true only once it has scheduled a download or a verification whose callbacks will
     * send the final result. In that case the caller must not report. False means nothing was
     * started and the caller reports its own failure.
     */
    private fun checkFirstLevelExt(topLevelBundleGroup: SparseArray<YYPluginBundleInfo>, secPluginPackageName: String,
                                   callback: LiveComponentInstallCallback) : Boolean {
        if (TextUtils.isEmpty(secPluginPackageName)) {
            logWarning("checkFirstLevelExt error: no package name")
            return false
        }

        // Only the entry at key 3 of the top group is read. Its ext must be JSON whose "sub_pkg"
        // value is itself a JSON string, mapping package names to objects with download_url and
        // md5.
        topLevelBundleGroup.get(3).let {
            if (TextUtils.isEmpty(it?.ext)) {
                logWarning("checkFirstLevelExt error: no ext")
                return false
            }

            try {
                val extString = JSONObject(it.ext)
                // If "sub_pkg" is absent, org.json's optString returns "". Parsing that throws,
                // and the catch below turns it into false.
                extString.optString("sub_pkg")?.let { sub ->
                    JSONObject(sub).optJSONObject(secPluginPackageName)?.let { json ->
                        val apkUrl = json.optString("download_url")
                        val apkMd5 = json.optString("md5")
                        if (TextUtils.isEmpty(apkUrl) || TextUtils.isEmpty(apkMd5)) {
                            logWarning("checkFirstLevelExt error: apk info invalid:$sub")
                            return false
                        }

                        // The cache file is cacheDir/<package>.cache/<md5>.apk. For package "a.b"
                        // and md5 "f0", that is cacheDir/a.b.cache/f0.apk, so a new md5 in ext
                        // maps to a new file name.
                        appInfoService?.application?.cacheDir?.let {
                            val dataPath = File(it, "$secPluginPackageName.cache")
                            val path = dataPath.absolutePath
                            val fileName = "$apkMd5.apk"
                            val fileAbsolutePath = File(path, fileName)
                            if (!fileAbsolutePath.exists()) {// 文件不存在
                                // When the expected file is absent, the whole package cache
                                // directory is removed first. This drops apks left under other md5
                                // names before the new download.
                                if (dataPath.exists()) {
                                    FileUtils.deleteFile(dataPath)
                                }
                                logDebug("ext apk start download: url=$apkUrl path=${fileAbsolutePath.absolutePath}")
                                dLog("开始下载二级插件~22222")
                                callback.startDownload(secPluginPackageName)
                                pluginService?.downloadFile(secPluginPackageName, apkUrl, path, fileName,
                                    object : YYPluginDownloadCallback {
                                        override fun onProgress(packageName: String, downloadSize: Long, totalSize: Long) {
                                            callback.onComponentDownloadProgress(packageName, downloadSize, totalSize)
                                        }

                                        override fun onResult(packageName: String, isSuccess: Boolean, errorMsg: String?) {
                                            dLog("二级插件下载结束~isSuccess = $isSuccess")
                                            // downloadEnd receives 1 on success and -1 on failure,
                                            // before verification begins.
                                            callback.downloadEnd(secPluginPackageName, isSuccess, if (isSuccess) {
                                                1
                                            } else -1)
                                            if (isSuccess) {
                                                val targetFile = File(path, fileName)
                                                logDebug("ext apk download success:${targetFile.absolutePath}")

                                                // Verification reads and hashes the file, so it runs
                                                // on a background task. A file that fails is deleted
                                                // so the next call downloads it again instead of
                                                // reusing it.
                                                TaskExecutor.execute(object : BackgroundTask<Boolean> {
                                                    override fun doInBackground(): Boolean {
                                                        val isApkValid = isSecLevelApkValid(secPluginPackageName, targetFile, apkMd5, topLevelBundleGroup)
                                                        if (!isApkValid) {
                                                            try {
                                                                targetFile.delete();
                                                            } catch (e: Exception) {
                                                            }
                                                            logDebug("ext-apk(${targetFile.absolutePath}) verify failed, delete it!")
                                                        }
                                                        return isApkValid
                                                    }
                                                },
                                                    object : UiCallback<Boolean> {
                                                        override fun onReturnDataInUI(isApkValid: Boolean) {
                                                            dealApk(targetFile, isApkValid, secPluginPackageName, callback, true)
                                                        }
                                                    })
                                            } else {
                                                logDebug("ext apk download fail:$apkUrl")
                                                callback.onComponentInstallResult(packageName, false, -107, "ext download fail")
                                            }
                                        }
                                    })
                            } else {
                                // A cached file with the expected md5 name is not trusted by name
                                // alone. It goes through the same verification, and no download
                                // events are sent.
                                logDebug("ext-apk(${fileAbsolutePath.absolutePath}) already exists, start install")
                                TaskExecutor.execute(object : BackgroundTask<Boolean> {
                                    override fun doInBackground(): Boolean {
                                        val isApkValid = isSecLevelApkValid(secPluginPackageName, fileAbsolutePath, apkMd5, topLevelBundleGroup)
                                        if (!isApkValid) {
                                            try {
                                                fileAbsolutePath.delete()
                                            } catch (e: Exception) {
                                            }
                                            logDebug("ext-apk(${fileAbsolutePath.absolutePath}) verify failed, delete it!")
                                        }
                                        return isApkValid
                                    }
                                },
                                    object : UiCallback<Boolean> {
                                        override fun onReturnDataInUI(isApkValid: Boolean) {
                                            dealApk(fileAbsolutePath, isApkValid, secPluginPackageName, callback, false)
                                        }
                                    })

                            }
                            // Returned immediately after scheduling. The outcome reaches the
                            // callback later through dealApk or the download failure path.
                            return true
                        }
                        return false
                    }
                    return false
                }
                return false
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }
    }

    /**
     * An unverified file ends with -110 and no startInstall. A verified file sends startInstall,
     * then installs on a background task and reports -94 or -109 on the UI thread.
     */
    private fun dealApk(apkFile: File, isApkValid: Boolean, packageName: String, callback:
    LiveComponentInstallCallback, fromDownload: Boolean) {
        if (isApkValid) {
            logDebug("ext apk verify success:${apkFile.absolutePath}")
            dLog("开始安装二级插件~222222")
            callback.startInstall(packageName)
            TaskExecutor.execute(object : BackgroundTask<Boolean?> {
                override fun doInBackground(): Boolean? {
                    return pluginService?.installPluginApk(apkFile.absolutePath)
                }
            },
                object : UiCallback<Boolean?> {

                    override fun onReturnDataInUI(isSucc: Boolean?) {
                        dLog("二级插件安装~isSucc = $isSucc")
                        // installEnd is only sent when the service returned a value. A null result
                        // from a missing service still produces the -109 result.
                        isSucc?.let {
                            callback.installEnd(packageName, it, if (it) 1 else -1)
                        }
                        if (isSucc == true) {
                            logDebug("ext apk install success:${apkFile.absolutePath}")
                            callback.onComponentInstallResult(packageName, true,
                                -94, "ext apk install success")
                        } else {
                            logWarning("ext apk install failed:${apkFile.absolutePath}")
                            callback.onComponentInstallResult(packageName, false,
                                -109, "ext install fail")
                        }
                    }
                })
        } else {
            logWarning("ext apk verify failed:${apkFile.absolutePath}")
            callback.onComponentInstallResult(packageName, false, -110, "apk invalid")
        }

    }

    /**
     * Requires both a version match and a checksum match. The version comes from parsing the apk
     * archive and falls back to 0 when it cannot be read. That value must make
     * compareWithMinVersion return 0 against the top plugin's installed full version. Both hashes
     * are lowercased, so case differences in the hex digest do not matter.
     */
    private fun isSecLevelApkValid(secPlugin: String, targetFile: File, md5: String, topLevelBundleGroup: SparseArray<YYPluginBundleInfo>) : Boolean {
        val md5Ext = md5.lowercase(Locale.getDefault())
        val md5File = Md5Utils.computeMd5(FileInputStream(targetFile))?.lowercase(Locale.getDefault())
        val pm: PackageManager? = context?.packageManager
        val packageArchiveInfo = pm?.getPackageArchiveInfo(targetFile.absolutePath,
            PackageManager.GET_ACTIVITIES)
        val downloadFileVersionCode = packageArchiveInfo?.versionCode ?: 0
        topLevelBundleGroup.run {
            var versionValid = getInstalledFullVersionCode(topLevelBundleGroup).let {
                compareWithMinVersion(secPlugin, downloadFileVersionCode, it) == 0
            }

            // TextUtils.equals is false when md5File is null, so a hash that cannot be computed
            // counts as invalid.
            return versionValid && TextUtils.equals(md5Ext, md5File)
        }
    }

    /**
     * Missing keys print as null. For example, a group with only keys 2 and 3 gives "{ pn=x
     * update=null download=5 install=7 }".
     */
    private fun buildPluginVersionStr (packageName: String, plugin: SparseArray<YYPluginBundleInfo>?) : String {
        return "{ pn=$packageName update=${plugin?.get(1)?.versionCode} download=${plugin?.get(
            2)?.versionCode} install=${plugin?.get(3)?.versionCode} }"
    }

    /**
     * Log output appears only when AppInfoService reports a debug build, and nothing is logged if
     * that service is missing.
     */
    private fun logDebug(msg: String) {
        if (appInfoService?.isDebug() == true) {
            Log.d("live-com-installer", msg)
        }
    }

    private fun logWarning(msg: String) {
        if (appInfoService?.isDebug() == true) {
            Log.w("live-com-installer", msg)
        }
    }

    /**
     * Public, unlike the other log helpers, and written at warning level under its own tag, with
     * the same debug gating.
     */
    fun dLog(msg: String) {
        if (appInfoService?.isDebug() == true) {
            Log.w("live-dev-trace", msg)
        }
    }
}
