/*
 * Provides a view that starts hidden and becomes visible when a SpeedAction.Clicked action
 * arrives. Tapping it dispatches SwipeClickBgClicked. That action, or CoreAction.Detach, hides the
 * view again through the store subscription kept between onCreate and onDestroy.
 */
package com.baidu.searchbox.live.component

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.FastClickHelper

/*
 *点击蒙层组件
 */
class SwipeClickBgComponent : UiComponent(),Subscriber<LiveState> {
    var store: Store<LiveState>? = null

    private val view: View by lazy {
        View(context).apply {
            setOnClickListener {
                // Taps that FastClickHelper judges too rapid are dropped, so a burst of taps does
                // not dispatch duplicate actions.
                if (FastClickHelper.isFastClick()) {
                    return@setOnClickListener
                }
                store?.dispatch(LiveAction.LayoutAction.SwipeClickBgClicked)
            }
            visibility = View.GONE
        }
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun createView(): View = view

    override fun getViewId(): Int = R.id.liveshow_cmp_swipe_click_bg

    /**
     * The view never hides itself directly; its click dispatches SwipeClickBgClicked, and that
     * action comes back through this handler.
     */
    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.LayoutAction.SwipeClickBgClicked -> view.visibility = View.GONE
            is LiveAction.SpeedAction.Clicked -> view.visibility = View.VISIBLE
            is LiveAction.CoreAction.Detach -> view.visibility = View.GONE
        }
    }

}
