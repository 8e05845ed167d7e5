/*
 * Shows floating hearts for a live room, driven by the LiveState store. The component subscribes
 * on create and unsubscribes on destroy. Each state is rendered into a lazily built
 * HeartFlyContainerView, and four actions are handled. Room load seeds the like count and enables
 * or hides the hearts. AddHeartFly plays hearts, and Detach resets. IM pushes become AddHeartFly
 * dispatches measured against mLastZanNum.
 */
package com.baidu.searchbox.live.like

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

/**
 * LiveShow 大垂直飞心组件.
 *
 */
class HeartFlyComponent : UiComponent(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    private val view: HeartFlyContainerView by lazy { HeartFlyContainerView(context) }

    private var isEnable = true

    /**
     * Last known total like count. Pushed totals are compared with it so only the increase is
     * animated.
     */
    private var mLastZanNum: Int = 0

    override fun onCreate() {
        store = manager.getStore<LiveState>()

        store?.subscribe(this)
    }

    override fun createView(): View? {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_cmp_heart_area
    }

    override fun subscribe(state: LiveState) {
        view.render(state)

        val action = state.action
        when {
            action is LiveAction.CoreAction.ResSuccess -> {
                store?.dispatch(LiveAction.LikeAction.ShowHeartFlyView)
                mLastZanNum =
                    state.liveBean?.liveRoomDetailInfo?.feedBacksCount ?: 0
                // Elvis binds tighter than &&, so a missing switch counts as off. Hearts also need
                // the room to be live or in playback.
                isEnable =
                    state.liveBean?.funcSwitchInfo?.isSwitchOpen("feedbacks")
                            ?: false &&
                            (state.liveBean?.isInLive == true || state.liveBean?.isPlaybackStatus == true)

                view.show(isEnable)
            }
            action is LiveAction.LikeAction.AddHeartFly -> {
                if (isEnable) {
                    var count = action.count
                    // A negative count still plays one heart, while zero is passed through
                    // unchanged.
                    if (count < 0) {
                        count = 1
                    }
                    view.addHeart(count)
                }
            }
            action is LiveAction.CoreAction.Detach -> {
                mLastZanNum = 0
                view.release()
            }
            action is LiveAction.IMAction.IMPushStateMessage -> {
                handleLikeMessage(action.data)
            }
        }
    }

    private fun handleLikeMessage(data: List<LiveMessageBean>) {
        var numZan = 0
        data.asSequence().forEach {
            // Keeps the feedback of the last qualifying message in the batch, not the largest one.
            if (it.type == "101") {
                if (it.data != null && it.data.feedback > 0) {
                    numZan = it.data.feedback
                }
            }
        }
        if (numZan > 0) {
            // For example, a baseline of 10 and a pushed total of 15 dispatch AddHeartFly(5) and
            // move the baseline to 15. Totals at or below the baseline are ignored.
            if (numZan > mLastZanNum) {
                store?.dispatch(LiveAction.LikeAction.AddHeartFly(numZan - mLastZanNum))
                mLastZanNum = numZan
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
