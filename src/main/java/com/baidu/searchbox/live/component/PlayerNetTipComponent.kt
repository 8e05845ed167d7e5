/*
 * Covers the player with a dimmed overlay that shows either a network-error tip with a retry
 * button or a replay prompt after playback ends. onCreate subscribes to the store and onDestroy
 * unsubscribes, and each state change reaches subscribe, which shows or hides the container and
 * its children by action type. The gesture layer and title bar follow horizontal full screen: they
 * are shown in it and hidden otherwise, each time a player is created, orientation changes,
 * playback ends or an error occurs. IM pushes of service type 411 update a stored stream status.
 * The error branch reads that status to pick its tip text, and the push branch uses it to count
 * repeated interruptions before showing a toast.
 */
package com.baidu.searchbox.live.component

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
import com.baidu.searchbox.live.data.pojo.LiveBean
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

open class PlayerNetTipComponent : UiComponent(), Subscriber<LiveState> {

    companion object {
        /**
         * The counter must exceed this value before a toast. Starting from 0, qualifying pushes 1
         * to 21 raise it to 21, and push 22 shows the toast and resets it to 0.
         */
        const val INTERRUPT_MAX_TIMES = 20
    }

    /**
     * Set in onCreate, so dispatches from clicks before that are dropped by the safe call.
     */
    private var store: Store<LiveState>? = null

    /**
     * Reset when more than two minutes have passed since the previous status's localTime, or after
     * a toast.
     */
    private var interruptTimes: Int = 0
    /**
     * Replaced only by a push with a strictly larger timeStamp.
     */
    var streamStatus: StreamStatusBean? = null
    /**
     * Fetched on each Created action. While it is null, the retry buttons do nothing after their
     * checks.
     */
    private var player: LivePlayer? = null

    /**
     * While true, OnEnd does not show the replay prompt. PreviewPaySuc and Detach clear it.
     */
    private var isPreviewEnd = false

    override fun onCreate() {
        store = getManager().getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the store would keep calling subscribe after the component is destroyed.
        store?.unsubscribe(this)
    }

    /**
     * The first access builds the lazy container, which in turn builds every child view and
     * assigns topView, titleView, backView and iconView.
     */
    override fun createView(): View = container

    override fun getViewId(): Int = R.id.liveshow_cmp_net_tip


    /**
     * Children are added bottom to top: the full-size gesture layer, the centred tip and replay
     * views, then the title bar. Later views draw above and get touches first, so the back button
     * is hit before the gesture layer.
     */
    private val container: FrameLayout by lazy {

        FrameLayout(context).apply {

            this.setBackgroundResource(R.color.liveshow_black_transparent70)

            // Made visible only by the OnEnd and OnError branches, so the overlay starts hidden.
            visibility = View.GONE

            val gestureLayoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            )
            addView(gestureView, gestureLayoutParams)
            gestureView.tapGestureListener = gestureListener
            gestureView.videoGestureListener = videoGestureListener

            val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            addView(netTipView, layoutParams)

            addView(replayView, layoutParams)

            val topViewLayoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // It is inflated with no parent, so topViewLayoutParams supply its size when it is
            // added.
            topView = LayoutInflater.from(context).inflate(R.layout.liveshow_player_replay_title, null)
            topView?.visibility = View.GONE
            addView(topView, topViewLayoutParams)

            titleView = topView?.findViewById(R.id.liveshow_player_replay_title)

            backView = topView?.findViewById(R.id.liveshow_player_replay_back)
            backView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (FastClickHelper.isFastClick()) { //快速点击
                        return
                    }
                    store?.dispatch(LiveAction.BackAction.NormalBack)
                }
            })
            iconView = topView?.findViewById(R.id.liveshow_player_replay_icon)
        }
    }

    private var topView: View? = null
    private var titleView: TextView? = null
    private var backView: View? = null
    private var iconView: View? = null

    private val netTipView: PlayerNetTipView by lazy {
        PlayerNetTipView(context).apply {
            visibility = View.GONE
            setRetryClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (FastClickHelper.isFastClick()) { //快速点击
                        return
                    }
                    // With no connection, the retry only shows a toast and leaves the tip in
                    // place.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtils.show(R.string.liveshow_error_network)
                        return
                    }
                    player?.let {
                        // A player in the error state needs resumeFromError; otherwise a plain
                        // resume is used.
                        if (it.isError()) {
                            it.resumeFromError()
                        } else {
                            it.resume()
                        }
                    }
                }
            })
        }
    }

    private val replayView: PlayerReplayView by lazy {
        PlayerReplayView(context).apply {
            visibility = View.GONE
            setRetryClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (FastClickHelper.isFastClick()) { //快速点击
                        return
                    }
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtils.show(R.string.liveshow_error_network)
                        return
                    }
                    player?.let {
                        // Unlike the tip's retry, this always calls resumeFromError, whatever
                        // state the player is in.
                        it.resumeFromError()
                    }
                }
            })
        }
    }


    val gestureView: PlayerGestureView by lazy {
        PlayerGestureView(context)
    }

    /**
     * Single taps return true without doing anything, so they are consumed. A double tap
     * dispatches DoubleTap with the first pointer's coordinates.
     */
    private var gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean = onSingleTap(event)
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = onSingleTap(e)
        override fun onDoubleTap(e: MotionEvent?): Boolean {
            e?.let {
                store?.dispatch(LiveAction.PlayerAction.DoubleTap(
                        e.getX(0),
                        e.getY(0)
                ))
            }
            // Returns true even when the event is null.
            return true
        }

        override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
            return super.onDoubleTapEvent(e)
        }

        private fun onSingleTap(e: MotionEvent?): Boolean {
            return true
        }
    }


    /**
     * The slide and seek callbacks are empty, so sliding changes nothing. Only the query methods
     * answer: position falls back to 0 and isPlayerEnd to false without a player, and
     * getBindActivity is null when the context is not an Activity.
     */
    private var videoGestureListener = object : IBdVideoGestureListener {
        override fun onVolumeSlide(seekPos: Float) {
        }

        override fun onVolumeComplete() {
        }

        override fun onPlayPositionSlide(currentPos: Int, seekPos: Int) {
        }

        override fun onSeekComplete(currentPos: Int, seekPos: Float) {
        }

        override fun onSlideUp(aGesture: BdVideoGesture.VideoPluginGesture?) {
        }

        override fun getCurrentPosition(): Int {
            return player?.getPosition() ?: 0
        }

        override fun onBrightSlide(seekPos: Float) {
        }

        override fun isPlayerEnd(): Boolean = player?.isComplete() == true
        override fun getBindActivity(): Activity? {
            return context as? Activity
        }
    }


    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.PlayerAction.Created -> {
                // Reading the player here, rather than in onCreate, picks up the player for each
                // newly created session.
                player = getManager().getService(LivePlayerService::class.java)?.getPlayer()
                // Touching container first forces the lazy build, so titleView and iconView are
                // assigned before the next lines use them.
                container.visibility = View.GONE
                titleView?.text = state.liveBean?.liveRoomDetailInfo?.title
                val isInLiveMode = state.liveBean?.isInLive() == true
                iconView?.let {
                    // The icon is hidden in live mode or for an HL replay, and shown otherwise.
                    it.visibility = if (isInLiveMode || isHLReplay(state)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                if (state.screen is Screen.HFull) {
                    gestureView.visibility = View.VISIBLE
                    topView?.visibility = View.VISIBLE
                } else {
                    gestureView.visibility = View.GONE
                    topView?.visibility = View.GONE
                }
            }
            is LiveAction.PlayerAction.FirstDisplay -> {
                // These playback actions hide only the container, and the children keep their
                // visibility. That is why the OnEnd and OnError branches set each child again
                // before showing the container.
                container.visibility = View.GONE
            }
            is LiveAction.PlayerAction.BufferStart -> {
                container.visibility = View.GONE
            }
            is LiveAction.PlayerAction.BufferEnd -> {
                container.visibility = View.GONE
            }
            is LiveAction.LayoutAction.ImmersiveModeSwitch -> {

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
                if (state.screen is Screen.HFull) {
                    gestureView.visibility = View.VISIBLE
                    topView?.visibility = View.VISIBLE
                } else {
                    gestureView.visibility = View.GONE
                    topView?.visibility = View.GONE
                }
            }
            is LiveAction.PlayerAction.OnEnd -> {
                // After PreviewEnd, the end of playback leaves the overlay hidden until
                // PreviewPaySuc or Detach clears the flag.
                if (!isPreviewEnd) {
                    netTipView.visibility = View.GONE
                    replayView.visibility = View.VISIBLE
                    if (state.screen is Screen.HFull) {
                        gestureView.visibility = View.VISIBLE
                        topView?.visibility = View.VISIBLE
                    } else {
                        gestureView.visibility = View.GONE
                        topView?.visibility = View.GONE
                    }
                    container.visibility = View.VISIBLE
                }
            }
            is LiveAction.PreviewPaySuc -> {
                isPreviewEnd = false
            }

            is LiveAction.PreviewEnd -> {
                isPreviewEnd = true
                // Hiding the replay view too keeps a later OnError from showing it.
                replayView.visibility = View.GONE
                container.visibility = View.GONE
            }

            is LiveAction.IMAction.IMPushServer -> {
                (state.action as LiveAction.IMAction.IMPushServer).data.forEach { lm ->
                    if (lm.data?.serviceType == 411) {
                        val newStreamStatus = StreamStatusBean.parse2Bean(lm.data?.serviceInfo)
                        // Stale or duplicate pushes are skipped. With no earlier status the bar is
                        // 0, so any positive timeStamp is accepted.
                        if (newStreamStatus.timeStamp > (streamStatus?.timeStamp ?: 0L)) {
                            // The gap is measured from the previous status's localTime. For
                            // example, a gap of 130000 ms exceeds 120000 and restarts the count.
                            // With no previous status the gap is 0, so nothing resets.
                            if ((streamStatus?.let { System.currentTimeMillis() - it.localTime } ?: 0L)
                                    > (1000 * 60 * 2)) {
                                interruptTimes = 0
                            }
                            streamStatus = newStreamStatus
                            streamStatus?.let {
                                // Counts only while the network is up, the push's room id is
                                // non-empty and matches this room, the status is 2, and the error
                                // tip is not already showing.
                                if (NetWorkUtils.isNetworkConnected()
                                        && !TextUtils.isEmpty(it.roomId)
                                        && it.roomId == state.liveBean?.roomId
                                        && it.status == 2
                                        && netTipView.visibility != View.VISIBLE) {
                                    // Once the toast is shown, the counter restarts, so another 22
                                    // qualifying pushes are needed before it shows again.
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
                // The default text is set on every error, so a previous upstream message does not
                // carry over.
                netTipView.setTipsText(R.string.liveshow_error_network)
                streamStatus?.let {
                    // A matching status-2 push whose localTime is within 10000 ms switches the
                    // text to the upstream error. For example, 4000 ms qualifies, but 12000 ms
                    // keeps the default text.
                    if (NetWorkUtils.isNetworkConnected()
                            && !TextUtils.isEmpty(it.roomId)
                            && it.roomId == state.liveBean?.roomId
                            && it.status == 2
                            && System.currentTimeMillis() - it.localTime < 1000 * 10) { //10s内主播没有重新推流
                        netTipView.setTipsText(R.string.liveshow_up_network_error)
                    }
                }

                netTipView.visibility = View.VISIBLE
                // The tip and the replay prompt share the centre slot, so only one is visible at a
                // time.
                replayView.visibility = View.GONE
                if (state.screen is Screen.HFull) {
                    gestureView.visibility = View.VISIBLE
                    topView?.visibility = View.VISIBLE
                } else {
                    gestureView.visibility = View.GONE
                    topView?.visibility = View.GONE
                }
                container.visibility = View.VISIBLE
            }
            is LiveAction.CoreAction.Detach -> {
                // Detach hides every layer and clears the preview flag, so the next session starts
                // from a clean state.
                isPreviewEnd = false
                container.visibility = View.GONE
                netTipView.visibility = View.GONE
                replayView.visibility = View.GONE
                gestureView.visibility = View.GONE
                topView?.visibility = View.GONE
            }
        }
    }

    private fun isHLReplay(state: LiveState):Boolean {
        if (state.liveBean?.liveItemModel == null) {
            // A missing entry leaves the model null, so the check gives false. The result is
            // stored on liveBean, so later calls skip the lookup.
            state.liveBean?.liveItemModel = state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }
        // False when liveBean is null or no model could be found.
        val isHlReplay = state.liveBean?.liveItemModel?.isHLReplay() == true
        return isHlReplay

    }
}
