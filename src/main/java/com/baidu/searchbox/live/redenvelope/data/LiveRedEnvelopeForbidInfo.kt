/*
 * Reads a cause code and a message from a forbid_grabbing object; missing keys give default
 * values, not null.
 */
package com.baidu.searchbox.live.redenvelope.data

import org.json.JSONObject

class LiveRedEnvelopeForbidInfo(data: JSONObject) {

    var cause: Int? = null
    var msg: String? = null

    init {
        cause = data.optInt("cause")
        msg = data.optString("msg")
    }
}
