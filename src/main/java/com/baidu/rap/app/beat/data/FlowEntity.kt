/*
 * Holds one flow item read by Gson: its ids, title, pattern and audio addresses, and its length
 * both as text and in seconds.
 */
package com.baidu.rap.app.beat.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FlowEntity(
    @SerializedName("flow_id")
    var id: String = "",
    @SerializedName("flow_nid")
    var nid: String = "",
    @SerializedName("flow_name")
    var title: String? = null,
    @SerializedName("flow_duration")
    var duration: String? = "",
    @SerializedName("flow_duration_sec")
    var durationSec: Int? = 0,
    @SerializedName("flow_pattern_address")
    var pattern: String? = null,
    @SerializedName("flow_audio_address")
    var audioUrl: String? = null
) : Serializable
