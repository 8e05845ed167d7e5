/*
 * Turns a follow scheme call into a Follow action dispatched to the plugin's store, with a
 * FollowResultCallback that later reports the outcome to JavaScript.
 */
package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback
import com.baidu.searchbox.live.scheme.scheme.SchemeUtils

import java.util.HashMap

/**
 * 关注回调
 */
class FollowCallback(val plugin: LiveCommonSchemePlugin) : BaseAbstractCallback() {

    override fun action(paramsMap: HashMap<String, String>, jsCallback: CallJsFunctionCallback) {
        // If parsing gives null, thirdId, uid and followType all fall back to empty strings.
        val json = SchemeUtils.parseJsonMap(paramsMap)
        val thirdId = json?.optString("thirdId")
        val followType = json?.optString("followType")
        val uid = json?.optString("uid")
        // With a null store nothing is dispatched and JavaScript gets no reply; the arguments go
        // in thirdId, uid, followType order.
        plugin.store?.dispatch(
            LiveAction.FollowAction.Follow(
                thirdId ?: "",
                uid ?: "",
                followType ?: "",
                true,
                "LiveCommonSchemePlugin",
                FollowResultCallback(follow = this, jsCallback = jsCallback)
            )
        )
    }
}
