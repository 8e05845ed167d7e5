/*
 * Hosts a TopbarTaskSdkRootView and forwards each store state to its render method. It also relays
 * the host's resume, pause and destroy calls to the view. The view is called before super on
 * resume and pause, but after super on destroy. The store subscription is dropped last, in
 * onDestroy.
 */
package com.baidu.searchbox.live.component.commonbar.topbar

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.topbar.TopbarTaskSdkRootView

class TopBarTaskSdkRootViewComponent : UiComponent(), Subscriber<LiveState> {

    private var store: LiveStore? = null

    private val view by lazy {
        TopbarTaskSdkRootView(context).apply {
            liveStore = store
        }
    }

    override fun createView(): View {
        return view
    }
    override fun onCreate() {
        super.onCreate()
        // The store stays null if the manager returns none, and then subscribe is skipped.
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun onResume() {
        if(view!=null) {
            view.onResume()
        }
        super.onResume()
    }

    override fun onPause() {
        if(view != null) {
            view.onPause()
        }
        super.onPause()
    }

    override fun getViewId(): Int {
        return R.id.liveshow_top_bar_task_sdk_root_view
    }

    override fun onDestroy() {
        super.onDestroy()
        if(view !=null) {
            view.onDestroy()
        }
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        view.render(state)
    }

}
