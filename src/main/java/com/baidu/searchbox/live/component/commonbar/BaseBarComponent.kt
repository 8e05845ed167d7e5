/*
 * Base for a bar component that draws live-room state. onCreate fetches the LiveStore from the
 * manager, subscribes to it, and gives the store to the view, which the subclass's initRootView
 * builds lazily. Each emitted state is rendered, and onDestroy unsubscribes.
 */
package com.baidu.searchbox.live.component.commonbar

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.view.commonbar.BaseBarView

/**
 * 底bar信息，状态发射
 * @property rootView BaseBarView
 * @property store LiveStore?
 */
abstract class BaseBarComponent : UiComponent(), Subscriber<LiveState> {

    protected open val rootView: BaseBarView by lazy {
        initRootView()
    }
    protected var store: LiveStore? = null

    override fun onCreate() {
        store = getManager().getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
        rootView.liveStore = store
    }


    override fun createView(): View {
        return rootView
    }

    override fun getViewId(): Int = getBarViewId()

    override fun subscribe(state: LiveState) {
        // On an orientation action the screen is set before render, so render works with the new
        // orientation.
        if (state.action is LiveAction.Orientation) {
            rootView.setScreen(state.screen)
        }
        rootView.render(state)

    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    abstract fun getBarViewId(): Int
    abstract fun initRootView(): BaseBarView
}
