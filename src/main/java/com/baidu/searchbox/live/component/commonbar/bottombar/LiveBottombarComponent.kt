/*
 * Hosts the bottom-bar container view and keeps it in step with the live store. onCreate
 * subscribes to the store and hands the store to the view. Each state pushed to subscribe is
 * passed to the view's render.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.LiveBottombarView

class LiveBottombarComponent : UiComponent(), Subscriber<LiveState> {
    private var store: LiveStore? = null

    protected val rootView: LiveBottombarView by lazy {
        LiveBottombarView(context)
    }

    override fun onCreate() {
        // The view receives the store after the subscription is made. If getStore returns null,
        // the view receives null too, and no subscription happens.
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
        rootView.liveStore = store
    }

    override fun createView(): View? {
        return rootView
    }

    override fun getViewId(): Int {
        return R.id.liveshow_bottom_bar
    }

    override fun subscribe(state: LiveState) {
        rootView.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
