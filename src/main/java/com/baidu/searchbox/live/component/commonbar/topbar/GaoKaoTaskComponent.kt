/*
 * Gaokao task top-bar component: onCreate subscribes to the LiveStore, LiveState updates go to a
 * lazily built view, and the lifecycle calls are passed on before unsubscribing.
 */
package com.baidu.searchbox.live.component.commonbar.topbar

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore

/**
 *  高考任务
 */
class GaoKaoTaskComponent : UiComponent(), Subscriber<LiveState> {
    private var store: LiveStore? = null
    /**
     * The store is copied in when the view is first built; if that happens before onCreate, the
     * view's liveStore stays null.
     */
    private val view: GaoKaoTaskView by lazy {
        GaoKaoTaskView(context).also {
            it.liveStore = store
        }
    }

    override fun onCreate() {
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View? {
        return view
    }

    override fun onResume() {
        view?.onResume()
        super.onResume()
    }

    override fun onPause() {
        view?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.onDestroy()
        store?.unsubscribe(this)
    }

    /**
     * Reading view here builds it if needed.
     */
    override fun subscribe(state: LiveState) {
       view.subscribe(state)
    }
}
