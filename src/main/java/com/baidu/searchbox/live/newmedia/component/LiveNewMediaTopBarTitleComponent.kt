/*
 * Hosts the clickable top-bar title view and re-renders it on each LiveState update. The
 * subscription is opened in onCreate and closed in onDestroy, and taps are turned into store
 * actions.
 */
package com.baidu.searchbox.live.newmedia.component

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.newmedia.view.LiveNewMediaTitleView
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastClickHelper

/**
 * 新媒体标题组件
 */
class LiveNewMediaTopBarTitleComponent : UiComponent(), Subscriber<LiveState> {

    private var store: LiveStore? = null

    /**
     * Built lazily on first access. The click handler reads store at click time, not build time,
     * so it sees the store set in onCreate even if the view was built earlier.
     */
    private val view by lazy {
        LiveNewMediaTitleView(context).apply {
            setOnClickListener {
                // Rapid repeat taps are dropped before anything is dispatched, so neither the
                // click action nor the statistics action fires twice.
                if (FastClickHelper.isFastClick()) {
                    return@setOnClickListener
                }
                // 分发标题点击事件
                store?.dispatch(LiveAction.TopbarLiveInfoAction.TitleClicked(true))
                // 标题点击 ubc 统计
                store?.dispatch(LiveAction.CommonbarUbcAction.TopBarLiveInfoTitleClick)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The cast is nullable. If no store is found, the subscription and every click dispatch
        // are skipped without error.
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_top_bar_live_title_new_media
    }

    override fun subscribe(state: LiveState) {
        view.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
