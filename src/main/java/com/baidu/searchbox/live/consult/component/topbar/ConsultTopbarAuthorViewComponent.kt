/*
 * Top-bar component that wraps a TopBarAuthorView and forwards every LiveState it receives to that
 * view's render. onCreate takes the LiveStore from the manager and subscribes; onDestroy
 * unsubscribes.
 */
package com.baidu.searchbox.live.consult.component.topbar

import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.topbar.TopBarAuthorView

/**
 * 顶部作者信息栏
 *
 */
class ConsultTopbarAuthorViewComponent : UiComponent(), Subscriber<LiveState> {

    private var store: LiveStore? = null

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    /**
     * Built on first access, and liveStore takes whatever store holds at that moment. If
     * createView or subscribe runs before onCreate, the view keeps a null store.
     */
    private val view by lazy {
        TopBarAuthorView(context).apply {
            liveStore = store
        }
    }

    override fun getViewId() = R.id.liveshow_top_bar_consult_authorview

    override fun subscribe(state: LiveState) {
        view.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
