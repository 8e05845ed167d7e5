/*
 * Hosts the top-bar anchor info view and re-renders it on every LiveState pushed by the store it
 * subscribes to in onCreate. It uses a TopBarAuthorView subclass that supplies its own layout.
 */
package com.baidu.searchbox.live.newmedia.component

import android.content.Context
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.topbar.TopBarAuthorView

/**
 * 新媒体顶栏主播信息组件
 */
class LiveNewMediaTopbarAuthorViewComponent : UiComponent(), Subscriber<LiveState> {

    private var store: LiveStore? = null

    /**
     * On first access, liveStore is copied from store and the follow-button background is set
     * once. So store must already be set by onCreate by then, or the view keeps a null store.
     */
    private val view by lazy {
        NewMediaAuthView(context).apply {
            liveStore = store
            adjustNewMediaAuthView(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_new_media_top_bar_authorview
    }

    override fun subscribe(state: LiveState) {
        view.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    /**
     * Sets the follow-button background according to the runtime's night-mode flag. The flag is
     * read only once, when the lazy view is first built, so a later mode switch does not reapply
     * it here.
     */
    private fun adjustNewMediaAuthView(topBarAuthorView: TopBarAuthorView) {
        if(LiveSdkRuntime.getLiveContext().isNightMode){
            topBarAuthorView.setFollowBtnBackground(R.drawable.liveshow_new_media_topbar_follow_bd)
        }else{
            topBarAuthorView.setFollowBtnBackground(R.drawable.liveshow_new_media_topbar_follow_bd)
        }
    }

    /**
     * Only the layout resource id is overridden; everything else comes from TopBarAuthorView.
     */
    class NewMediaAuthView(context: Context) : TopBarAuthorView(context) {

        override fun getLayoutId(): Int {
            return R.layout.liveshow_new_media_topbar_authorview_layout
        }
    }
}
