/*
 * Maps a Boolean result to a JSON status for JavaScript: true sends status 1 and false sends 0,
 * both with call status 0 and an empty message.
 */
package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback

import org.json.JSONObject

/**
 * 将操作结果以status回传给js
 */
internal class FollowStatusCallback(
    private val jsCallback: CallJsFunctionCallback
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (!success) {
            jsCallback.call(0, "", JSONObject().apply { put("status", 0) })
        } else {
            jsCallback.call(0, "", JSONObject().apply { put("status", 1) })
        }
    }
}
