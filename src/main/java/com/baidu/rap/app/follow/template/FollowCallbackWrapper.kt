/*
 * Forwards each success and failure result unchanged to the wrapped FollowManager.FollowCallback
 * it was constructed with.
 */
package com.baidu.rap.app.follow.template

import com.baidu.rap.app.follow.FollowManager

class FollowCallbackWrapper(
    private val callback: FollowManager.FollowCallback
) : FollowManager.FollowCallback {

    override fun onSuccess() {
        callback.onSuccess()
    }

    override fun onFailure(code: Int, error: String) {
        callback.onFailure(code, error)
    }
}
