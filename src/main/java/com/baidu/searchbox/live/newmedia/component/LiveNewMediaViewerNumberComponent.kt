/*
 * Shows the live room's viewer count in the top bar and keeps it current from store state.
 * onCreate subscribes to the LiveStore, and each state reaches subscribe: a ResSuccess sets the
 * first number from room detail info, IM push messages for the matching room update it, and Detach
 * resets it to zero. Whitelist rooms use a join or total-users count and pass true as the third
 * argument, while other rooms use the online count and pass false. onDestroy unsubscribes.
 */
package com.baidu.searchbox.live.newmedia.component

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction.CoreAction.Detach
import com.baidu.searchbox.live.frame.LiveAction.CoreAction.ResSuccess
import com.baidu.searchbox.live.frame.LiveAction.IMAction.IMPushStateMessage
import com.baidu.searchbox.live.frame.LiveAction.LiveRankAction.ClickUserRankEntrance
import com.baidu.searchbox.live.frame.LiveAction.LiveRankAction.ShowUserRankEntrance
import com.baidu.searchbox.live.frame.LiveAction.LiveRankAction.TopbarViewerNumberClicked
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.isWhitelistRoom
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.topbar.TopbarViewerNumberView

class LiveNewMediaViewerNumberComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * onClickListener is set in the constructor and this block runs later, on first access from
     * createView, so the listener is already set.
     */
    private val view: TopbarViewerNumberView by lazy {
        TopbarViewerNumberView(context).apply { listener = onClickListener }
    }
    /**
     * Null until onCreate, and every use is a safe call, so nothing is dispatched before then.
     */
    private var store: LiveStore? = null

    private val onClickListener = object : TopbarViewerNumberView.OnClickListener {
        override fun onRootClick() {
            // Taps in whitelist rooms do nothing.
            if (store?.state.isWhitelistRoom()) return
            // isInLive must be exactly true; a null liveBean skips both dispatches, which always
            // go in this order.
            if (store?.state?.liveBean?.isInLive == true) {
                store?.dispatch(TopbarViewerNumberClicked)
                store?.dispatch(ClickUserRankEntrance)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_new_media_top_bar_viewer_number
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is ResSuccess -> {
                // Without room detail info, neither the number nor ShowUserRankEntrance is sent;
                // with it, both branches send ShowUserRankEntrance after setting the number.
                state.liveBean?.liveRoomDetailInfo?.let { liveRoomDetailInfo ->
                    // Whitelist rooms show the total join count instead of the online count
                    if (store?.state.isWhitelistRoom()) {
                        view.setViewerNum(
                            liveRoomDetailInfo.joinCount,
                            state.liveBean?.isInLive?: false,
                            true
                        )
                    } else {
                        view.setViewerNum(
                            liveRoomDetailInfo.onlineUserCount,
                            state .liveBean?.isInLive?: false,
                            false
                        )
                    }
                    store?.dispatch(ShowUserRankEntrance)
                }
            }
            is IMPushStateMessage -> {
                (state.action as? IMPushStateMessage)?.data?.forEach {
                    // Only entries for the current room apply, and if several match, the last one
                    // stays on screen.
                    if (TextUtils.equals(state.liveBean?.roomId, it.roomId)) {
                        if (store?.state.isWhitelistRoom()) {
                            // A value that is not a number or is too large for an Int becomes
                            // null, so that push is skipped and the old number stays.
                            val viewerNumber = it.data?.totalUsers?.toString()?.toIntOrNull()
                            if (viewerNumber != null) {
                                view.setViewerNum(
                                    viewerNumber,
                                    state .liveBean?.isInLive?: false,
                                    true
                                )
                            }
                        } else {
                            // For example, "1234" shows 1234, but a missing key or "12k" gives
                            // null and is ignored.
                            val viewerNumber = it.data?.raw?.optString("onlineusercnt")?.toIntOrNull()
                            if (viewerNumber != null) {
                                view.setViewerNum(
                                    viewerNumber,
                                    state .liveBean?.isInLive?: false,
                                    false
                                )
                            }
                        }
                    }
                }
            }
            is Detach -> view.setViewerNum(0, state .liveBean?.isInLive?: false, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
