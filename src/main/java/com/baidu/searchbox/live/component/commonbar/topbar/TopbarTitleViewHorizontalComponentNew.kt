/*
 * Puts a horizontal title view in the live top bar. onCreate gets the LiveStore from the manager
 * and subscribes to it. Each state it receives is passed to the view's render. Resume and pause
 * are passed on to the view, and onDestroy unsubscribes.
 */
package com.baidu.searchbox.live.component.commonbar.topbar

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.topbar.TopbarTitleViewHorizontalViewNew

class TopbarTitleViewHorizontalComponentNew : UiComponent(), Subscriber<LiveState> {

    /**
     * Built on first access, so liveStore gets whatever store holds at that moment; if the view is
     * created before onCreate runs, it gets null.
     */
    private val view: TopbarTitleViewHorizontalViewNew by lazy {
        TopbarTitleViewHorizontalViewNew(context).apply {
            liveStore = store
        }
    }
    private var store: LiveStore? = null

    override fun onCreate() {
        super.onCreate()
        // If the manager returns null, store stays null and every later store call here is
        // skipped.
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_top_bar_live_title_horizontal_new
    }

    override fun subscribe(state: LiveState) {
        view.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun onResume() {
        super.onResume()
        // Any exception thrown by the view's resume or pause is caught here and does not reach the
        // component's lifecycle.
        try {
            view.resume()
        } catch (e: Exception) {

        }
    }

    override fun onPause() {
        super.onPause()
        try {
            view.pause()
        } catch (e: Exception) {
        }
    }
}
