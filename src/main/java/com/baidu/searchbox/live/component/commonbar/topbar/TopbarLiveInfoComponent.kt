/*
 * Hosts the top bar live-info view as a UI component: onCreate finds the LiveState store and
 * subscribes, every pushed state goes to the view's render, and onDestroy unsubscribes.
 */
package com.baidu.searchbox.live.component.commonbar.topbar

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.topbar.TopbarSubLiveInfoView

class TopbarLiveInfoComponent : UiComponent(), Subscriber<LiveState> {
    private var store: LiveStore? = null
    /**
     * Built on first access and handed the store held at that moment, so it must first be touched
     * after onCreate or the view keeps a null store.
     */
    private val view: TopbarSubLiveInfoView by lazy {
        TopbarSubLiveInfoView(context).apply {
            this.liveStore = this@TopbarLiveInfoComponent.store
        }
    }

    override fun onCreate() {
        super.onCreate()
        store = getManager().getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_top_bar_liveinfo
    }

    override fun subscribe(state: LiveState) {
        view.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
