package com.baidu.searchbox.live.redenvelope.data

import org.json.JSONObject

/**
 * One condition of a task red envelope: code is the action type (follow, comment, send gift),
 * action the text shown for it, value what the action must reach, done whether it is met.
 */
class LiveRedEnvelopeTaskConditionInfo(data: JSONObject) {

    var code: String? = null
    var action: String? = null
    var value: String? = null
    var done: Boolean? = null

    init {
        code = data.optString("code")
        action = data.optString("action")
        value = data.optString("value")
        done = data.optBoolean("done")
    }

    val isFinished: Boolean
        get() = done == true
}
