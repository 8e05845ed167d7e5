/*
 * Describes the hot-topics call: the client sends the given cmd as its only parameter to the
 * dynamic/hottopics API.
 */
package com.baidu.rap.app.hottopic

import android.util.Pair
import common.network.mvideo.MVideoRequest

class HotTopicRequest(private val cmd: String) : MVideoRequest {

    override fun getParameters(): MutableList<Pair<String, String>> = mutableListOf<Pair<String, String>>().apply {
        add(Pair("cmd", cmd))
    }

    override fun getApiName(): String = "dynamic/hottopics"
}
