/*
 * Declares the host's plug-in management for the YY side: reading a package's bundles by state,
 * downloading and installing bundles, downloading a file, installing a plug-in APK and hooking its
 * resources and assets into the host. Download and install results go through their callbacks; the
 * APK calls answer with a Boolean.
 */
package com.baidu.searchbox.live.interfaces.service.yy

import android.content.res.Resources
import android.util.SparseArray
import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI
import com.baidu.searchbox.live.interfaces.yy.plugin.YYPluginBundleInfo
import com.baidu.searchbox.live.interfaces.yy.plugin.YYPluginDownloadCallback
import com.baidu.searchbox.live.interfaces.yy.plugin.YYPluginInstallCallback

/**
 * The host's plug-in manager: bundle states, downloads, installs and resource hooks.
 */
interface YYPluginManageService {

    /**
     * The bundle of a package by state: 1 updated, 2 downloaded, 3 installed.
     */
    fun getPluginBundleInfo(packageName: String): SparseArray<YYPluginBundleInfo>?

    fun installBundle(packageName: String, callback: YYPluginInstallCallback?)

    fun downloadBundle(packageName: String, callback: YYPluginDownloadCallback?)

    /**
     * Downloads url to path under fileName, for the given package.
     */
    fun downloadFile(packageName: String, url: String, path: String, fileName: String, callback: YYPluginDownloadCallback?)

    fun installPluginApk(apkPath: String): Boolean

    fun hookResources(resources: Resources, apkPath: String): Boolean

    fun hookHostAssets(apkPath: String): Boolean

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<YYPluginManageService>("yyPluginManage")
    }
}
