/*
 * Hosts a TopBarAuthorViewNew and redraws it from every state the live store publishes. It
 * subscribes in onCreate and unsubscribes in onDestroy. The lazy view copies the store reference
 * when it is first built.
 */
package com.baidu.searchbox.live.component.commonbar.topbar

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.topbar.TopBarAuthorViewNew

class TopbarAuthorViewComponentNew : UiComponent(), Subscriber<LiveState> {

    private var store: LiveStore? = null

    private val view by lazy {
        TopBarAuthorViewNew(context).apply {
            liveStore = store
        }
    }

    override fun createView(): View {
        return view
    }

    override fun onCreate() {
        super.onCreate()
        // A null store from the manager leaves the view without a store, and no states are
        // delivered.
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun getViewId(): Int {
        return R.id.liveshow_top_bar_authorview_new
    }

    override fun subscribe(state: LiveState) {
        view.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

}
