/*
 * Hosts the author view in the shopping top bar and passes every LiveState the store publishes to
 * that view's render method. onCreate fetches the store as a LiveStore and subscribes. The view is
 * built lazily, receiving the store and a follow-button background, and onDestroy unsubscribes.
 */
package com.baidu.searchbox.live.shopping.topbar

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.topbar.shopping.ShoppingTopBarAuthorView

class ShoppingTopbarAuthorViewComponent : UiComponent(), Subscriber<LiveState> {
    private var store: LiveStore? = null

    /**
     * Lazy so liveStore gets the store set in onCreate; first access before onCreate would pass
     * null.
     */
    private val view: ShoppingTopBarAuthorView by lazy {
        ShoppingTopBarAuthorView(context)
            .apply {
                liveStore = store
                adjustShoppingAuthView(this)
            }
    }

    override fun onCreate() {
        super.onCreate()
        // The cast throws if the manager returns a store that is not a LiveStore; a null store
        // makes the subscribe below a no-op.
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_shopping_top_bar_authorview
    }

    override fun subscribe(state: LiveState) {
        // No action is filtered here, so the view receives every state and decides what to change.
        view.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops state delivery once the component is destroyed.
        store?.unsubscribe(this)
    }

    private fun adjustShoppingAuthView(topBarAuthorView: ShoppingTopBarAuthorView) {
        if (LiveSdkRuntime.getLiveContext().isNightMode()) {
            topBarAuthorView.setFollowBtnBackground(R.drawable.liveshow_new_media_topbar_follow_bd)
        } else {
            topBarAuthorView.setFollowBtnBackground(R.drawable.liveshow_new_media_topbar_follow_bd)
        }
    }
}
