package com.baidu.searchbox.live.component.commonbar.topbar.consult

import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.topbar.consult.ConsultTopBarAuthorView

/**
 * The consult room's author card with the adviser's details (ConsultTopBarAuthorView), which the
 * consult top bar shows instead of the plain author card when the anchor has advisory info.
 */
class ConsultTopbarAuthorViewComponentNew : UiComponent(), Subscriber<LiveState> {

    private var store: LiveStore? = null

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    private val view by lazy {
        ConsultTopBarAuthorView(context).apply {
            liveStore = store
        }
    }

    override fun getViewId() = R.id.liveshow_top_bar_consult_authorview_new

    override fun subscribe(state: LiveState) {
        view.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
