/*
 * Builds the JSON payload for sharing a live room, turning the room_id query parameter of the
 * share URL into a bdhiphop app scheme.
 */
package com.baidu.rap.app.share

import android.net.Uri

import org.json.JSONObject

fun buildRoomShareJson(title: String, url: String, avatar: String, from: String): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put("roomTitle", title)
    jsonObject.put("roomOwnerIcon", avatar)
    jsonObject.put("shareFrom", from)
    val uri = Uri.parse(url)
    val roomId = uri.getQueryParameter("room_id")
    // With url ending in ?room_id=42 this is {"roomId":"42"}, which is URL-encoded into the params
    // value; a missing parameter gives the text "null".
    val id = "{\"roomId\":\"$roomId\"}"
    jsonObject.put(
        "roomScheme",
        "bdhiphop://live/enterStreamRoom?params=" + Uri.encode(id)
    )
    return jsonObject
}
