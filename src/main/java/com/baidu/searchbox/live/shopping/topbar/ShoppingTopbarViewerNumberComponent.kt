/*
 * Shows the live room's viewer count in the shopping top bar by listening to a LiveStore for
 * LiveState changes. onCreate subscribes this component to the store and onDestroy unsubscribes
 * it, so updates arrive only between those two calls. Each state goes through subscribe, which
 * reads the count from the loaded room detail, from IM push messages for the current room, or
 * resets it to zero on Detach. All updates go to one lazily built TopbarViewerNumberView that
 * createView hands to the framework.
 */
package com.baidu.searchbox.live.shopping.topbar

import android.text.TextUtils
import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction.CoreAction.Detach
import com.baidu.searchbox.live.frame.LiveAction.CoreAction.ResSuccess
import com.baidu.searchbox.live.frame.LiveAction.IMAction.IMPushStateMessage
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.topbar.TopbarViewerNumberView

class ShoppingTopbarViewerNumberComponent :UiComponent(), Subscriber<LiveState> {
    private val onClickListener = object : TopbarViewerNumberView.OnClickListener{
        override fun onRootClick() {

        }
    }

    private var store: LiveStore? = null
    /**
     * Built on first access, so the view and its listener exist only once createView or subscribe
     * touches it; later calls reuse the same instance.
     */
    private val view: TopbarViewerNumberView by lazy {
        TopbarViewerNumberView(context).apply {
            listener = onClickListener
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The nullable cast keeps store null when the manager has no store, and the safe calls
        // then skip subscribing and unsubscribing.
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_top_bar_viewer_number
    }

    /**
     * Only three actions change the count; any other action leaves the view as it is.
     */
    override fun subscribe(state: LiveState) {
        when (state.action) {
            is ResSuccess -> {
                state.liveBean?.liveRoomDetailInfo?.apply {
                    view.setViewerNum(joinCount, state.liveBean?.isInLive == true, true)
                }
            }
            is IMPushStateMessage -> {
                (state.action as IMPushStateMessage).data?.forEach {
                    // A push message can carry entries for several rooms, and only those whose
                    // roomId matches the current room apply; TextUtils.equals also counts two null
                    // ids as equal.
                    if (TextUtils.equals(state.liveBean?.roomId, it.roomId)) {
                        val count = it.data?.totalUsers?.toString()
                        // Entries without a totalUsers value are skipped, so the shown count stays
                        // at its last value.
                        if (count != null && !TextUtils.isEmpty(count)) {
                            view.setViewerNum(
                                count.toInt(),
                                state.liveBean?.isInLive == true,
                                true
                            )
                        }
                    }
                }
            }
            is Detach -> {
                // Unlike the other two branches, Detach passes false as the last argument together
                // with a zero count.
                view.setViewerNum(0, state.liveBean?.isInLive == true, false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
