/*
 * Hosts the horizontal consult title view and forwards every LiveState to its render method, with
 * no filtering by action. The view is built lazily and takes the store at that moment, so onCreate
 * must set the store before createView first runs, or the view keeps a null store.
 */
package com.baidu.searchbox.live.consult.component

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.consult.component.view.ConsultTopbarTitleViewHorizontalView
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R

class ConsultTopbarTitleViewHorizontalComponent : UiComponent(), Subscriber<LiveState> {

    private var store: LiveStore? = null

    private val view by lazy {
        ConsultTopbarTitleViewHorizontalView(context).also { it.liveStore = store }
    }

    override fun onCreate() {
        super.onCreate()
        // A non-null store that is not a LiveStore makes this cast throw; a null store stays null.
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_top_bar_live_title_horizontal_consult
    }

    override fun subscribe(state: LiveState) {
        view.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops forwarding states to the view after destruction.
        store?.unsubscribe(this)
    }
}
