/*
 * Base for one item of the bottom bar. It looks up the LiveStore from the manager and hands it to
 * the lazily built item view. It then subscribes, so each emitted state goes to the view's render
 * until onDestroy unsubscribes. Subclasses supply the view and its id.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView

abstract class BaseBottombarItemComponent: UiComponent(), Subscriber<LiveState> {
    protected open val rootView: BaseBarItemView by lazy {
        initRootView()
    }
    /**
     * Readable from outside and set only by this class or subclasses; it stays null if the lookup
     * returns null, and then no subscription happens.
     */
    var store: LiveStore? = null
        protected set

    override fun onCreate() {
        store = getManager().getStore<LiveState>() as LiveStore?
        rootView?.liveStore = store
        store?.subscribe(this)
    }

    override fun createView(): View {
        return rootView
    }

    override fun getViewId(): Int = getBarItemViewId()

    override fun subscribe(state: LiveState) {
        rootView.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    abstract fun getBarItemViewId(): Int
    abstract fun initRootView(): BaseBarItemView
}
