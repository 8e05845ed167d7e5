/*
 * Records load and launch telemetry for two plugin packages and for the live room page. Events and
 * timed flows go through a UBCManager fetched once from ServiceManager, and debug lines also go to
 * YLog and KLog. Plugin loads are keyed by logId: recordPluginLogResult stores a result,
 * logPluginEnd turns it into an end event and drops it, and the plugin flow methods time the load
 * in a per-logId Flow. The room launch uses one launchFlow set by updateLaunchFlowObj, whose
 * create, resume and first-frame slots the page callbacks open and close in that order. Whichever
 * of logYYLiveRoomFirstFrame or logYYLiveRoomLeave runs first ends that flow.
 */
package com.baidu.searchbox.live.yy.log

import android.text.TextUtils
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.ubc.Flow
import com.baidu.ubc.UBCManager
import org.json.JSONException
import org.json.JSONObject
import tv.athena.klog.api.KLog

/**
 * 百度NPS插件日志记录器
 *
 */
class YYPluginLogger private constructor() {

    companion object {
        private const val UBC_ID_PLUGIN_START = "3037"
        private const val UBC_ID_PLUGIN_END = "3036"
        private const val UBC_ID_ROOM_PLUGIN_LOAD_FLOW = "3122"
        private const val UBC_ID_INT_PLUGIN_LOAD_FLOW = "3123"

        private const val NPS_PLUGIN_PKG_LIVE_ROOM = "com.baidu.searchbox.yylive.liveroom"
        private const val NPS_PLUGIN_PKG_INTERACTION = "com.baidu.searchbox.yylive.interaction"

        private const val PAGE_SLOT_PAGE_CREATE = "channel_page_create"
        private const val PAGE_SLOT_PAGE_FIRST_FRAME = "channel_page_first_frame"
        private const val PAGE_SLOT_PAGE_RESUME = "channel_page_resume"

        /**
         * 插件从线上NPS加载
         */
        const val LOAD_FROM_NPS_LOAD = "nps_load"

        /**
         * 插件从线上NPS下载
         */
        const val LOAD_FROM_NPS_DOWNLOAD = "nps_download"

        /**
         * 插件从线上NPS安装
         */
        const val LOAD_FROM_NPS_INSTALL = "nps_install"

        /**
         * 插件从本地资源下载
         */
        const val LOAD_FROM_EXT_DOWNLOAD = "ext_download"

        /**
         * 插件从本地资源安装
         */
        const val LOAD_FROM_EXT_INSTALL = "ext_install"

        /**
         * YY_PLUGIN TAG
         */
        const val YY_PLUGIN_TAG = "YY_PLUGIN"

        /**
         * YY_KLOG TAG
         */
        const val YY_PLUGIN_KLOG_TAG = "YY_KLOG_PLUGIN"

        /**
         * 获取单例对象
         */
        @JvmStatic
        fun getInstance(): YYPluginLogger = instanceDelegate.value

        /**
         * Kotlin lazy defaults to synchronized initialization, so concurrent first calls to
         * getInstance share one instance.
         */
        private val instanceDelegate = lazy { YYPluginLogger() }
    }

    /**
     * Pending load results keyed by logId, from recordPluginLogResult until a logPluginEnd call
     * emits and removes them.
     */
    private val logRecords = mutableMapOf<String, PluginLogResult>()
    /**
     * Open plugin load flows keyed by logId; an entry exists only for packages that getFlowUbcId
     * maps to a flow id.
     */
    private val logPluginFlow = mutableMapOf<String, Flow>()
    /**
     * May be null; every UBC call below is skipped when it is, though the debug logging still
     * runs.
     */
    private val ubcManager: UBCManager? =
        ServiceManager.getService(UBCManager.SERVICE_REFERENCE) as UBCManager?

    private var launchFlow: Flow? = null
    /**
     * Page info built by updateStartPageInfo and attached as the flow value when the launch flow
     * ends; it is null until that call.
     */
    private var logStartPageValueJson: JSONObject? = null
    /**
     * These flags make the create and resume slot handling run at most once per launch flow, until
     * updateLaunchFlowObj clears them.
     */
    private var hasLoggedCreate: Boolean = false
    private var hasLoggedResume: Boolean = false
    /**
     * Copied into the "entry" field of every plugin end event sent after updateStartPageInfo.
     */
    private var liveRoomEntry: String? = null
    ///////////////////////////为NPS插件加载起始点打UBC日志//////////////////////////////////////
    fun updateLaunchFlowObj(flowObj: Any) {
        // The safe cast yields null for any object that is not a Flow, which turns every launch
        // slot method into a no-op.
        launchFlow = flowObj as? Flow
        hasLoggedCreate = false
        hasLoggedResume = false
        logDebug("updateLaunchFlowObj")
    }

    fun logPluginLoad(pkg: String) {
        // Sends a start_load event tagged with the package; nothing is sent if ubcManager is null.
        ubcManager?.run {
            val jsonObject = JSONObject().apply {
                try {
                    put("from", "yy_live")
                    put("type", "start_load")
                    val extObject = JSONObject().apply {
                        put("pkg", pkg)
                    }
                    put("ext", extObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            onEvent(UBC_ID_PLUGIN_START, jsonObject)
        }
    }

    fun logPluginEnd(logId: String, retry: Int) {
        logDebug("plugin{$logId} load end, retry=${retry}")
        // An end event is emitted only if recordPluginLogResult stored this logId first. Removing
        // the entry afterwards makes a repeated call for the same id do nothing.
        val result = logRecords[logId]
        if (result != null) {
            logDebug("plugin{$logId} load end, output to ubc")
            logPluginEnd(result, retry)
            logRecords.remove(logId)
        }
    }

    fun logPluginEnd(logId: String, retry: Int, isSuc: Boolean, reason: String, msg: String) {
        logDebug("plugin{$logId} load end retry=${retry} isSuc=${isSuc} reason=${reason} msg=${msg}")
        val result = logRecords[logId]
        if (result != null) {
            logDebug("plugin{$logId} load end, output to ubc")
            // The stored result's status fields are overwritten with the caller's values before
            // sending, so the end event reports these rather than those recorded earlier.
            result.isSuc = isSuc
            result.reason = reason
            result.msg = msg
            logPluginEnd(result, retry)
            logRecords.remove(logId)
        }
    }

    private fun logPluginEnd(result: PluginLogResult?, retry: Int) {
        ubcManager?.also { ubcManager ->
            result?.also { result ->
                val jsonObject = JSONObject().apply {
                    try {
                        put("from", "yy_live")
                        put("type", result.type)
                        // For example, a result with isSuc false and type "x" produces
                        // {"from":"yy_live","type":"x","value":"fail","ext":{...}}.
                        if (result.isSuc) {
                            put("value", "suc")
                        } else {
                            put("value", "fail")
                        }
                        val extObject = JSONObject().apply {
                            put("pkg", result.pkg)
                            put("ver", result.ver)
                            put("reason", result.reason)
                            // With org.json, putting a null value removes the key, so "entry" is
                            // left out when liveRoomEntry is null.
                            put("entry", liveRoomEntry)
                            put("load_from", result.loadFrom)
                            put("retry", retry)
                            // The msg key is written only when the message is non-empty, so the
                            // default "" from PluginLogResult leaves it out.
                            if (!TextUtils.isEmpty(result.msg)) {
                                put("msg", result.msg)
                            }
                        }
                        put("ext", extObject)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                ubcManager.onEvent(UBC_ID_PLUGIN_END, jsonObject)
            }
        }
    }

    fun updateStartPageInfo(sid: String, ssid: String, entry: String?, hasStream: Boolean,
                            loadType: String?) {
        // The entry is stored apart from the JSON so that later plugin end events can include it
        // even after the launch flow has ended.
        liveRoomEntry = entry
        val jsonObject = JSONObject()
        try {
            jsonObject.apply {
                put("from", "yy_live")
                put("type", "join_channel")
                val ext = JSONObject()
                try {
                    ext.apply {
                        put("sid", sid)
                        put("ssid", ssid)
                        // The boolean is sent as 1 or 0; loadType or entry set to null drops that
                        // key from ext.
                        put("has_stream_info", if (hasStream) 1 else 0)
                        put("entry", entry)
                        put("load_type", loadType)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                put("ext", ext)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        logStartPageValueJson = jsonObject
        logDebug("updateStartPageInfo=${logStartPageValueJson}")
    }

    /////////////////////////////为直播间CPU Slot打点并设置启动参数///////////////////////////////////
    fun logYYLiveRoomStartPage() {
        ubcManager?.apply {
            launchFlow?.run {
                // Inside run, launchFlow still refers to the property, which is non-null here
                // because run only executes on a non-null value.
                flowStartSlot(launchFlow, PAGE_SLOT_PAGE_CREATE, null)
            }
        }
    }

    fun logYYLiveRoomPageCreate() {
        logDebug("logYYLiveRoomPageCreate")
        // The create slot is closed, and the resume and first-frame slots are opened, only once
        // per launch flow. The flag is set only when both ubcManager and launchFlow exist, so a
        // call made before the flow is set can still succeed later.
        if (!hasLoggedCreate) {
            ubcManager?.run {
                launchFlow?.run {
                    flowEndSlot(launchFlow, PAGE_SLOT_PAGE_CREATE)
                    flowStartSlot(launchFlow, PAGE_SLOT_PAGE_RESUME, null)
                    flowStartSlot(launchFlow, PAGE_SLOT_PAGE_FIRST_FRAME, null)
                    hasLoggedCreate = true
                }
            }
        }
    }

    fun logYYLiveRoomPageResume() {
        logDebug("logYYLiveRoomPageResume")
        if (!hasLoggedResume) {
            ubcManager?.run {
                launchFlow?.run {
                    // This closes the resume slot opened in logYYLiveRoomPageCreate; if that call
                    // never ran, this ends a slot that was never started.
                    flowEndSlot(launchFlow, PAGE_SLOT_PAGE_RESUME)
                    hasLoggedResume = true
                }
            }
        }
    }

    fun logYYLiveRoomFirstFrame() {
        logDebug("logYYLiveRoomFirstFrame")
        ubcManager?.run {
            launchFlow?.run {
                // Ends the first-frame slot before the second block ends the whole flow, because
                // once launchFlow is nulled the slot can no longer be reached.
                flowEndSlot(launchFlow, PAGE_SLOT_PAGE_FIRST_FRAME)
            }
        }
        ubcManager?.run {
            launchFlow?.run {
                // The page info from updateStartPageInfo becomes the flow value together with the
                // duration; if that call never happened, a null string is passed.
                flowSetValueWithDuration(launchFlow, logStartPageValueJson?.toString())
                flowEnd(launchFlow)
                // Clearing the reference makes later first-frame or leave calls no-ops, so the
                // flow is ended at most once.
                launchFlow = null
            }
        }
    }

    fun logYYLiveRoomLeave() {
        logDebug("logYYLiveRoomLeave")
        ubcManager?.run {
            launchFlow?.run {
                // This covers leaving before the first frame: the flow ends with the page info but
                // without a duration, and a leave after the first frame finds launchFlow null.
                flowSetValue(launchFlow, logStartPageValueJson?.toString())
                flowEnd(launchFlow)
                launchFlow = null
            }
        }
    }

    fun recordPluginLogResult(result: PluginLogResult) {
        // A second result with the same logId replaces the first one.
        logRecords[result.logId] = result
        logDebug("recordPluginLogResult pkg=${result.pkg} logId=${result.logId} isSuc=${result.isSuc} reason=${result.reason}")
    }

    fun logDebug(msg: String) {
        YLog.logDebug(YY_PLUGIN_TAG, msg)
        // KLog failures are caught here so that logging cannot throw into the caller.
        try {
            KLog.d(YY_PLUGIN_KLOG_TAG, msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logWarning(msg: String) {
        YLog.logWarning(YY_PLUGIN_TAG, msg)
        try {
            KLog.w(YY_PLUGIN_KLOG_TAG, msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /////////////////////////////为插件CPU Slot打点///////////////////////////////////
    fun logPluginFlowStart(pkg: String, logId: String) {
        logDebug("logPluginFlowStart logid=$logId")
        // Packages other than the two known ones get no flow, so the slot and end calls for their
        // logId do nothing.
        getFlowUbcId(pkg)?.let { flowUbcId ->
            ubcManager?.run {
                val flow = beginFlow(flowUbcId)
                logPluginFlow[logId] = flow
            }
        }
    }

    fun logPluginFlowEnd(logId: String) {
        logDebug("logPluginFlowEnd logid=$logId")
        ubcManager?.run {
            // The load source is read from logRecords, so this call must come before logPluginEnd
            // removes the record; otherwise load_from is null and omitted.
            val loadType = logRecords[logId]?.loadFrom
            with(logPluginFlow[logId]) {
                if (this != null) {
                    val jsonObject = JSONObject().apply {
                        try {
                            put("from", "yy_live")
                            put("type", "plugin_launch")
                            put("load_from", loadType)
                        } catch (ex: Exception) {
                        }
                    }
                    flowSetValueWithDuration(this, jsonObject.toString())
                    flowEnd(this)
                    // Removing the flow makes later slot or end calls for this logId no-ops.
                    logPluginFlow.remove(logId)
                }
            }
        }
    }

    fun logPluginSlotStart(logId: String, category: String) {
        logDebug("logPluginSlotStart logid=$logId category=$category")
        ubcManager?.run {
            with(logPluginFlow[logId]) {
                if (this != null) {
                    // category names the slot; a matching logPluginSlotEnd with the same logId and
                    // category closes it.
                    flowStartSlot(this, category, null)
                }
            }
        }
    }

    fun logPluginSlotEnd(logId: String, category: String) {
        logDebug("logPluginSlotEnd logid=$logId category=$category")
        ubcManager?.run {
            with(logPluginFlow[logId]) {
                if (this != null) {
                    flowEndSlot(this, category)
                }
            }
        }
    }

    /**
     * For example, "com.baidu.searchbox.yylive.interaction" maps to UBC_ID_INT_PLUGIN_LOAD_FLOW;
     * any other package returns null.
     */
    private fun getFlowUbcId(pkg: String): String? = when (pkg) {
        NPS_PLUGIN_PKG_LIVE_ROOM -> UBC_ID_ROOM_PLUGIN_LOAD_FLOW
        NPS_PLUGIN_PKG_INTERACTION -> UBC_ID_INT_PLUGIN_LOAD_FLOW
        else -> null
    }

    /**
     * isSuc, reason and msg are mutable so that the five-argument logPluginEnd can overwrite them
     * in place before sending.
     */
    data class PluginLogResult(
        val pkg: String,
        val ver: Int,
        val type: String,
        var isSuc: Boolean,
        var reason: String,
        val loadFrom: String,
        val logId: String,
        var msg: String = ""
    )
}
