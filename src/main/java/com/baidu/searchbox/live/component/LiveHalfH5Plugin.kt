/*
 * Turns the deprecated half-screen H5 router action into a common web action on the same store; it
 * subscribes in onCreate and unsubscribes in onDestroy.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

@Deprecated("Use LiveCommonWebPlugin")
class LiveHalfH5Plugin: AbsPlugin(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.RouterActivityConfigAction.showHalfH5 -> {
                val url = action.url
                url?.let {
                    // A null or empty url sends nothing; any other url is passed on unchanged with
                    // the fixed other arguments.
                    if (!TextUtils.isEmpty(it)) {
                        store?.dispatch(LiveAction.CommonWebAction("", 1, it, true, true))
                    }
                }
            }
        }
    }
}
