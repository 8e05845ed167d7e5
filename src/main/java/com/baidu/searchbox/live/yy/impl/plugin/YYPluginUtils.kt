/*
 * Decides how a second-level plugin should be handled relative to a top-level plugin by comparing
 * version codes, and builds file paths under the app's private nps directories. Each bundle group
 * is a SparseArray whose entries under keys 1, 2 and 3 are read by the updated, download and
 * installed getters, and a missing entry counts as version 0. checkSecLevelVersion reads those
 * codes and reduces them to sub versions by integer division by 1000. It then checks the
 * force-update flag and maps the comparison to one of the PLUGIN_VER_RET constants.
 */
package com.baidu.searchbox.live.yy.impl.plugin

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
import com.baidu.searchbox.live.interfaces.yy.plugin.YYPluginBundleInfo
import java.io.File

/**
 * Result codes of checkSecLevelVersion; each value is distinct so callers can switch on them.
 */
const val PLUGIN_VER_RET_UPDATE = 1
const val PLUGIN_VER_RET_LOAD = 2
const val PLUGIN_VER_RET_LOAD_AND_UPDATE = 3
const val PLUGIN_VER_RET_INSTALL = 4
const val PLUGIN_VER_RET_INSTALL_AND_UPDATE = 5
const val PLUGIN_VER_RET_INVALID = 6

// 强制更新 需要重启
const val PLUGIN_VER_RET_FORCE_INVALID = 7
/**
 * Returned only on the force-update path, when the top level's pending sub version already covers
 * the second level's targets.
 */
const val PLUGIN_VER_RET_REBOOT = 8


/**
 * Top and second level are compared by sub version; full versions only break a tie between a
 * second-level update and download with the same sub version, e.g. update 5012003 over download
 * 5012001 gives INSTALL_AND_UPDATE.
 */
fun checkSecLevelVersion(
    topLevelBundleGroup: SparseArray<YYPluginBundleInfo>,
    secLevelBundleGroup: SparseArray<YYPluginBundleInfo>
): Int {
    var topInstalledSubVersionCode = getInstalledSubVersionCode(topLevelBundleGroup)
    var topUpdatedSubVersionCode = getUpdatedSubVersionCode(topLevelBundleGroup)
    val secInstalledSubVersionCode = getInstalledSubVersionCode(secLevelBundleGroup)
    val secUpdatedSubVersionCode = getUpdatedSubVersionCode(secLevelBundleGroup)
    val secUpdatedFullVersionCode = getUpdatedFullVersionCode(secLevelBundleGroup)
    val secDownloadSubVersionCode = getDownloadSubVersionCode(secLevelBundleGroup)
    val secDownloadFullVersionCode = getDownloadFullVersionCode(secLevelBundleGroup)

    // 顶层插件没有更新版本，取下载版本
    if (topUpdatedSubVersionCode == 0) {
        // Falling back to the download slot lets the REBOOT check below still match when the top
        // level has only a download pending.
        topUpdatedSubVersionCode = getDownloadSubVersionCode(topLevelBundleGroup)
    }

    // 计算强制升级的返回值
    val forceUpdate = needForceUpdate(secLevelBundleGroup)
    if (forceUpdate) {
        // The installed top level already reaches every second-level target: it gives UPDATE if it
        // equals the update, and INSTALL only when there is no update and it matches the download;
        // otherwise it gives FORCE_INVALID.
        if (topInstalledSubVersionCode >= secUpdatedSubVersionCode
            && topInstalledSubVersionCode >= secDownloadSubVersionCode
        ) {

            return if (topInstalledSubVersionCode == secUpdatedSubVersionCode) {
                PLUGIN_VER_RET_UPDATE
            } else {
                // 顶层插件已经匹配到了强制升级的版本，除了没有可插版本和可插版本已经内置的情况
                if (secUpdatedSubVersionCode == 0 && secDownloadSubVersionCode > 0 && topInstalledSubVersionCode == secDownloadSubVersionCode) {
                    PLUGIN_VER_RET_INSTALL
                } else {
                    PLUGIN_VER_RET_FORCE_INVALID
                }
            }
        } else if (topUpdatedSubVersionCode >= secUpdatedSubVersionCode &&
            (secUpdatedSubVersionCode != 0 || secDownloadSubVersionCode <= 0
                    || topUpdatedSubVersionCode >= secDownloadSubVersionCode)
        ) {
            // REBOOT when the top level's pending version covers the second-level update and, if
            // only a download exists, covers that download too, e.g. top pending 5012 with
            // second-level update 0 and download 5012.
            return PLUGIN_VER_RET_REBOOT
        }
        return PLUGIN_VER_RET_FORCE_INVALID
    }

    // Without force update, the installed sub versions lead: a newer top level needs the second
    // level's download or update to match it, else INVALID; e.g. top 5012, second installed 5010,
    // download 5012 gives INSTALL.
    return if (topInstalledSubVersionCode > secInstalledSubVersionCode) {
        // 当前内置大版本新
        if (topInstalledSubVersionCode == secDownloadSubVersionCode) {
            if (secUpdatedSubVersionCode == secDownloadSubVersionCode
                && secUpdatedFullVersionCode > secDownloadFullVersionCode
            ) {
                PLUGIN_VER_RET_INSTALL_AND_UPDATE
            } else {
                PLUGIN_VER_RET_INSTALL
            }
        } else if (topInstalledSubVersionCode == secUpdatedSubVersionCode) {
            PLUGIN_VER_RET_UPDATE
        } else {
            PLUGIN_VER_RET_INVALID
        }
    } else {
        // Equal installed versions: a matching download is installed, otherwise the installed one
        // is loaded, adding UPDATE when the update slot matches; an older top level falls to
        // INVALID.
        if (topInstalledSubVersionCode == secInstalledSubVersionCode) {
            if (topInstalledSubVersionCode == secDownloadSubVersionCode) {
                if (secUpdatedSubVersionCode == secDownloadSubVersionCode
                    && secUpdatedFullVersionCode > secDownloadFullVersionCode
                ) {
                    PLUGIN_VER_RET_INSTALL_AND_UPDATE
                } else {
                    PLUGIN_VER_RET_INSTALL
                }
            } else {
                if (topInstalledSubVersionCode == secUpdatedSubVersionCode) {
                    PLUGIN_VER_RET_LOAD_AND_UPDATE
                } else {
                    PLUGIN_VER_RET_LOAD
                }
            }
        } else {
            PLUGIN_VER_RET_INVALID
        }
    }
}

// 先看更新版本(1)，再看下载版本(2)
private fun needForceUpdate(bundleGroup: SparseArray<YYPluginBundleInfo>): Boolean {
    // Slot 1 decides whenever it yields a value; slot 2 is read only otherwise, and with neither
    // entry the result is false.
    return bundleGroup[1]?.needUpdate ?: (bundleGroup[2]?.needUpdate ?: false)
}

fun getInstalledFullVersionCode(bundleGroup: SparseArray<YYPluginBundleInfo>): Int {
    return bundleGroup.get(3)?.versionCode ?: 0
}

/**
 * Integer division drops the last three digits, e.g. 5012345 becomes 5012; a missing entry stays
 * 0.
 */
fun getInstalledSubVersionCode(bundleGroup: SparseArray<YYPluginBundleInfo>) =
    getInstalledFullVersionCode(bundleGroup) / 1000

private fun getUpdatedSubVersionCode(bundleGroup: SparseArray<YYPluginBundleInfo>) =
    getUpdatedFullVersionCode(bundleGroup) / 1000

fun getUpdatedFullVersionCode(bundleGroup: SparseArray<YYPluginBundleInfo>): Int {
    return bundleGroup.get(1)?.versionCode ?: 0
}

private fun getDownloadSubVersionCode(bundleGroup: SparseArray<YYPluginBundleInfo>) =
    getDownloadFullVersionCode(bundleGroup) / 1000

fun getSubVersionCode(version: Int) = version / 1000


fun getDownloadFullVersionCode(bundleGroup: SparseArray<YYPluginBundleInfo>): Int {
    return bundleGroup.get(2)?.versionCode ?: 0
}

/**
 * The installed plugin APK sits in the nps directory as the package name plus .apk; getDir creates
 * that directory when it is absent.
 */
fun getApkPath(context: Context, pluginPackageName: String) =
    File(getNpsRoot(context), "$pluginPackageName.apk").absolutePath

@SuppressLint("WrongConstant")
private fun getNpsRoot(context: Context) =
    context.applicationContext.getDir("nps", Context.MODE_PRIVATE)

@SuppressLint("WrongConstant")
private fun getNpsDownloadRoot(context: Context) =
    context.applicationContext.getDir(
        "nps_download",
        Context.MODE_PRIVATE
    )

/**
 * The path ends in a slash, so callers can append file names directly.
 */
fun getNativeLibDir(context: Context, pluginPackageName: String) =
    File(getNpsRoot(context), pluginPackageName).absolutePath + "/lib/"

fun getOdexPath(context: Context, pluginPackageName: String) =
    getNpsRoot(context).absolutePath + "/oat/arm/$pluginPackageName.odex"


/**
 * Downloads go to a separate nps_download directory, so a pending APK has a different path from
 * the installed one built by getApkPath.
 */
fun getNpsDownloadedApkPath(context: Context, pluginPackageName: String) =
    File(getNpsDownloadRoot(context), "$pluginPackageName.apk").absolutePath
