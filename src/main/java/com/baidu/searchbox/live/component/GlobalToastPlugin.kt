/*
 * Turns follow and booking results and errors from the store into long toasts. Each action type
 * has its own helper, which picks the string from a single boolean. A follow success is shown only
 * when the action has no from value.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils
import android.widget.Toast
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.ToastUtils

/**
 * 关注、预约结果的全局提示
 */
class GlobalToastPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Set in onCreate and used only to unsubscribe in onDestroy.
     */
    var store: Store<LiveState>? = null

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when(state.action){
            is LiveAction.FollowAction.Result -> {
                // A follow result whose from is null or empty shows a toast; a result with a from
                // value shows none.
                if (TextUtils.isEmpty(state.action.action.from)) {
                    showSuccessToast(state.action.action.isFollow)
                }
            }
            is LiveAction.FollowAction.Error -> {
                // Errors are always shown, whatever the from value.
                showFailToast(state.action.action.isFollow)
            }
            is LiveAction.LiveBookAction.BookResult -> {
                // When hasBook is true, the unsubscribe strings are used; when it is false, the
                // subscribe strings are used.
                showBookSuccessToast(state.action.bookReq.hasBook)
            }
            is LiveAction.LiveBookAction.BookError -> {
                showBookFailToast(state.action.bookReq.hasBook)
            }
        }
    }

    private fun showSuccessToast(follow: Boolean) {
        // isFollow true shows the follow message, false shows the unfollow message.
        if (follow) {
            ToastUtils.show(R.string.liveshow_follow_success, Toast.LENGTH_LONG)
        } else {
            ToastUtils.show(R.string.liveshow_unfollow_success, Toast.LENGTH_LONG)
        }
    }

    private fun showFailToast(follow: Boolean) {
        if (follow) {
            ToastUtils.show(R.string.liveshow_follow_fail, Toast.LENGTH_LONG)
        } else {
            ToastUtils.show(R.string.liveshow_unfollow_fail, Toast.LENGTH_LONG)
        }
    }

    private fun showBookSuccessToast(hasBook: Boolean) {
        if (hasBook) {
            ToastUtils.show(R.string.liveshow_unsubscribe_success, Toast.LENGTH_LONG)
        } else {
            ToastUtils.show(R.string.liveshow_subscribe_success, Toast.LENGTH_LONG)
        }
    }

    private fun showBookFailToast(hasBook: Boolean) {
        if (hasBook) {
            ToastUtils.show(R.string.liveshow_unsubscribe_fail, Toast.LENGTH_LONG)
        } else {
            ToastUtils.show(R.string.liveshow_subscribe_fail, Toast.LENGTH_LONG)
        }
    }

    /**
     * Stops receiving actions so no toasts appear after the plugin is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
