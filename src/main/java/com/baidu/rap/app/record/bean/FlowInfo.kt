/*
 * Copies the flow_* string fields of one JSON object into the FlowEntity of a new FlowInfo, and
 * returns null for null input. BeatInfo uses it for each element of a beat's flow list.
 */
package com.baidu.rap.app.record.bean

import com.baidu.rap.app.beat.data.FlowEntity
import org.json.JSONException
import org.json.JSONObject

class FlowInfo {

    var flowEntity: FlowEntity? = FlowEntity()

    fun parseFromJson(jsonObject: JSONObject?): FlowInfo? {
        val flowinfo = FlowInfo()

        jsonObject?.let {
            try {
                // optString does not throw for missing keys, so an incomplete object still yields
                // a filled entity.
                flowinfo.flowEntity?.id = it.optString("flow_id")
                flowinfo.flowEntity?.duration = it.optString("flow_duration")
                flowinfo.flowEntity?.nid = it.optString("flow_nid")
                flowinfo.flowEntity?.title = it.optString("flow_name")
                flowinfo.flowEntity?.audioUrl = it.optString("flow_audio_address")
                flowinfo.flowEntity?.pattern = it.optString("flow_pattern_address")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return flowinfo
        }

        return null
    }
}
