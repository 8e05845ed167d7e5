/*
 * Shows the consult room's author card and renders it again from every state the room's store
 * publishes, subscribing on create and unsubscribing on destroy.
 */
package com.baidu.searchbox.live.component.commonbar.topbar.consult

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.topbar.consult.ConsultTopBarAuthorView

/**
 * The consult room's author card in the top bar (the new layout): ConsultTopBarAuthorView, given
 * the room's store and each state.
 */
class ConsultTopbarAuthorViewComponentNew : UiComponent(), Subscriber<LiveState> {

    private var store: LiveStore? = null

    /**
     * The view takes the store when it is first used, so it gets one only if onCreate has already
     * set the store by then.
     */
    private val view by lazy {
        ConsultTopBarAuthorView(context).apply {
            liveStore = store
        }
    }

    override fun createView(): View {
        return view
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun getViewId(): Int {
        return R.id.liveshow_top_bar_consult_authorview_new
    }

    override fun subscribe(state: LiveState) {
        // The whole state goes to the view on every change, whatever the action was.
        view.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
