package com.baidu.rap.app.collection.data.template

import android.util.Pair
import common.network.mvideo.MVideoRequest

/**
 * Describes the collect/getbeatlist call, sending page number pn, page size rn and mode as string
 * parameters in that order; BeatListLoader builds one per page with a size of 10.
 */
internal class BeatListRequest(private val pn: Int, private val rn: Int, private val mode: Int) : MVideoRequest {
    override fun getApiName(): String {
        return "collect/getbeatlist"
    }

    override fun getParameters(): MutableList<Pair<String, String>> {
        return mutableListOf(
            Pair("pn", pn.toString()),
            Pair("rn", rn.toString()),
            Pair("mode", mode.toString())
        )
    }
}
