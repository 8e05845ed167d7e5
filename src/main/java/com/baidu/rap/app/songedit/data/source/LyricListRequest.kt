/*
 * Describes the lyric list API call: the "resource/getlyriclist" endpoint with flow_id and beat_id
 * parameters, in that order.
 */
package com.baidu.rap.app.songedit.data.source

import android.util.Pair
import common.network.mvideo.MVideoRequest

class LyricListRequest(private val flowId: String, private val beatId: String) : MVideoRequest {

    override fun getParameters(): List<Pair<String, String>> {
        val pairs = mutableListOf<Pair<String, String>>()
        pairs.add(Pair("flow_id", flowId))
        pairs.add(Pair("beat_id", beatId))
        return pairs
    }

    override fun getApiName(): String {
        return "resource/getlyriclist"
    }

}
