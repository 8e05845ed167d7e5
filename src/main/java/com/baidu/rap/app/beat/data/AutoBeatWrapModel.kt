package com.baidu.rap.app.beat.data

import java.io.Serializable

/**
 * The beat the server picked for an "auto" (AI) creation, with the flows to write against: "beat"
 * and "flow_beat_ids" of the answer.
 */
class AutoBeatWrapModel(
    var beat: BeatEntity? = null,
    var flow_beat_ids: List<FlowEntity>? = null
) : Serializable
