/*
 * Defers the anchor entry to a component that is loaded on demand. startLiveMasterActivity
 * forwards to a cached instance. Without one, it first ensures the component is loaded through
 * LiveComponentManager, builds the entry class by reflection and then forwards. Load start,
 * download progress and load end are sent as events when an EventDispatcherService exists. Debug
 * logging follows AppInfoService.isDebug, which is read once at construction.
 */
package com.baidu.searchbox.live.master.proxy

import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log

import com.baidu.live.commgt.ILiveComponentDownloadCallback
import com.baidu.live.commgt.LiveComponentLoadCallback
import com.baidu.live.commgt.LiveComponentManager
import com.baidu.live.runtime.LiveRuntime
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.entry.ILiveBjhEntry
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.EventDispatcherService
import com.baidu.searchbox.live.interfaces.service.ToastService

class LiveMasterEntryProxy : ILiveBjhEntry {
    /**
     * Null until genInstance succeeds. It stays null after a failed load or construction, so the
     * next start call tries loading again.
     */
    private var instance: ILiveBjhEntry? = null
    /**
     * Looked up once per proxy; a missing service silently skips every event, and likewise every
     * toast for the toast service.
     */
    private val eventService = ServiceManager.getService(EventDispatcherService.SERVICE_REFERENCE) as EventDispatcherService?
    private val toastService = ServiceManager.getService(ToastService.SERVICE_REFERENCE) as ToastService?
    private val isDebug: Boolean

    /**
     * isDebug falls back to false when no AppInfoService is registered.
     */
    init {
        val service = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?
        isDebug = service?.isDebug() ?: false
    }

    override fun startLiveMasterActivity(context: Application, params: String?, uri: Uri?) {
        // On the load path, the same context, params and uri are captured and used once loading
        // reports back.
        if (instance == null) {
            loadInstance(context, object : LoadInstanceCallback {
                override fun onInstanceLoad() {
                    instance?.startLiveMasterActivity(context, params, uri)
                }
            })
        } else {
            instance?.startLiveMasterActivity(context, params, uri)
        }
    }

    private fun loadInstance(context: Context, callback: LoadInstanceCallback) {
        // An already loaded component skips download and events, and builds the instance
        // synchronously before calling back.
        if (LiveComponentManager.isComponentLoaded(LIVE_MASTER_COMPONENT_NAME)) {
            if (isDebug) {
                Log.d(TAG, "$LIVE_MASTER_COMPONENT_NAME has been loaded, just generate instance")
            }
            genInstance()
            callback.onInstanceLoad()
        } else {
            eventService?.onEvent("sub_component_start", mapOf(Pair("pkg", LIVE_MASTER_COMPONENT_NAME)))
            if (isDebug) {
                Log.d(TAG, "$LIVE_MASTER_COMPONENT_NAME start load")
            }
            LiveComponentManager.loadComponent(LIVE_MASTER_COMPONENT_NAME, object : LiveComponentLoadCallback {
                // The end event reports the pkg passed in by the manager, while the start event
                // uses the constant name.
                override fun onComponentLoadResult(pkg: String, isSuc: Boolean, retCode: Int, retMsg: String) {
                    eventService?.onEvent("sub_component_end", mapOf(Pair("pkg", pkg)))
                    if (isDebug) {
                        Log.d(TAG, "$LIVE_MASTER_COMPONENT_NAME load end, result=$isSuc code=$retCode msg=$retMsg")
                    }
                    if (isSuc) {
                        genInstance()
                    } else {
                        // The failure toast uses the caller's context for display, but resolves
                        // its text through the runtime application's resources.
                        toastService?.showNormal(context, LiveRuntime.getApplication().getString(R.string.liveshow_master_plugin_load_fail), 1)
                    }
                    // Invoked on failure too. instance is still null then, so the safe call in
                    // startLiveMasterActivity does nothing and no activity starts.
                    callback.onInstanceLoad()
                }
            }, object : ILiveComponentDownloadCallback {
                override fun onComponentDownloadProgress(pkg: String, curSize: Long, totalSize: Long) {
                    if (isDebug) {
                        Log.d(TAG, "$LIVE_MASTER_COMPONENT_NAME is downloading, cur=$curSize total=$totalSize")
                    }
                    // Sizes are sent as strings, for example curSize 512 and totalSize 2048 become
                    // "512" and "2048".
                    eventService?.onEvent("sub_component_progress", mapOf(
                            Pair("pkg", pkg),
                            Pair("current", curSize.toString()),
                            Pair("total", totalSize.toString())))
                }
            })
        }
    }

    // Creates the entry implementation through the plugin-aware application class loader
    private fun genInstance() {
        try {
            // Passing true runs the class's static initializers on lookup, and the application
            // class loader must be able to reach the component's classes.
            val clazz = Class.forName(LIVE_MASTER_ENTRY_IMPL_NAME, true, LiveRuntime.getApplication().classLoader) as? Class<*>
            // Needs an accessible no-argument constructor. A failed lookup, constructor or cast
            // throws, and is caught below with instance left unchanged.
            instance = clazz?.newInstance() as ILiveBjhEntry?
        } catch (e: Exception) {
            e.message?.let { Log.w(TAG, it) }
        }
    }

    /**
     * Signals that a load attempt finished, whether or not instance was set.
     */
    interface LoadInstanceCallback {
        fun onInstanceLoad()
    }

    companion object {
        const val TAG = "LiveMasterEntryProxy"
        /**
         * Name passed to LiveComponentManager both to check whether the component is loaded and to
         * load it.
         */
        const val LIVE_MASTER_COMPONENT_NAME = "com.baidu.searchbox.bjhlivenps"
        /**
         * Must name a class of that component that implements ILiveBjhEntry: the anchor entry
         * the app's link enters by too.
         */
        const val LIVE_MASTER_ENTRY_IMPL_NAME = "com.baidu.rap.live.impl.live.bjh.BjhEntry"
    }
}
