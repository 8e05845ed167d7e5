/*
 * Routes integer event codes and optional JSON payloads arriving through YY2UnionNotifyAction to
 * host-side handlers. Plugin-load results and live room lifecycle marks go to the YYPluginLogger
 * singleton. Memory pressure and closed-room notices are forwarded to EventDispatcherService.
 * Entering is reported to StorageOptInfoHelper. Each call is handled on its own with no state kept
 * between calls, except the dispatcher service captured once at construction.
 */
package com.baidu.searchbox.live.yy.impl.notify

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.EventDispatcherService
import com.baidu.searchbox.live.storage.opt.StorageOptInfoHelper
import com.baidu.searchbox.live.yy.log.YYPluginLogger
import com.google.gson.Gson
import com.yy.mobile.internal.yy2union.PluginLoadInfo
import com.yy.mobile.internal.yy2union.YY2UnionNotifyAction

import org.json.JSONObject

/**
 * notifyEvent is the only entry point, and its when block has no else branch, so an event code
 * outside 1..8 is ignored.
 */
class YY2UnionNotifyActionImpl : YY2UnionNotifyAction {

    /**
     * Event codes 1..8 select the branch in notifyEvent, PLUGIN_LOAD_* values are compared with
     * PluginLoadInfo.code, and the KEY_CLOSE_EVENT_* strings are the JSON keys read for the
     * no-live event.
     */
    companion object {
        private const val KEY_YY_EVENT_PLUGIN_LOAD = 1 //插件加载事件
        private const val KEY_YY_EVENT_ON_MEMORY_PRESURE = 2 // onMemoryPresure事件
        private const val KEY_YY_EVENT_FIRST_FRAME = 3 // 直播间首刷事件
        private const val KEY_YY_EVENT_LIVE_ACTIVITY_CREATE = 4 // 直播间页面onCreate
        private const val KEY_YY_EVENT_LIVE_ACTIVITY_RESUME = 5 // 直播间页面onResume

        private const val KEY_YY_EVENT_LIVE_LEAVE_CHANNEL = 6 // 直播间离开频道

        private const val KEY_YY_EVENT_LIVE_ENTER = 7
        private const val KEY_YY_EVENT_LIVEROOM_NO_LIVE = 8
        private const val PLUGIN_LOAD_SUC = 0
        private const val PLUGIN_LOAD_INSTALL_FAIL = 1
        private const val PLUGIN_LOAD_DEX_FAIL = 2
        private const val PLUGIN_LOAD_RES_FAIL = 3
        private const val PLUGIN_LOAD_INIT_FAIL = 4

        private const val KEY_CLOSE_EVENT_SID = "sid"
        private const val KEY_CLOSE_EVENT_SSID = "ssid"
        private const val KEY_CLOSE_EVENT_ROOM_ID = "roomId"
    }

    /**
     * The service is looked up once when the object is created and may be null, so every later
     * `service?.onEvent` call is skipped in that case.
     */
    private val service =
        ServiceManager.getService(EventDispatcherService.SERVICE_REFERENCE) as EventDispatcherService?

    override fun notifyEvent(event: Int, data: String?) {
        when (event) {
            KEY_YY_EVENT_PLUGIN_LOAD -> {
                try {
                    // Gson returns null for null or empty data, so `?.let` skips logging.
                    // Malformed JSON throws instead and is caught by the catch below, so a bad
                    // payload never leaves notifyEvent.
                    Gson().fromJson(data, PluginLoadInfo::class.java)?.let {
                        // A code outside 0..4 matches no branch, so nothing is logged for it.
                        when (it.code) {
                            // Install failure only closes the flow and the plugin record, using
                            // the same two-argument logPluginEnd as success and with no debug
                            // message.
                            PLUGIN_LOAD_INSTALL_FAIL -> {
                                YYPluginLogger.getInstance().logPluginFlowEnd(it.logId)
                                YYPluginLogger.getInstance()
                                    .logPluginEnd(it.logId, it.retryTimes)
                            }
                            // Each load failure writes a debug line, closes the flow, then ends
                            // the plugin record with false, a fixed reason and the payload's
                            // codeMsg. For example, code 2 records "load dex fail" with codeMsg.
                            PLUGIN_LOAD_DEX_FAIL -> {
                                YYPluginLogger.getInstance()
                                    .logDebug("plugin{${it.pluginName}} load dex fail, msg=${it.codeMsg}")
                                YYPluginLogger.getInstance().logPluginFlowEnd(it.logId)
                                YYPluginLogger.getInstance().logPluginEnd(
                                    it.logId,
                                    it.retryTimes,
                                    false,
                                    "load dex fail",
                                    it.codeMsg
                                )
                            }
                            PLUGIN_LOAD_RES_FAIL -> {
                                YYPluginLogger.getInstance()
                                    .logDebug("plugin{${it.pluginName}} load res fail, msg=${it.codeMsg}")
                                YYPluginLogger.getInstance().logPluginFlowEnd(it.logId)
                                YYPluginLogger.getInstance().logPluginEnd(
                                    it.logId,
                                    it.retryTimes,
                                    false,
                                    "load res fail",
                                    it.codeMsg
                                )
                            }
                            PLUGIN_LOAD_INIT_FAIL -> {
                                YYPluginLogger.getInstance()
                                    .logDebug("plugin{${it.pluginName}} load init fail, msg=${it.codeMsg}")
                                YYPluginLogger.getInstance().logPluginFlowEnd(it.logId)
                                YYPluginLogger.getInstance().logPluginEnd(
                                    it.logId,
                                    it.retryTimes,
                                    false,
                                    "load init fail",
                                    it.codeMsg
                                )
                            }
                            // On success the "plugin_load" slot is closed first, then the flow,
                            // then the plugin record, so the slot ends before the record that
                            // contains it.
                            PLUGIN_LOAD_SUC -> {
                                YYPluginLogger.getInstance()
                                    .logDebug("plugin{${it.pluginName}} load success")
                                YYPluginLogger.getInstance()
                                    .logPluginSlotEnd(it.logId, "plugin_load")
                                YYPluginLogger.getInstance().logPluginFlowEnd(it.logId)
                                YYPluginLogger.getInstance().logPluginEnd(it.logId, it.retryTimes)
                            }
                        }
                    }
                } catch (exceiption: Exception) {

                }
            }
            // Unlike the other dispatcher calls, this one looks the service up again at call time
            // instead of using the cached field. It sends no payload.
            KEY_YY_EVENT_ON_MEMORY_PRESURE -> {
                (ServiceManager.getService(EventDispatcherService.SERVICE_REFERENCE) as EventDispatcherService?)?.onEvent(
                    "yy_mem_presure",
                    null
                )
            }
            KEY_YY_EVENT_FIRST_FRAME -> {
                YYPluginLogger.getInstance().logYYLiveRoomFirstFrame()
            }
            KEY_YY_EVENT_LIVE_ACTIVITY_CREATE -> {
                YYPluginLogger.getInstance().logYYLiveRoomPageCreate()
            }
            KEY_YY_EVENT_LIVE_ACTIVITY_RESUME -> {
                YYPluginLogger.getInstance().logYYLiveRoomPageResume()
            }
            KEY_YY_EVENT_LIVE_LEAVE_CHANNEL -> {
                YYPluginLogger.getInstance().logYYLiveRoomLeave()
            }
            KEY_YY_EVENT_LIVE_ENTER -> {
                StorageOptInfoHelper.getInstance().onEnterYY()
            }
            KEY_YY_EVENT_LIVEROOM_NO_LIVE -> {
                try {
                    // Returning here leaves notifyEvent at once, which is harmless because nothing
                    // follows the when block.
                    if (data == null) {
                        return
                    }
                    // JSONObject throws on malformed text, which lands in the catch below.
                    val jsonObject = JSONObject(data)
                    // optString yields "" when a key is absent. So `{"roomId":"42"}` sends roomId
                    // "42" with empty sid and ssid.
                    val roomId = jsonObject.optString(KEY_CLOSE_EVENT_ROOM_ID, "")
                    val sid = jsonObject.optString(KEY_CLOSE_EVENT_SID, "")
                    val ssid = jsonObject.optString(KEY_CLOSE_EVENT_SSID, "")
                    // Every map value is a string. "type" and "isClosed" are fixed literals, and
                    // only roomId, sid and ssid come from the payload.
                    service?.onEvent(
                        "living_room_is_closed",
                        mapOf(
                            "roomId" to roomId,
                            "type" to "2",
                            "isClosed" to "1",
                            "sid" to sid,
                            "ssid" to ssid
                        )
                    )
                } catch (e: Exception) {
                    // A parse failure only prints the stack trace, and no event is dispatched.
                    e.printStackTrace()
                }
            }
        }
    }
}
