/*
 * Puts a watermark view in the live top bar. The component subscribes to the LiveStore in onCreate
 * and passes every state to the view's render. It unsubscribes in onDestroy.
 */
package com.baidu.searchbox.live.component.commonbar.topbar

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.topbar.TopbarWaterMarkView

class TopbarWaterMarkViewComponent: UiComponent(), Subscriber<LiveState> {

    /**
     * Created on first access, and it takes the store field as it is then; it is null if this
     * happens before onCreate has set it.
     */
    private val view: TopbarWaterMarkView by lazy {
        TopbarWaterMarkView(context).apply {
            liveStore = store
        }
    }
    private var store: LiveStore? = null

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_top_bar_water_mark
    }

    override fun subscribe(state: LiveState) {
        view.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
