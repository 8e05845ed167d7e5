/*
 * Reports a follow result to JavaScript as status 1 on success or 0 on failure, and on success in
 * a shopping live room also hides the negative-one screen through the plugin's store.
 */
package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback

import org.json.JSONObject

/**
 * 关注结果回调：将关注结果回传给js
 */
internal class FollowResultCallback(
    private val follow: FollowCallback,
    private val jsCallback: CallJsFunctionCallback
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (!success) {
            jsCallback.call(0, "", JSONObject().apply { put("status", 0) })
        } else {
            jsCallback.call(0, "", JSONObject().apply { put("status", 1) })
            // 如果是购物直播间，关注成功后隐藏负一屏
            if (follow.plugin.store?.getState()?.liveBean?.isShoppingLive == true) {
                follow.plugin.store
                    ?.dispatch(PopSchemeAction.LiveNegativeOneScreenActionHide)
            }
        }
    }
}
