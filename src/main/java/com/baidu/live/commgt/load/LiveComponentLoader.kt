/*
 * Loads a plug-in component's apk into the running application off the main thread and reports the
 * outcome on the UI thread. loadComponent wraps the caller's callback so each report is posted to
 * the UI thread, then hands loadComponentInThread to TaskExecutor. That method keeps a fixed
 * order: an early success for a component with no apk file that the plug-in service knows, then
 * the class loader merge, resource and host-asset hooks, and optional provider binding. The first
 * failing step reports its LOAD_ERR code and stops, so each path that returns reports exactly
 * once.
 */
package com.baidu.live.commgt.load

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.baidu.live.commgt.LiveComponentConstant
import com.baidu.live.commgt.LiveComponentConstant.TOP_PLUGIN_PKG_NAME
import com.baidu.live.commgt.LiveComponentLoadCallback
import com.baidu.live.commgt.nps.getApkPath
import com.baidu.live.commgt.nps.getNativeLibDir
import com.baidu.live.task.BackgroundTask
import com.baidu.live.task.TaskExecutor
import com.baidu.live.runtime.LiveRuntime
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.yy.YYPluginManageService
import com.baidu.searchbox.live.lib.imx.utils.UiThreadUtil
import dalvik.system.BaseDexClassLoader
import java.io.File

/**
 * live 组件加载器
 */
object LiveComponentLoader {
    /**
     * Looked up once when the object is initialized and may be null. The host-shipped check
     * tolerates null, while the later hook steps turn it into LOAD_ERR_NO_SERVICE.
     */
    private val pluginService: YYPluginManageService? = ServiceManager.getService(YYPluginManageService.SERVICE_REFERENCE) as YYPluginManageService?
    private val isDebug: Boolean = (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?)?.isDebug() ?: false


    /**
     * Returns at once; the outcome arrives later, on the UI thread, through callback with the same
     * pkg.
     */
    fun loadComponent(pkg: String, bindProvider: Boolean, callback: LiveComponentLoadCallback) {
        //结果回调到UI线程
        val innerCallback = object : LiveComponentLoadCallback {
            override fun onComponentLoadResult(pkg: String, isSuc: Boolean, retCode: Int, retMsg: String) {
                UiThreadUtil.runOnUiThread(Runnable {
                    callback.onComponentLoadResult(pkg, isSuc, retCode, retMsg)
                })
            }
        }
        //后台执行
        TaskExecutor.execute(object : BackgroundTask<Unit> {
            override fun doInBackground() {
                loadComponentInThread(pkg, bindProvider, innerCallback)
            }
        }, null)
    }


    /**
     * 在线程中加载组件
     */
    private fun loadComponentInThread(pkg: String, bindProvider: Boolean, callback: LiveComponentLoadCallback) {
        val loaderA = LiveRuntime.getApplication().classLoader
        val apkPath = getApkPath(LiveRuntime.getApplication(), pkg)
        // A component that ships in the host program has no apk of its own: the plug-in service
        // knows it as installed, and its classes and resources are the host's already.
        if (!File(apkPath).exists() && pluginService?.getPluginBundleInfo(pkg)?.get(3) != null) {
            callback.onComponentLoadResult(pkg, true, LiveComponentConstant.Code.LOAD_SUC, "ships in the host")
            return
        }
        // The apk's loader has the system class loader as parent rather than the application's
        // loader. It has no optimized directory and uses the component's native library folder as
        // its library path. A null result from mergeClassLoaders counts as the merge failing.
        val loaderB = BaseDexClassLoader(
                apkPath,
                null,
                getNativeLibDir(LiveRuntime.getApplication(), pkg),
                ClassLoader.getSystemClassLoader())
        //merge classloader
        if (ClassLoaderMergeUtils.mergeClassLoaders(loaderA, loaderB) == null) {
            logWarning("$pkg load: classloader merge error")
            callback.onComponentLoadResult(pkg, false, LiveComponentConstant.Code.LOAD_ERR_CLASSLOADER_MERGER, "classloader merge error")
            return
        }

        if (pluginService == null) {
            logWarning("$pkg load: plugin service is null")
            callback.onComponentLoadResult(pkg, false, LiveComponentConstant.Code.LOAD_ERR_NO_SERVICE, "plugin service is null")
            return
        }

        //hook res
        val ret = pluginService.hookResources(LiveRuntime.getApplication().resources, apkPath)
        if (!ret) {
            logWarning("$pkg load: hook resource failed")
            callback.onComponentLoadResult(pkg, false, LiveComponentConstant.Code.LOAD_ERR_HOOK_RES, "hook resource failed")
            return
        }

        //hook host assets
        val ret2 = pluginService.hookHostAssets(apkPath)
        if (!ret2) {
            logWarning("$pkg load: hook host resource failed")
            callback.onComponentLoadResult(pkg, false, LiveComponentConstant.Code.LOAD_ERR_HOOK_HOST_ASSETS, "hook host resource failed")
            return
        }

        //bind
        if (bindProvider) {
            val ret3 = bindPluginProviders(apkPath)
            if (!ret3) {
                logWarning("$pkg load: bind plugin providers failed")
                callback.onComponentLoadResult(pkg, false, LiveComponentConstant.Code.LOAD_ERR_BIND_PROVIDER, "bind plugin providers failed")
                return
            }
        }

        //callback success
        callback.onComponentLoadResult(pkg, true, LiveComponentConstant.Code.LOAD_SUC, "load success")
    }

    //绑定需要Provider
    private fun bindPluginProviders(apkFilePath: String): Boolean {
        val context: Context = LiveRuntime.getApplication()
        val packageInfo = parsePackageInfo(apkFilePath, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA or PackageManager.GET_RECEIVERS)
        if (packageInfo != null) {
            if (packageInfo.providers != null) {
                for (providerInfo in packageInfo.providers) {
                    val extras = Bundle()
                    extras.putString("pkg", TOP_PLUGIN_PKG_NAME)
                    extras.putString("clazz", providerInfo.name)
                    val uri: Uri = Uri.Builder().scheme("content")
                            .authority(providerInfo.authority)
                            .build()
                    context.contentResolver.call(uri, "bind_provider_impl", null, extras)
                }
            }
            return true
        }
        // Reached only when the apk cannot be parsed, which the caller reports as
        // LOAD_ERR_BIND_PROVIDER.
        return false
    }

    /**
     * Returns null for a null path or a missing file, and otherwise whatever getPackageArchiveInfo
     * gives, which is also null when the archive cannot be parsed.
     */
    private fun parsePackageInfo(apkFilePath: String?, flags: Int): PackageInfo? {
        if (apkFilePath == null) {
            return null
        }
        val file = File(apkFilePath)
        if (!file.exists()) {
            return null
        }
        val pm = LiveRuntime.getApplication().packageManager
        return pm.getPackageArchiveInfo(apkFilePath, flags)
    }


    /**
     * Both helpers write under the tag live-com-loader, and only when isDebug is true.
     */
    private fun logDebug(msg: String) {
        if (isDebug)
            Log.d("live-com-loader",msg)
    }

    private fun logWarning(msg: String) {
        if (isDebug)
            Log.w("live-com-loader",msg)
    }
}
