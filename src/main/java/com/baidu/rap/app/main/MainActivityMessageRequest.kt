/*
 * Request for the message-center API that always sends the single parameter tab_key=official.
 */
package com.baidu.rap.app.main

import android.util.Pair
import common.network.mvideo.MVideoRequest

class MainActivityMessageRequest : MVideoRequest {
    override fun getParameters(): MutableList<Pair<String, String>> {
        // A new list is built on every call, so a caller that changes it does not affect later
        // requests.
        val pairs = ArrayList<Pair<String, String>>()
        val pair = Pair.create("tab_key", "official")
        pairs.add(pair)
        return pairs
    }

    override fun getApiName(): String {
        return "msg/messagecenternew"
    }
}
