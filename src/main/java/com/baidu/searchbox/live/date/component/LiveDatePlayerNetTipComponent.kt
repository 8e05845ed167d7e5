/*
 * Shows an overlay on the player for playback errors and stream end, driven by the LiveState
 * actions this component receives from the store. onCreate subscribes, and subscribe then switches
 * the visibility of a lazily built container and its children: a gesture layer, a network tip, a
 * replay view and a top bar. Stream-status pushes of service type 411 update streamStatus and
 * interruptTimes, which OnError later reads to pick its tip text. The retry buttons act on the
 * player, which is fetched only on PlayerAction.Created, so clicks before that action do nothing.
 */
package com.baidu.searchbox.live.date.component

import android.app.Activity
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.data.bean.StreamStatusBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.player.BdVideoGesture
import com.baidu.searchbox.live.view.player.IBdVideoGestureListener
import com.baidu.searchbox.live.view.player.PlayerGestureView
import com.baidu.searchbox.live.view.player.PlayerNetTipView
import com.baidu.searchbox.live.view.player.PlayerReplayView
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * 播放器UI组件: 网络断开、重试等
 */
class LiveDatePlayerNetTipComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Null until onCreate, so the back button and double-tap dispatches are skipped before then.
     */
    private var store: Store<LiveState>? = null

    /**
     * Set on PlayerAction.Created; the retry handlers and gesture queries use safe calls, so
     * before Created they do nothing or return defaults.
     */
    private var player: LivePlayer? = null

    /**
     * Counts qualifying status-2 pushes for the current room; it returns to 0 after a toast or
     * when the previous status is more than two minutes old.
     */
    private var interruptTimes = 0

    /**
     * Latest accepted push status, replaced only by one with a newer timeStamp; OnError reads it
     * to choose the tip text.
     */
    var streamStatus: StreamStatusBean? = null


    /**
     * Set by PreviewEnd and cleared by PreviewPaySuc or Detach; while true, OnEnd does not show
     * the replay view.
     */
    private var isPreviewEnd = false

    companion object {
        /**
         * The counter must exceed 20: pushes 1 to 21 raise it from 0 to 21, and push 22 sees 21 >
         * 20, shows the toast and resets it.
         */
        const val INTERRUPT_MAX_TIMES = 20
    }

    override fun onCreate() {
        store = manager.getStore<LiveState>()
        // Paired with unsubscribe in onDestroy so the store stops calling this component.
        store?.run { subscribe(this@LiveDatePlayerNetTipComponent) }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.run { unsubscribe(this@LiveDatePlayerNetTipComponent) }
    }

    override fun createView(): View {
        // Reading container runs its lazy builder, which creates and wires every child view.
        return container
    }

    override fun getViewId(): Int {
        return R.id.live_date_cmp_net_tip
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.PlayerAction.Created -> {
                player = manager.getService(LivePlayerService::class.java)?.getPlayer()
                // Touching container here builds the view tree first, so titleView and iconView
                // are already set when the next lines use them.
                container.visibility = View.GONE
                titleView?.text = state.liveBean?.liveRoomDetailInfo?.title
                val isInLive = state.liveBean?.isInLive ?: false
                // The icon shows only when the room is neither live nor an HL replay.
                iconView?.visibility = if (isInLive || isHLReplay(state)) View.GONE else View.VISIBLE
                // The gesture layer and top bar are shown only in the HFull screen; Orientation,
                // OnEnd and OnError reapply the same rule.
                gestureView.visibility = if (state.screen is Screen.HFull) View.VISIBLE else View.GONE
                topView?.visibility = if (state.screen is Screen.HFull) View.VISIBLE else View.GONE
            }
            is LiveAction.LayoutAction.ImmersiveModeSwitch -> {
                // do nothing
            }
            is LiveAction.PlayerAction.FirstDisplay -> {
                // This action and the buffer, pause, start, resume and refresh actions below all
                // hide the whole overlay, leaving child visibility unchanged.
                container.visibility = View.GONE
            }
            is LiveAction.PlayerAction.BufferStart -> {
                container.visibility = View.GONE
            }
            is LiveAction.PlayerAction.BufferEnd -> {
                container.visibility = View.GONE
            }
            is LiveAction.PlayerAction.Pause -> {
                container.visibility = View.GONE
            }
            is LiveAction.PlayerAction.Start -> {
                container.visibility = View.GONE
            }
            is LiveAction.PlayerAction.Resume -> {
                container.visibility = View.GONE
            }
            is LiveAction.PlayerAction.Refresh -> {
                container.visibility = View.GONE
            }
            is LiveAction.Orientation -> {
                gestureView.visibility = if (state.screen is Screen.HFull) View.VISIBLE else View.GONE
                topView?.visibility = if (state.screen is Screen.HFull) View.VISIBLE else View.GONE
            }
            is LiveAction.PlayerAction.OnEnd -> {
                // After PreviewEnd, the replay view stays hidden until PreviewPaySuc or Detach
                // clears the flag.
                if(!isPreviewEnd) {
                    netTipView.visibility = View.GONE
                    replayView.visibility = View.VISIBLE
                    gestureView.visibility =
                        if (state.screen is Screen.HFull) View.VISIBLE else View.GONE
                    topView?.visibility = if (state.screen is Screen.HFull) View.VISIBLE else View.GONE
                    container.visibility = View.VISIBLE
                }
            }
            is LiveAction.PreviewPaySuc -> {
               isPreviewEnd = false
            }
            is LiveAction.PreviewEnd -> {
                isPreviewEnd = true
                replayView.visibility = View.GONE
                container.visibility = View.GONE
            }
            is LiveAction.IMAction.IMPushServer -> {
                val servers = (state.action as LiveAction.IMAction.IMPushServer).data
                servers.forEach {
                    val bean = it.data
                    // Only service type 411 messages are parsed as stream status; other pushed
                    // messages are ignored.
                    if (bean?.serviceType == 411) {
                        val streamStatus = StreamStatusBean.parse2Bean(bean.serviceInfo)
                        // The Elvis binds before >, so with no stored status any timeStamp above 0
                        // is accepted; older or equal timestamps, including duplicates, are
                        // dropped.
                        if (streamStatus.timeStamp > this.streamStatus?.timeStamp ?: 0L) {
                            this.streamStatus?.run {
                                // If the previous status's localTime is over 120000 ms old,
                                // counting restarts, so only closely spaced interruptions reach
                                // the toast.
                                if (System.currentTimeMillis() - localTime > 2 * 60 * 1000) {
                                    interruptTimes = 0
                                }
                            }
                            this.streamStatus = streamStatus
                            this.streamStatus?.run {
                                // The empty branches act as filters: counting happens only when
                                // the network is up, roomId is non-empty and matches the current
                                // room, status is 2, and the network tip is not already showing.
                                if (!NetWorkUtils.isNetworkConnected()) {
                                } else if (TextUtils.isEmpty(roomId)) {
                                } else if (roomId != state.liveBean?.roomId) {
                                } else if (status != 2) {
                                } else if (netTipView.visibility == View.VISIBLE) {
                                } else {
                                    if (interruptTimes > INTERRUPT_MAX_TIMES) {
                                        ToastUtils.show(R.string.liveshow_up_network_error)
                                        interruptTimes = 0
                                    } else {
                                        interruptTimes++
                                    }
                                }
                            }
                        }
                    }
                }
            }
            is LiveAction.PlayerAction.OnError -> {
                // Generic network text by default; it switches to the upstream-error text only
                // when the stored status passes the same filters and is under 10 s old, e.g. a
                // status received 4 s ago switches it, one received 12 s ago does not.
                netTipView.setTipsText(R.string.liveshow_error_network)
                // A local val takes one snapshot of the mutable property for the checks below.
                val streamStatus = streamStatus
                streamStatus?.run {
                    if (!NetWorkUtils.isNetworkConnected()) {
                    } else if (TextUtils.isEmpty(roomId)) {
                    } else if (roomId != state.liveBean?.roomId) {
                    } else if (status != 2) {
                    } else if (System.currentTimeMillis() - localTime >= 10 * 1000) {
                    } else {
                        netTipView.setTipsText(R.string.liveshow_up_network_error)
                    }
                }
                // The tip and the replay view share the centred slot, so one is hidden whenever
                // the other is shown.
                netTipView.visibility = View.VISIBLE
                replayView.visibility = View.GONE
                gestureView.visibility = if (state.screen is Screen.HFull) View.VISIBLE else View.GONE
                topView?.visibility = if (state.screen is Screen.HFull) View.VISIBLE else View.GONE
                container.visibility = View.VISIBLE
            }
            is LiveAction.CoreAction.Detach -> {
                // Detach clears the preview flag and hides every view, but streamStatus and
                // interruptTimes keep their values.
                isPreviewEnd = false
                container.visibility = View.GONE
                netTipView.visibility = View.GONE
                replayView.visibility = View.GONE
                gestureView.visibility = View.GONE
                topView?.visibility = View.GONE
            }
        }
    }

    /**
     * When liveBean has no liveItemModel, one is taken from state.states and stored on the bean
     * for later calls; the result is false if the bean or model is absent.
     */
    private fun isHLReplay(state: LiveState): Boolean {
        if (state.liveBean?.liveItemModel == null) {
            state.liveBean?.liveItemModel = state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }
        return state.liveBean?.liveItemModel?.isHLReplay() ?: false
    }

    /**
     * Children are added bottom to top: a full-size gesture layer, the two centred views, then the
     * top bar, which is drawn above the others.
     */
    private val container by lazy {
        FrameLayout(context).apply {
            setBackgroundResource(R.color.liveshow_transparent)
            // 默认不显示
            visibility = View.GONE
            run {
                addView(
                    gestureView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
                gestureView.tapGestureListener = gestureListener
                gestureView.videoGestureListener = videoGestureListener
            }
            run {
                // One wrap-content params object centres both the tip and the replay view.
                val lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.CENTER
                addView(
                    netTipView,
                    lp
                )
                addView(
                    replayView,
                    lp
                )
            }
            run {
                val lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // Inflated without a parent, so the params passed to addView below decide its
                // layout.
                topView = LayoutInflater.from(context).inflate(R.layout.liveshow_player_replay_title, null)
                topView?.visibility = View.GONE
                addView(
                    topView,
                    lp
                )
                titleView = topView?.findViewById(R.id.liveshow_player_replay_title)
                backView = topView?.findViewById(R.id.liveshow_player_replay_back)
                backView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Rapid repeat clicks are ignored, so at most one back action is
                        // dispatched per burst.
                        if (FastClickHelper.isFastClick()) {
                            return
                        }
                        store?.dispatch(LiveAction.BackAction.NormalBack)
                    }

                })
                iconView = topView?.findViewById(R.id.liveshow_player_replay_icon)
            }
        }
    }

    /**
     * These stay null until container is built; the Created branch reads them only after accessing
     * container.
     */
    private var topView: View? = null
    private var titleView: TextView? = null
    private var backView: View? = null
    private var iconView: View? = null

    /**
     * Plain instance with no listeners until the container builder attaches them.
     */
    val gestureView: PlayerGestureView by lazy {
        PlayerGestureView(context)
    }
    /**
     * On retry, once the network is up, a player in an error state uses resumeFromError and any
     * other player uses plain resume.
     */
    private val netTipView: PlayerNetTipView by lazy {
        PlayerNetTipView(context).apply {
            visibility = View.GONE
            setRetryClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (FastClickHelper.isFastClick()) {
                        return
                    }
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtils.show(R.string.liveshow_error_network)
                        return
                    }
                    if (player?.isError() == true) {
                        player?.resumeFromError()
                    } else {
                        player?.resume()
                    }
                }

            })
        }
    }
    /**
     * On retry, when the network is up, the player is restarted through resumePlayer(true).
     */
    private val replayView: PlayerReplayView by lazy {
        PlayerReplayView(context).apply {
            visibility = View.GONE
            setRetryClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (FastClickHelper.isFastClick()) {
                        return
                    }
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtils.show(R.string.liveshow_error_network)
                        return
                    }
                    player?.resumePlayer(true)
                }
            })
        }
    }
    /**
     * Created at construction, so they are already set when the lazy container attaches them.
     */
    private var gestureListener = GestureListener()
    private var videoGestureListener = VideoGestureListener()

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
            return super.onDoubleTapEvent(e)
        }

        // Single taps are consumed but trigger no action.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return onSingleTap(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        // Sends the first pointer's coordinates; a null event is consumed without dispatching.
        override fun onDoubleTap(e: MotionEvent?): Boolean {
            if (e != null) {
                store?.dispatch(LiveAction.PlayerAction.DoubleTap(e.getX(0), e.getY(0)))
            }
            return true
        }

        private fun onSingleTap(event: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * The slide and seek callbacks are left empty; only the query methods below return values.
     */
    inner class VideoGestureListener : IBdVideoGestureListener {
        override fun onBrightSlide(seekPos: Float) {

        }

        override fun onSeekComplete(currentPos: Int, seekPos: Float) {

        }

        override fun onVolumeComplete() {

        }

        override fun onSlideUp(aGesture: BdVideoGesture.VideoPluginGesture) {

        }

        override fun isPlayerEnd(): Boolean {
            // Returns false when no player has been obtained.
            return player?.isComplete() ?: false
        }

        override fun getBindActivity(): Activity? {
            // Null when the component's context is not an Activity.
            return context as? Activity
        }

        override fun getCurrentPosition(): Int {
            // Reports 0 when no player is set.
            return player?.position ?: 0
        }

        override fun onVolumeSlide(seekPos: Float) {

        }

        override fun onPlayPositionSlide(currentPos: Int, seekPos: Int) {

        }

    }

}
