package com.baidu.rap.app.beat.data

import com.google.gson.do_.for_

import java.io.Serializable

/**
 * Annotation keys differ from property names: "flow_name" is on title, and "flow_pattern_address"
 * is on pattern.
 */
data class FlowEntity(
    @for_(do__5 = "flow_id")
    var id: String = "",
    @for_(do__5 = "flow_nid")
    var nid: String = "",
    @for_(do__5 = "flow_name")
    var title: String? = null,
    @for_(do__5 = "flow_duration")
    var duration: String? = "",
    @for_(do__5 = "flow_duration_sec")
    var durationSec: Int? = 0,
    @for_(do__5 = "flow_pattern_address")
    var pattern: String? = null,
    @for_(do__5 = "flow_audio_address")
    var audioUrl: String? = null
) : Serializable
