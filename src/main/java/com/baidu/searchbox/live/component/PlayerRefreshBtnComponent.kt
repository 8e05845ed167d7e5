/*
 * Provides a refresh icon button whose click dispatches PlayerAction.Refresh to the live state
 * store. The store is looked up and subscribed in onCreate and unsubscribed in onDestroy, and
 * subscribe reacts to no action.
 */
package com.baidu.searchbox.live.component

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils

open class PlayerRefreshBtnComponent : UiComponent(), Subscriber<LiveState> {
    private var store: Store<LiveState>? = null
    /**
     * 4dp converted to pixels once, when the component is constructed.
     */
    private val padding = LiveUIUtils.dp2px(4f)
    private val view: ImageView by lazy {
        ImageView(getContext()).apply {
            id = R.id.liveshow_cmp_refresh
            setImageResource(R.drawable.bba_live_ic_shuaxin)
            isClickable = true
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The bottom padding is twice the other sides, giving 4dp on the left, top and right
            // and 8dp on the bottom.
            setPadding(padding, padding, padding, padding * 2)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // A click does nothing when store is null, which happens before onCreate or
                    // when no store was found.
                    store?.dispatch(LiveAction.PlayerAction.Refresh)
                }
            })
        }
    }

    override fun onCreate() {
        store = manager.getStore<LiveState>()?.apply {
            subscribe(this@PlayerRefreshBtnComponent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun createView(): View? {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_cmp_refresh
    }

    override fun subscribe(state: LiveState) {
        state.action.let {
        }
    }
}
