/*
 * Hosts the top-left live status info view and keeps it in step with LiveState. onCreate looks up
 * the store and subscribes, each pushed state re-renders the view, and onDestroy unsubscribes.
 */
package com.baidu.searchbox.live.newmedia.component

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.newmedia.view.LiveMediaTopbarLiveStatusInfoView
import com.baidu.searchbox.live.sdk.R

/**
 * 新媒体 左上直播状态信息托管组件
 */
class LiveNewMediaTopBarLiveStatusComponent : UiComponent(), Subscriber<LiveState> {

    private var store: LiveStore? = null

    /**
     * Built on first access, copying whatever store holds at that moment. If the view were first
     * touched before onCreate, its liveStore would stay null for good.
     */
    private val view by lazy {
        LiveMediaTopbarLiveStatusInfoView(context).apply {
            liveStore = store
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The cast is nullable, so with no store found the subscription is skipped and the view
        // never renders.
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_new_media_top_bar_live_status
    }

    override fun subscribe(state: LiveState) {
        view.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
