package com.baidu.live.mix.interfaces

import org.json.JSONObject

/**
 * What the mix-live implementation may ask of the room list that hosts it.
 */
interface InvokeAbility {
    /** The room's content is ready. */
    fun loadFinish()

    fun switchLiveListScrollable(scrollable: Boolean)

    fun switchScreenAutoRotate(enabled: Boolean)

    fun removeRoom(json: JSONObject)

    fun insertRoom(index: Int, json: JSONObject)
}
