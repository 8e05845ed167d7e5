/*
 * Keeps one UBC flow and one extension JSON object per key, where the key is the room id, to time
 * IM prefetch work. Call beginImPrefetchInfo first, because the slot methods and
 * updateImRenderType do nothing for a key that has no entry. endCurrentImPrefetchFlow writes the
 * collected fields, ends the flow and forgets the key, so a later begin starts a fresh flow.
 */
package com.baidu.searchbox.live.ubc

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.player.ubc.K_NETWORK
import com.baidu.ubc.Flow
import com.baidu.ubc.UBCManager
import org.json.JSONObject

class ImPrefetchLogger private constructor() {
    companion object {
        const val UBC_FLOW_ID = "3959"

        const val PAGE_EVENT_LOAD_MESSAGE = "fetch_history_messages"
        const val PAGE_EVENT_REQ_ROOM_INFO = "request_room_info"
        const val PAGE_EVENT_RENDER_IM_PAGE = "render_im_messages"

        // Callers read it both as a property and as a call.
        @get:JvmName("instanceValue")
        val instance: ImPrefetchLogger by lazy {
            ImPrefetchLogger()
        }

        @JvmStatic
        fun getInstance(): ImPrefetchLogger = instance
    }

    private val ubc: UBCManager =
            ServiceManager.getService(UBCManager.SERVICE_REFERENCE) as UBCManager

    private val flowMaps = mutableMapOf<String, Flow>()
    private val flowExtContent = mutableMapOf<String, JSONObject?>()

    /**
     * Repeat calls with the same key reuse the existing flow and keep the first roomTemplate,
     * since both entries are filled only when absent.
     */
    fun beginImPrefetchInfo(key: String, roomTemplate: String): Flow {
        var flow = flowMaps[key]
        if (flow == null) {
            flow = ubc.beginFlow(UBC_FLOW_ID)
            flowMaps[key] = flow
        }
        //新增room_template
        if (flowExtContent[key] == null) {
            flowExtContent[key] = JSONObject().apply {
                put("room_id", key)
                put("room_template", roomTemplate)
            }
        }
        return flow
    }

    private fun getCurrentFlowRoomId(key: String): Flow? {
        return flowMaps[key]
    }

    fun flowStartSlot(key: String, action: String) {
        val flow = getCurrentFlowRoomId(key) ?: return
        ubc.flowStartSlot(flow, action, null)
    }

    fun flowEndSlot(key: String, action: String) {
        val flow = getCurrentFlowRoomId(key) ?: return
        ubc.flowEndSlot(flow, action)
    }

    fun updateImRenderType(key: String, preload: Boolean) {
        // Changes the stored object in place; it is read only when the flow ends, so the last call
        // before that wins.
        val extContent = flowExtContent[key] ?: return
        if (preload) {
            //直接从预连接入im页面
            extContent.put("im_render_type", "render_im_room_enter")
        } else {
            //预加载进入im页面
            extContent.put("im_render_type", "render_im_preload")
        }
    }

    fun endCurrentImPrefetchFlow(key: String) {
        val flow = getCurrentFlowRoomId(key) ?: return
        // The stored ext object goes in under "ext", and putOpt leaves the field out when it is
        // null.
        ubc.flowSetValueWithDuration(flow, contentItem(flowExtContent[key]).toString())
        ubc.flowEnd(flow)

        // Removing both entries lets the same key begin a new flow later.
        flowMaps.remove(key)
        flowExtContent.remove(key)
    }

    private fun contentItem(ext: JSONObject?): JSONObject {
        return JSONObject().apply {
            try {
                putOpt("from", "liveshow")
                putOpt("value", "start_room_render_time")
                putOpt("page", "live")
                putOpt(K_NETWORK, NetWorkUtils.getNetworkClass())
                putOpt("ext", ext)
            } catch (e: Exception) {

            }
        }
    }
}
