/*
 * Implements MessageListener2's JSON callback and keeps a private list of messages.
 */
package com.baidu.live.thor.message

import org.json.JSONObject

class MessageBuffer : MessageListener2 {

    private val messages = ArrayList<Any>()

    override fun onMessage(msg: JSONObject) {

    }
}
