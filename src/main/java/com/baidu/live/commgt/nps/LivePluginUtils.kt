/*
 * Works out how a second-level plugin bundle relates to the top-level one by comparing version
 * codes read from sparse arrays keyed 1 (updated), 2 (downloaded) and 3 (installed), with absent
 * entries counted as 0. Only the thousands part of a code (code / 1000) counts as the sub version.
 * compareWithMinVersion also treats a bundle as matching when it shares the sub version of a
 * configured minimum that is below the top version. checkSecLevelVersion combines these
 * comparisons into one PLUGIN_VER_RET_* code. The remaining functions build file paths under
 * private app directories and the version parameter sent with requests.
 */
package com.baidu.live.commgt.nps

import android.content.Context
import android.util.SparseArray
import com.baidu.live.commgt.LiveComponentManager
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.yy.YYPluginManageService
import com.baidu.searchbox.live.interfaces.yy.plugin.YYPluginBundleInfo
import java.io.File
import org.json.JSONException
import org.json.JSONObject

private const val YY_TOP_PLUGIN_VERSION_NAME = "com.baidu.searchbox.yylive.entrance"

const val PLUGIN_VER_RET_UPDATE = 1
const val PLUGIN_VER_RET_LOAD = 2
const val PLUGIN_VER_RET_LOAD_AND_UPDATE = 3
const val PLUGIN_VER_RET_INSTALL = 4
const val PLUGIN_VER_RET_INSTALL_AND_UPDATE = 5
const val PLUGIN_VER_RET_INVALID = 6
const val PLUGIN_VER_RET_FORCE_INVALID = 7
const val PLUGIN_VER_RET_REBOOT = 8

/**
 * Returns a PLUGIN_VER_RET_* code. When needForceUpdate holds, the result is UPDATE, INSTALL,
 * REBOOT or FORCE_INVALID; otherwise the installed sub versions are compared. Example with no
 * minimum configured: top installed 13000, sec installed 12000, downloaded 13002 and updated 0
 * give 12 - 13 < 0, then 13 - 13 == 0, and 0 > 13002 fails, so the result is INSTALL.
 */
fun checkSecLevelVersion(pkg: String, topLevelBundleGroup: SparseArray<YYPluginBundleInfo>, secLevelBundleGroup: SparseArray<YYPluginBundleInfo>): Int {
    val topInstalledVersion = getInstalledFullVersionCode(topLevelBundleGroup)
    val topUpdatedVersion = getUpdatedFullVersionCode(topLevelBundleGroup)

    val secInstalledVersion = getInstalledFullVersionCode(secLevelBundleGroup)
    val secUpdatedSubVersion = getUpdatedSubVersionCode(secLevelBundleGroup)
    val secUpdatedVersion = getUpdatedFullVersionCode(secLevelBundleGroup)
    val secDownloadSubVersion = getDownloadSubVersionCode(secLevelBundleGroup)
    val secDownloadVersion = getDownloadFullVersionCode(secLevelBundleGroup)

    if (needForceUpdate(secLevelBundleGroup)) {
        // This branch means neither the updated nor the downloaded bundle is ahead of the
        // installed top sub version.
        if (compareWithMinVersion(pkg, secUpdatedVersion, topInstalledVersion) <= 0 &&
            compareWithMinVersion(pkg, secDownloadVersion, topInstalledVersion) <= 0
        ) {
            if (compareWithMinVersion(pkg, secUpdatedVersion, topInstalledVersion) == 0) {
                //需要加载
                return PLUGIN_VER_RET_UPDATE
            } else {
                // An updated code below 1000, including no updated bundle, has sub version 0, so a
                // downloaded bundle matching the top can still be installed; every other case
                // falls through to FORCE_INVALID.
                if (secUpdatedSubVersion == 0) {//兼容老格式，判断需要安装
                    if (secDownloadSubVersion > 0 && compareWithMinVersion(pkg, secDownloadVersion, topInstalledVersion) == 0) {
                        return PLUGIN_VER_RET_INSTALL
                    }
                }
            }
        } else {
            //已经安装过了
            if (compareWithMinVersion(pkg, secUpdatedVersion, topUpdatedVersion) <= 0) {//兼容老yaml格式
                // This branch compares against the top bundle's updated code, not its installed
                // one. A downloaded bundle ahead of it under the old format is rejected, and
                // anything else asks for REBOOT.
                if (secUpdatedSubVersion == 0) {//兼容老yaml格式
                    if (secDownloadSubVersion > 0 && compareWithMinVersion(pkg, secDownloadVersion, topUpdatedVersion) > 0) {
                        return PLUGIN_VER_RET_FORCE_INVALID
                    }
                }
                return PLUGIN_VER_RET_REBOOT //兼容老格式需要手动重启
            }
        }
        return PLUGIN_VER_RET_FORCE_INVALID
    }

    // Without a forced update, an installed second-level sub version above the top's always ends
    // in INVALID.
    return if (compareWithMinVersion(pkg, secInstalledVersion, topInstalledVersion) < 0) {
        //分包已安装版本 < 主包已安装版本
        if (compareWithMinVersion(pkg, secDownloadVersion, topInstalledVersion) == 0) {//分包下载了能升级主包的版本
            // This compares full codes, not sub versions, so an updated 13005 beside a downloaded
            // 13002 yields INSTALL_AND_UPDATE.
            if (secUpdatedVersion > secDownloadVersion) {//兼容下载的是低版本，但是实际生效了高版本的场景
                PLUGIN_VER_RET_INSTALL_AND_UPDATE //下载的版本不是最高版本，安装后同时升级了
            } else {
                PLUGIN_VER_RET_INSTALL //安装下载的版本
            }
        } else if (compareWithMinVersion(pkg, secUpdatedVersion, topInstalledVersion) == 0) {//分包更新了能升级主包的版本
            PLUGIN_VER_RET_UPDATE //分包更新包安装后会自动生效
        } else {
            PLUGIN_VER_RET_INVALID //都是无效包
        }
    } else if (compareWithMinVersion(pkg, secInstalledVersion, topInstalledVersion) == 0) {//分包已安装版本 = 主包已安装版本
        if (compareWithMinVersion(pkg, secDownloadVersion, topInstalledVersion) == 0) {//分包下载了能升级主包的版本
            if (secUpdatedVersion > secDownloadVersion) {//兼容下载的是低版本，但是实际生效了高版本的场景
                PLUGIN_VER_RET_INSTALL_AND_UPDATE //下载的版本不是最高版本，安装后同时升级了
            } else {
                PLUGIN_VER_RET_INSTALL //安装下载的版本
            }
        } else {//分包未下载能升级主包的版本
            // This also compares full codes, so any newer updated build, even within the same sub
            // version, reports LOAD_AND_UPDATE.
            if (secUpdatedVersion > secInstalledVersion) {//分包更新包版本 > 分包已安装版本
                PLUGIN_VER_RET_LOAD_AND_UPDATE //分包同时升级了
            } else {
                PLUGIN_VER_RET_LOAD //分包更新包版本 <= 分包已安装版本
            }
        }

    } else {//分包已安装版本 > 主包已安装版本
        PLUGIN_VER_RET_INVALID //无效包
    }
}

// bundle group keys: 1 = updated, 2 = downloaded, 3 = installed
private fun needForceUpdate(bundleGroup: SparseArray<YYPluginBundleInfo>): Boolean {
    // Uses the updated bundle's flag when it is non-null, otherwise the downloaded bundle's, and
    // false when both are missing.
    return bundleGroup[1]?.needUpdate ?: bundleGroup[2]?.needUpdate ?: false
}

fun getInstalledFullVersionCode(bundleGroup: SparseArray<YYPluginBundleInfo>): Int {
    return bundleGroup[3]?.versionCode ?: 0
}

/**
 * Example: an installed code of 12345 gives sub version 12.
 */
fun getInstalledSubVersionCode(bundleGroup: SparseArray<YYPluginBundleInfo>): Int {
    return getInstalledFullVersionCode(bundleGroup) / 1000
}

private fun getUpdatedSubVersionCode(bundleGroup: SparseArray<YYPluginBundleInfo>): Int {
    return getUpdatedFullVersionCode(bundleGroup) / 1000
}

fun getUpdatedFullVersionCode(bundleGroup: SparseArray<YYPluginBundleInfo>): Int {
    return bundleGroup[1]?.versionCode ?: 0
}

private fun getDownloadSubVersionCode(bundleGroup: SparseArray<YYPluginBundleInfo>): Int {
    return getDownloadFullVersionCode(bundleGroup) / 1000
}

fun getDownloadFullVersionCode(bundleGroup: SparseArray<YYPluginBundleInfo>): Int {
    return bundleGroup[2]?.versionCode ?: 0
}

fun getSubVersionCode(version: Int): Int {
    return version / 1000
}

/**
 * Installed plugin APKs sit directly in the private nps directory as <package>.apk, while
 * downloads use the separate nps_download directory.
 */
fun getApkPath(context: Context, pluginPackageName: String): String {
    return File(getNpsRoot(context), "$pluginPackageName.apk").absolutePath
}

private fun getNpsRoot(context: Context) =
    context.applicationContext.getDir("nps", Context.MODE_PRIVATE)

private fun getNpsDownloadRoot(context: Context) =
    context.applicationContext.getDir("nps_download", Context.MODE_PRIVATE)

/**
 * Unlike the other path helpers, this result ends with a trailing slash.
 */
fun getNativeLibDir(context: Context, pluginPackageName: String): String {
    return File(getNpsRoot(context), pluginPackageName).absolutePath + "/lib/"
}


/**
 * The odex path always uses the oat/arm subdirectory of the nps root.
 */
fun getOdexPath(context: Context, pluginPackageName: String): String {
    return getNpsRoot(context).absolutePath + "/oat/arm/" + pluginPackageName + ".odex"
}

fun getNpsDownloadedApkPath(context: Context, pluginPackageName: String): String {
    return File(getNpsDownloadRoot(context), "$pluginPackageName.apk").absolutePath
}

fun compareWithMinVersion(secPkg: String, secVer: Int, topVer: Int): Int {
    // For YY plugins the minimum is the installed (key 3) code of the YY entrance bundle from
    // YYPluginManageService, and a missing service or bundle gives 0. Other packages use the
    // configured minimum, which is 0 when absent.
    val versionCode: Int = if (PluginConfHelper.isYYPlugin(secPkg)) {
        val service: YYPluginManageService? = ServiceManager.getService(
            YYPluginManageService.SERVICE_REFERENCE)
        service?.let {
            val entranceBundleInfo = it.getPluginBundleInfo(YY_TOP_PLUGIN_VERSION_NAME)
            entranceBundleInfo?.get(3)?.versionCode ?: 0

        } ?: 0
    } else {
        PluginConfHelper.getMinVersion(secPkg)
    }

    // A nonzero minimum below topVer lets any secVer with the minimum's sub version count as
    // equal. Example: minimum 12000, top 13005 and sec 12003 give 0; with no minimum the result is
    // 12 - 13 = -1.
    return if (versionCode != 0 && versionCode < topVer && secVer / 1000 == versionCode / 1000) {
        0
    } else {
        secVer / 1000 - topVer / 1000
    }
}

/**
 * Gives the same sub-version difference without the minimum rule; for example, 13999 against 13000
 * gives 0.
 */
fun compareSubVersion(ver1: Int, ver2: Int): Int{
    return ver1 / 1000 - ver2 / 1000
}

fun getPluginVerPostParamKey(): String = PLUGIN_VER_PARAM_KEY

/**
 * Builds a one-entry JSON object that maps the livenps package to its installed version as a
 * string. getPluginVerPostParamJSONValue returns the same object without serializing it.
 */
fun getPluginVerPostParamValue(): String {
    val json = JSONObject()
    json.put("com.baidu.searchbox.livenps", LiveComponentManager.getComponentInstalledVersion("com.baidu.searchbox.livenps").toString())
    return json.toString()
}

@Throws(JSONException::class)
fun getPluginVerPostParamJSONValue(): JSONObject {
    val json = JSONObject()
    json.put("com.baidu.searchbox.livenps", LiveComponentManager.getComponentInstalledVersion("com.baidu.searchbox.livenps").toString())
    return json
}

private const val PLUGIN_VER_PARAM_KEY = "npslist"
