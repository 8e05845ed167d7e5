/*
 * Callback interface whose single method receives a message as a JSONObject.
 */
package com.baidu.live.thor.message

import org.json.JSONObject

interface MessageListener2 {

    fun onMessage(msg: JSONObject)
}
