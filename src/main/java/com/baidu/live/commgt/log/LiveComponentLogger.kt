/*
 * Sends plug-in load telemetry through the UBC manager, each event a JSON payload with from set to
 * live under its own event id. logPluginStart records the start of a load attempt and logPluginEnd
 * records its outcome. updateStatInfo keeps a live-room entry source in shared state that later
 * end events carry, so it must run before logPluginEnd for the entry to appear. When the UBC
 * service is missing, both logging methods do nothing.
 */
package com.baidu.live.commgt.log

import android.text.TextUtils
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.ubc.UBCManager
import org.json.JSONException
import org.json.JSONObject

/**
 * 插件加载日志代码
 */
object LiveComponentLogger {
    /**
     * logPluginStart uses only the first id and logPluginEnd only the second.
     */
    private const val UBC_ID_PLUGIN_START = "3037"
    private const val UBC_ID_PLUGIN_END = "3036"

    /**
     * Expected values of PluginLogResult.loadFrom, which is written unchanged to ext.load_from.
     */
    const val LOAD_FROM_NPS_LOAD = "nps_load"
    const val LOAD_FROM_NPS_DOWNLOAD = "nps_download"
    const val LOAD_FROM_NPS_INSTALL = "nps_install"
    const val LOAD_FROM_EXT_DOWNLOAD = "ext_download"
    const val LOAD_FROM_EXT_INSTALL = "ext_install"

    private val ubcManager = ServiceManager.getService(UBCManager.SERVICE_REFERENCE) as UBCManager?

    private var liveRoomEntry: String? = null

    //纪录直播间入场来源
    fun updateStatInfo(entry: String) {
        // Overwrites any earlier entry, and the value stays for all later end events until it is
        // replaced.
        liveRoomEntry = entry
    }


    //开始加载插件
    fun logPluginStart(pkg: String) {
        if (ubcManager != null) {
            val ubcContent = JSONObject()
            try {
                ubcContent.put("from", "live")
                ubcContent.put("type", "start_load")
                val ext = JSONObject()
                ext.put("pkg", pkg)
                ubcContent.put("ext", ext)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Sent even when a put above threw; the payload then holds only the fields added
            // before the failure.
            ubcManager.onEvent(UBC_ID_PLUGIN_START,ubcContent)
        }
    }

    //插件加载结束
    fun logPluginEnd(result: PluginLogResult,retry:Int) {
        if (ubcManager != null) {
            val ubcContent = JSONObject()
            try {
                ubcContent.put("from", "live")
                ubcContent.put("type", result.type)
                if (result.isSuc) {
                    ubcContent.put("value", "suc")
                } else {
                    ubcContent.put("value", "fail")
                }

                val ext = JSONObject()
                ext.put("pkg", result.pkg)
                ext.put("ver", result.ver)
                ext.put("reason", result.reason)
                // With no entry recorded the value is null, and JSONObject.put with null removes
                // the key, so ext has no entry field.
                ext.put("entry", liveRoomEntry)
                ext.put("load_from",result.loadFrom)
                ext.put("retry",retry)
                // msg defaults to an empty string, so it is included only when the caller set a
                // non-empty message.
                if (!TextUtils.isEmpty(result.msg))
                    ext.put("msg", result.msg)
                ubcContent.put("ext", ext)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            ubcManager.onEvent(UBC_ID_PLUGIN_END,ubcContent)
        }
    }

    /**
     * @param loadFrom 插件来源(nps_load,nps_download,nps_install,ext_download,ext_install)
     */
    data class PluginLogResult(val pkg: String,
                               val ver: Int,
                               val type: String,
                               var isSuc: Boolean,
                               var reason: String,
                               val loadFrom: String,
                               val logId:String,
                               var msg: String = "")

}
