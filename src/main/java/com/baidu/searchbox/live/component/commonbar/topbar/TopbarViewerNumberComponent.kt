/*
 * Shows the room's viewer count in the top bar and handles taps on it. Counts come from the store
 * in three cases: a successful room load, IM state pushes for the current room, and a detach,
 * which resets the count to zero. Whitelist rooms show the join or total-user count with the
 * view's flag set to true. Other rooms show the online count with the flag set to false. The
 * component subscribes in onCreate and unsubscribes in onDestroy.
 */
package com.baidu.searchbox.live.component.commonbar.topbar

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.isWhitelistRoom
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.topbar.TopbarViewerNumberView

class TopbarViewerNumberComponent : UiComponent(), Subscriber<LiveState> {

    private var store: LiveStore? = null

    /**
     * A tap only does something when the room is not whitelisted, is not a consult live, and is in
     * live state. It then dispatches TopbarViewerNumberClicked and then ClickUserRankEntrance, in
     * that order.
     */
    private val onClickListener = object : TopbarViewerNumberView.OnClickListener {
        override fun onRootClick() {
            val store = this@TopbarViewerNumberComponent.store
            if (!store?.state.isWhitelistRoom() && store?.state?.liveBean?.isConsultLive() != true) {
                if (store?.state?.liveBean?.isInLive() == true) {
                    this@TopbarViewerNumberComponent.store?.dispatch(LiveAction.LiveRankAction.TopbarViewerNumberClicked)
                    this@TopbarViewerNumberComponent.store?.dispatch(LiveAction.LiveRankAction.ClickUserRankEntrance)
                }
            }
        }
    }

    private val view: TopbarViewerNumberView by lazy {
        TopbarViewerNumberView(context).apply {
            listener = onClickListener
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
        return R.id.liveshow_top_bar_viewer_number
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            state.liveBean?.liveRoomDetailInfo?.let {
                // The whitelist check reads the store's current state rather than the state passed
                // in.
                if (store?.state.isWhitelistRoom()) {
                    view.setViewerNum(it.joinCount, state.liveBean?.isInLive() == true, true)
                } else {
                    view.setViewerNum(it.onlineUserCount, state.liveBean?.isInLive() == true, false)
                }
                // The rank entrance is shown only when room detail info is present; the background
                // style below is updated on every ResSuccess.
                store?.dispatch(LiveAction.LiveRankAction.ShowUserRankEntrance)
            }
            view.setLiveDateStyleBg(state.liveBean)
        } else if (action is LiveAction.IMAction.IMPushStateMessage) {
            (state.action as LiveAction.IMAction.IMPushStateMessage).data?.forEach {
                // Pushed messages may cover several rooms; only those whose roomId matches the
                // current room update the count, and TextUtils.equals treats two null ids as a
                // match.
                if (TextUtils.equals(state?.liveBean?.roomId, it.roomId)) {
                    if (store?.state.isWhitelistRoom()) {
                        val totalUser = it.data?.totalUsers.orEmpty()
                        if (!TextUtils.isEmpty(totalUser)) {
                            view.setViewerNum(totalUser.toInt(), state.liveBean?.isInLive() == true, true)
                        }
                    } else {
                        // The online count is turned into a string so that a missing value becomes
                        // empty and is skipped. For example, 42 becomes "42" and is shown as 42.
                        val onlineCnt = it.data?.onlineusercnt?.toString().orEmpty()
                        if (!TextUtils.isEmpty(onlineCnt)) {
                            view.setViewerNum(onlineCnt.toInt(), state.liveBean?.isInLive() == true, false)
                        }
                    }
                }
            }
        } else if (action is LiveAction.CoreAction.Detach){
            // On detach the count is reset to 0 with the non-whitelist style.
            view.setViewerNum(0, state.liveBean?.isInLive() == true, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
