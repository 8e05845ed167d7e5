/*
 * Connects TopBarOnlineAudienceView to the LiveState store: the store is fetched and subscribed in
 * onCreate, every state is rendered through the view, and onDestroy drops the subscription.
 */
package com.baidu.searchbox.live.component.commonbar.topbar

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.topbar.TopBarOnlineAudienceView

class TopbarOnlineAudienceViewComponent : UiComponent(), Subscriber<LiveState> {
    private var store: LiveStore? = null
    /**
     * Created lazily with the store captured at that moment, so it relies on onCreate having run
     * first.
     */
    private val view: TopBarOnlineAudienceView by lazy {
        TopBarOnlineAudienceView(context).apply {
            this.liveStore = this@TopbarOnlineAudienceViewComponent.store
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
        return R.id.liveshow_top_bar_online_audience_view
    }

    override fun subscribe(state: LiveState) {
        view.render(state)
    }

    /**
     * Unsubscribing stops further renders into this view; the safe call covers the case where no
     * store was found.
     */
    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
