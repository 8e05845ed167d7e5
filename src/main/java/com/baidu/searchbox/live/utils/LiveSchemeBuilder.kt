package com.baidu.searchbox.live.utils

import android.net.Uri
import org.json.JSONObject

/**
 * The host's scheme that enters the room: its params hold roomId and source as JSON.
 */
fun buildScheme(roomId: String, source: String): String {
    val params = JSONObject()
    params.put("roomId", roomId)
    params.put("source", source)
    return "bdhiphop://live/enterStreamRoom?params=" + Uri.encode(params.toString())
}
