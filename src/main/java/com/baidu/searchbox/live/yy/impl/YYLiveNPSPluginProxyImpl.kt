/*
 * Creates the live plugin implementation and the disk cleaner on first use, and only once an
 * entrance plugin merge has succeeded. Each call that needs the main plugin goes through
 * checkYYMainInstance. That method reuses an existing instance, builds one if a merge already
 * succeeded, or runs the merge first. Disk cache calls go the same way through
 * checkYYDiskInstance. Both share isMerged, so one successful merge lets the other path create its
 * object without merging again. A pending statInfo is held until a fresh successful load in
 * startYYLiveActivity, and cancelLoad can stop a running merge from producing an instance.
 */
package com.baidu.searchbox.live.yy.impl

import android.content.Context

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.callback.ILiveDiskClearCacheCallback
import com.baidu.searchbox.live.interfaces.callback.ILiveFileSizeCallback
import com.baidu.searchbox.live.interfaces.callback.LiveLoadStatusCallback
import com.baidu.searchbox.live.interfaces.service.EventDispatcherService
import com.baidu.searchbox.live.interfaces.yy.IYYLiveNPSPlugin
import com.baidu.searchbox.live.interfaces.yy.YYStatInfo
import com.baidu.searchbox.live.yy.interfaces.IYYDiskCleaner
import com.baidu.searchbox.live.yy.log.YLog
import com.baidu.searchbox.live.yy.merge.EntrancePluginMerger
import com.baidu.ubc.UBCManager

import org.json.JSONException
import org.json.JSONObject

class YYLiveNPSPluginProxyImpl : IYYLiveNPSPlugin {

    companion object {
        private const val TAG = "YYLiveNPSPluginProxyImpl"
    }

    private val merger = EntrancePluginMerger()

    /**
     * Stays null until a merge succeeds and no cancel came in while it ran. isLoaded and the plain
     * pass-through methods depend on it.
     */
    private var instance: IYYLiveNPSPlugin? = null

    private var diskInstance: IYYDiskCleaner? = null

    /**
     * Set by cancelLoad only while no instance exists. It is cleared at the start of every
     * checkYYMainInstance call, so it can only affect a merge whose result arrives after the
     * cancel.
     */
    private var isCanceled = false

    /**
     * Set once any merge reports success and never cleared here. Later checks then skip merging.
     */
    private var isMerged = false

    /**
     * Stored by updateStatInfo and passed to the merger. It is handed to the plugin only by
     * startYYLiveActivity, on a call where loading just happened and succeeded.
     */
    private var statInfo: YYStatInfo? = null

    private val service: EventDispatcherService? = ServiceManager.getService(EventDispatcherService.SERVICE_REFERENCE) as EventDispatcherService?
    private val ubcManager: UBCManager? = ServiceManager.getService(UBCManager.SERVICE_REFERENCE) as UBCManager?

    override fun isAvailable(): Boolean {
        return true
    }

    override fun dispatchYYRawLiveRouter(context: Context, url: String) {
        // The callback runs even when loading fails, so instance?. does nothing then. loaded is
        // false when an instance already existed, so the error log fires only for a fresh failed
        // load.
        checkYYMainInstance { loaded, loadSuccess ->
            instance?.dispatchYYRawLiveRouter(context, url)
            if (loaded && !loadSuccess) {
                YLog.logError(TAG, "dispatchYYRawLiveRouter load plugin fail!")
            }
        }
    }

    override fun updateStatInfo(statInfo: YYStatInfo) {
        this.statInfo = statInfo
    }

    override fun startYYCustomerServiceActivity(context: Context, url: String) {
        checkYYMainInstance { loaded, loadSuccess ->
            instance?.startYYCustomerServiceActivity(context, url)
            if (loaded && !loadSuccess) {
                YLog.logError(TAG, "startYYCustomerServiceActivity load plugin fail!")
            }
        }
    }

    override fun dispatchHostEvent(context: Context, key: String, params: Map<String, Any>) {
        // Triggers no loading, so the event is dropped if the plugin has not been created yet.
        instance?.dispatchHostEvent(context, key, params)
    }

    override fun cancelLoad() {
        // Once an instance exists, a cancel is ignored.
        if (null == instance) {
            isCanceled = true
        }
    }

    override fun startYYLiveActivity(context: Context, url: String) {
        checkYYMainInstance { loaded, loadSuccess ->
            if (loaded && loadSuccess) {
                // For example, updateStatInfo and then a first startYYLiveActivity: the merge
                // succeeds and gives (true, true), so the info is forwarded and cleared. A second
                // call gets (false, true) and forwards nothing.
                statInfo?.let {
                    instance?.updateStatInfo(it)
                    statInfo = null
                }
            }
            instance?.startYYLiveActivity(context, url)
            // Sent whether or not loading succeeded.
            service?.onEvent("yy_plugin_end", emptyMap<String, String>())
            if (loaded && !loadSuccess) {
                YLog.logError(TAG, "startYYLiveActivity load plugin fail!")
            }
        }
    }

    override fun startYYFeedbackActivity(context: Context, url: String) {
        checkYYMainInstance { loaded, loadSuccess ->
            instance?.startYYFeedbackActivity(context, url)
            if (loaded && !loadSuccess) {
                YLog.logError(TAG, "startYYFeedbackActivity load plugin fail!")
            }
        }
    }

    override fun startYYActivity(context: Context) {
        checkYYMainInstance { loaded, loadSuccess ->
            instance?.startYYActivity(context)
            service?.onEvent("yy_plugin_end", emptyMap<String, String>())
            if (loaded && !loadSuccess) {
                YLog.logError(TAG, "startYYActivity load plugin fail!")
            }
        }
    }

    override fun onDiskClearCacheChange(quota: Long, oldState: Int, newState: Int, callback: ILiveDiskClearCacheCallback?) {
        checkYYDiskInstance { loaded, loadSuccess ->
            diskInstance?.onDiskClearCacheChange(quota, oldState, newState, callback)
            if (loaded && !loadSuccess) {
                YLog.logError(TAG, "onDiskClearCacheChange load plugin fail!")
            }
        }
    }

    override fun dispatchYYLiveRouter(context: Context, url: String) {
        checkYYMainInstance { loaded, loadSuccess ->
            instance?.dispatchYYLiveRouter(context, url)
            if (loaded && !loadSuccess) {
                YLog.logError(TAG, "dispatchYYLiveRouter load plugin fail!")
            }
        }
    }

    override fun cancelStartYYLiveActivity() {
        instance?.cancelStartYYLiveActivity()
    }

    override fun loadPlugin(context: Context, callback: LiveLoadStatusCallback?) {
        checkYYMainInstance { loaded, loadSuccess ->
            if (loaded && !loadSuccess) {
                YLog.logError(TAG, "loadPlugin load plugin fail!")
            }
            // Reports loadSuccess. After a cancel during the merge this is true even though no
            // instance was made.
            callback?.onResult(loadSuccess)
        }
    }

    override fun isLoaded(): Boolean {
        return instance != null
    }

    override fun getLiveResourceSize(packageContext: Context, callback: ILiveFileSizeCallback?) {
        // do nothing
    }

    override fun clearLiveResourceSize(packageContext: Context) {
        // do nothing
    }

    private fun mergeEntrance(callback: (suc: Boolean) -> Unit) {
        // Passes the current statInfo to the merger. It marks isMerged only on success, then
        // forwards the result either way.
        merger.mergeEntrancePlugin(statInfo, object : EntrancePluginMerger.MergePluginCallback {
            override fun onPluginMergeCompleted(suc: Boolean) {
                if (suc) {
                    isMerged = true
                }
                callback(suc)
            }
        })
    }

    private fun checkYYMainInstance(callback: (loaded: Boolean, loadSuccess: Boolean) -> Unit) {
        // Clears any earlier cancel so that it cannot block this request.
        isCanceled = false
        if (instance != null) {
            // (false, true) means nothing had to be loaded.
            callback(false, true)
        } else if (isMerged) {
            instance = YYLiveNPSPluginImpl()
            callback(true, true)
        } else {
            mergeEntrance { success ->
                if (success) {
                    // A cancel that arrived during the merge keeps the merge (isMerged is true)
                    // but skips creating the plugin. The next call then builds it through the
                    // isMerged branch without merging again. The caller still gets (true, true).
                    if (isCanceled) {
                        isCanceled = false
                        YLog.logWarning(TAG, "cancel newInstance")
                        logCancelJoinLiveByEntrance()
                        callback(true, true)
                    } else {
                        instance = YYLiveNPSPluginImpl()
                        callback(true, true)
                    }
                } else {
                    callback(true, false)
                }
            }
        }
    }

    /**
     * Unlike the main path, there is no cancel check here, so a successful merge always creates
     * the cleaner.
     */
    private fun checkYYDiskInstance(callback: (loaded: Boolean, loadSuccess: Boolean) -> Unit) {
        if (diskInstance != null) {
            callback(false, true)
        } else if (isMerged) {
            diskInstance = YYDiskCleanerImpl()
            callback(true, true)
        } else {
            mergeEntrance { success ->
                if (success) {
                    diskInstance = YYDiskCleanerImpl()
                    callback(true, true)
                } else {
                    callback(true, false)
                }

            }
        }
    }

    private fun logCancelJoinLiveByEntrance() {
        // Builds a fixed JSON payload and reports it through UBC. JSONException is caught because
        // org.json put declares it.
        val data = JSONObject()
        try {
            data.put("from", "live")
            data.put("type", "entrance_load")
            data.put("value", "suc")
            data.put("page", "yyshow")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ubcManager?.onEvent("4417", data)
    }
}
