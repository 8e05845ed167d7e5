/*
 * Turns touch gestures over the player into tap events, volume and brightness changes and seeking,
 * but only while the current screen and lock state allow them. The component subscribes to the
 * live state store in onCreate, and each state update runs through updateGestureStateByScreen to
 * decide whether the gesture view is shown and whether vertical and horizontal slides are enabled.
 * createView stacks a brightness tip, a volume tip and a drag-progress view inside the gesture
 * view and attaches the two listeners. Taps are dispatched to the store as actions. Slides update
 * the tip views, change the system volume or window brightness, or seek the player, and are
 * bracketed by start and end calls to the player's callback manager.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.lib.ScreenBrightUtils
import com.baidu.searchbox.live.player.RecyclePlayer
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.sdk.player.isFullMode
import com.baidu.searchbox.live.book.utils.LiveBookPlayerUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.player.BdVideoGesture
import com.baidu.searchbox.live.view.player.IBdVideoGestureListener
import com.baidu.searchbox.live.view.player.PlayerDrageProgressView
import com.baidu.searchbox.live.view.player.PlayerGestureView
import com.baidu.searchbox.live.view.player.PlayerProgressTipView

open class PlayerGestureComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Set in onCreate and null before it, so any dispatch made earlier through the safe call does
     * nothing.
     */
    private var store: Store<LiveState>? = null

    /**
     * Assigned when the Created action arrives. While it is null, the full-mode check in the
     * volume and brightness handlers does not block the slide.
     */
    var player: LivePlayer? = null

    /**
     * Duration text from the replay info, used by onPlayPositionSlide only when the player reports
     * a duration of 0.
     */
    private var videoDuration: String? = null

    /**
     * Set by LockModeSwitch and cleared on Detach. While true, every gesture is disabled whatever
     * the screen, and double taps are swallowed.
     */
    private var isLock = false
    /**
     * Margin that seekTo keeps before the end. For example, with duration 100 and delta 1, a
     * request for 100 becomes 99.
     */
    var SEEK_TO_DELTA = 1

    private val padding = LiveUIUtils.dp2px(4f)

    val gestureView: PlayerGestureView by lazy {
        PlayerGestureView(getContext())
    }

    val brightView: PlayerProgressTipView by lazy {
        PlayerProgressTipView(getContext())
    }

    val volumeView: PlayerProgressTipView by lazy {
        PlayerProgressTipView(getContext())
    }

    val seekView: PlayerDrageProgressView by lazy {
        PlayerDrageProgressView(getContext())
    }

    /**
     * Gates onPlayPositionSlide and onSeekComplete. It starts true, and after any state update it
     * is true only in HFull for playback content.
     */
    private var isEnableHorGesture = true

    /**
     * The store comes from the manager, and onDestroy unsubscribes the same instance so the store
     * stops delivering states to it.
     */
    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    /**
     * The brightness and volume tips share the same 21dp top margin and horizontal centring, so
     * they overlap. The slide handlers show one at a time after hideAll.
     */
    override fun createView(): View {
        val brightParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        brightParams.topMargin = LiveUIUtils.dp2px(21f)
        brightParams.gravity = Gravity.CENTER_HORIZONTAL
        brightView.iconDrawable = context?.resources?.getDrawable(R.drawable.bba_live_ic_light)
        brightView.closeDrawable = context?.resources?.getDrawable(R.drawable.bba_live_ic_light_close)
        gestureView.addView(brightView, brightParams)

        val volumeParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        volumeParams.topMargin = LiveUIUtils.dp2px(21f)
        volumeParams.gravity = Gravity.CENTER_HORIZONTAL
        volumeView.iconDrawable = context?.resources?.getDrawable(R.drawable.bba_live_ic_voice)
        volumeView.closeDrawable = context?.resources?.getDrawable(R.drawable.bba_live_ic_voice_close)
        gestureView.addView(volumeView, volumeParams)

        val seekParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        seekParams.gravity = Gravity.CENTER
        gestureView.addView(seekView, seekParams)
        // The tap listener and the slide listener are separate objects, and both read the shared
        // isLock, player and store fields.
        gestureView.tapGestureListener = gestureListener
        gestureView.videoGestureListener = videoGestureListener

        // The tips start hidden and only appear when a slide handler makes one visible.
        hideAll()
        return gestureView
    }

    override fun getViewId(): Int {
        return R.id.liveshow_cmp_player_gesture
    }

    override fun subscribe(t: LiveState) {
        when (t.action) {
            is LiveAction.PlayerAction.Created -> {
                val isPlayback = t.liveBean?.isPlaybackStatus ?: false
                // The player is looked up on every Created action, so a recreated player replaces
                // the old reference.
                player = manager.getService(LivePlayerService::class.java)?.getPlayer()
                gestureView.videoGestureListener = videoGestureListener
                // Replay info feeds the drag-progress view and provides the fallback duration used
                // when the player reports none.
                if (t.liveBean?.liveReplyInfo != null) {
                    seekView.updateByData(t.liveBean?.liveReplyInfo!!)
                    videoDuration = t.liveBean?.liveReplyInfo?.videoInfoBean?.duration
                }
                updateGestureStateByScreen(t, isPlayback)
            }
            is LiveAction.PlayerAction.ToNormal -> {
                val isPlayback = t.liveBean?.isPlaybackStatus ?: false
                updateGestureStateByScreen(t, isPlayback)
            }

            is LiveAction.PlayerAction.ToHFull -> {
                val isPlayback = t.liveBean?.isPlaybackStatus ?: false
                updateGestureStateByScreen(t, isPlayback)
            }

            is LiveAction.PlayerAction.ToVFull -> {
                val isPlayback = t.liveBean?.isPlaybackStatus ?: false
                updateGestureStateByScreen(t, isPlayback)
            }

            is LiveAction.Orientation -> {
                val isPlayback = t.liveBean?.isPlaybackStatus ?: false
                updateGestureStateByScreen(t, isPlayback)
            }

            is LiveAction.LayoutAction.LockModeSwitch -> {
                // Locking disables both gesture directions but leaves the view's visibility
                // unchanged. Unlocking recomputes everything from the current screen.
                isLock = (t.action as LiveAction.LayoutAction.LockModeSwitch).isLock
                if (isLock) {
                    isEnableHorGesture = false
                    gestureView.setEnableUpDownGesture(false)
                } else {
                    val isPlayback = t.liveBean?.isPlaybackStatus ?: false
                    updateGestureStateByScreen(t, isPlayback)
                }
            }

            is LiveAction.CoreAction.Detach -> {
                // Detach clears the lock and turns everything off, whatever the screen.
                isLock = false
                isEnableHorGesture = false
                gestureView.visibility = View.GONE
                gestureView.setEnableUpDownGesture(false)
            }
        }
    }

    /**
     * 根据screen更新手势状态
     */
    private fun updateGestureStateByScreen(t: LiveState, isPlayback: Boolean) {
        // Only HFull shows the view and enables vertical slides; horizontal seeking there also
        // needs playback content. For example, a live (non-playback) stream in HFull gets volume
        // and brightness but no seek.
        if (isLock) {
            gestureView.setEnableUpDownGesture(false)
            gestureView.visibility = View.GONE
            isEnableHorGesture = false
        } else {
            when (t.screen) {
                is Screen.Half -> {
                    gestureView.setEnableUpDownGesture(false)
                    gestureView.visibility = View.GONE
                    isEnableHorGesture = false
                }
                is Screen.VFull -> {
                    if (t.liveBean?.isVideoPortrait == true) {
                        gestureView.setEnableUpDownGesture(false)
                        gestureView.visibility = View.GONE
                        isEnableHorGesture = false
                    } else {
                        gestureView.setEnableUpDownGesture(false)
                        gestureView.visibility = View.GONE
                        isEnableHorGesture = false
                    }
                }

                is Screen.HFull -> {
                    gestureView.setEnableUpDownGesture(true)
                    gestureView.visibility = View.VISIBLE
                    isEnableHorGesture = isPlayback
                }
            }
        }
    }

    /**
     * The progress is the volume divided by the maximum, so 5 of 15 gives about 0.33. The closed
     * state, however, depends on the actual system volume, not the argument: a system volume of 0
     * forces progress 0 and the closed icon.
     */
    private fun updateVolumeProgress(volume: Float) {
        var progress = (volume.toFloat()) / (LiveBookPlayerUtils.getMaxVolume(context).toFloat())
        if (LiveBookPlayerUtils.getVolume(context) == 0) {
            progress = 0f
            volumeView.isClose = true
        } else {
            volumeView.isClose = false
        }
        volumeView.setProgress(progress)
    }

    private fun updateBrightProgress(seekPos: Int) {
        // Brightness is on a 0 to 255 scale, so 128 maps to about 0.5, and only 0 shows the closed
        // icon.
        val progress = seekPos.toFloat() / 255f
        brightView.isClose = seekPos == 0
        brightView.setProgress(progress)
    }

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Single taps are reported to the store before returning true.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            store?.dispatch(LiveAction.PlayerAction.SingleTap)
            return onSingleTap(e)
        }

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            if (e == null) return true

            // A locked double tap is consumed (returns true) without dispatching anything.
            if (isLock) return true

            // The action carries the coordinates of the first pointer.
            store?.dispatch(LiveAction.PlayerAction.DoubleTap(e.getX(0), e.getY(0)))
            return true
        }

        /**
         * 如果连续点了两下，onSingleTapConfirmed不会回调
         */
        override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
            return super.onDoubleTapEvent(e)
        }

        private fun onSingleTap(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapUp(event: MotionEvent): Boolean {
            return true
        }
    }

    private val videoGestureListener = object : IBdVideoGestureListener {

        override fun onVolumeComplete() {
        }

        override fun isPlayerEnd(): Boolean {
            // Reports the end only when a player exists and says it is complete.
            return player != null && player?.isComplete() == true
        }

        override fun getBindActivity(): Activity? {
            // Null when the component's context is not an Activity.
            return context as? Activity
        }

        // If a player exists and is not in full mode, the slide is cancelled by sending the end
        // callback. Otherwise the store gets GestureStart, the tip updates, and the volume is set
        // to the slide value truncated to an int.
        override fun onVolumeSlide(seekPos: Float) {
            val currentPlayer = player
            if (currentPlayer != null && !currentPlayer.isFullMode()) {

                // RecyclePlayer exposes its own callback manager, so it is checked before the
                // generic playerCallbackManager.
                if (player is RecyclePlayer) {
                    (player as RecyclePlayer).callbackManager?.onGestureActionEnd()
                } else {
                    player?.playerCallbackManager?.onGestureActionEnd()
                }
                return
            }

            store?.dispatch(LiveAction.PlayerAction.GestureStart)
            updateVolumeProgress(seekPos)
            volumeView.visibility = View.VISIBLE

            LiveBookPlayerUtils.setVolume(context, seekPos.toInt())
        }

        private fun hideGestureIcons() {
            hideAll()
        }

        // Every call first hides all tips. InitChange marks the start of a slide, so the tips are
        // primed with the current volume and brightness and the start callback fires. Any other
        // gesture ends the slide, dispatching GestureEnd and the end callback.
        override fun onSlideUp(aGesture: BdVideoGesture.VideoPluginGesture?) {
            hideGestureIcons()

            if (aGesture == BdVideoGesture.VideoPluginGesture.InitChange) {
                updateVolumeProgress(LiveBookPlayerUtils.getVolume(context).toFloat())
                updateBrightProgress(ScreenBrightUtils.getActivityBrightness(context as? Activity))

                if (player is RecyclePlayer) {
                    (player as RecyclePlayer).callbackManager?.onGestureActionStart()
                } else {
                    player?.playerCallbackManager?.onGestureActionStart()
                }
            } else {
                store?.dispatch(LiveAction.PlayerAction.GestureEnd)

                if (player is RecyclePlayer) {
                    (player as RecyclePlayer).callbackManager?.onGestureActionEnd()
                } else {
                    player?.playerCallbackManager?.onGestureActionEnd()
                }
            }
        }

        // Uses the same full-mode guard as onVolumeSlide, then applies the truncated value to both
        // the tip and the bound activity's brightness.
        override fun onBrightSlide(seekPos: Float) {
            val currentPlayer = player
            if (currentPlayer != null && !currentPlayer.isFullMode()) {
                if (player is RecyclePlayer) {
                    (player as RecyclePlayer).callbackManager?.onGestureActionEnd()
                } else {
                    player?.playerCallbackManager?.onGestureActionEnd()
                }
                return
            }

            store?.dispatch(LiveAction.PlayerAction.GestureStart)

            brightView.visibility = View.VISIBLE
            brightView.requestLayout()
            updateBrightProgress(seekPos.toInt())
            ScreenBrightUtils.setBrightness(bindActivity, seekPos.toInt())
        }

        override fun getCurrentPosition(): Int {
            // Returns 0 when there is no player.
            return player?.position ?: 0
        }

        // The target is the current position plus the offset, clamped to the range 0 to duration.
        // For example, current 50, offset 20 and duration 60 give a target of 60 and a progress of
        // 1.0.
        override fun onPlayPositionSlide(currentPos: Int, seekPos: Int) {
            if (!isEnableHorGesture) return
            store?.dispatch(LiveAction.PlayerAction.GestureStart)
            var duration = player?.duration ?: 0
            if (duration == 0 && videoDuration != null) {
                duration = videoDuration?.toInt()!!
            }
            val position = limitPosition(currentPos + seekPos, duration)
            if (position - currentPos >= 0) {
                seekView.visibility = View.VISIBLE
            } else {
                seekView.visibility = View.VISIBLE
            }
            // A duration of 0 gives progress 0 rather than dividing by zero, and the clamp then
            // also pins the target to 0.
            if (duration == 0) {
                seekView.setProgress(
                    0f,
                    position,
                    seekPos
                )
            } else {
                seekView.setProgress(
                    position.toFloat() / duration,
                    position,
                    seekPos
                )
            }
            seekView.requestLayout()
        }

        // Clamps below to 0 first, then above to max.
        private fun limitPosition(position: Int, max: Int): Int {
            var position = position
            if (position < 0) {
                position = 0
            } else if (position > max) {
                position = max
            }
            return position
        }

        // Seeks first to the gesture's starting position, then to the start plus the offset
        // through seekTo, which applies the end margin.
        override fun onSeekComplete(currentPos: Int, seekPos: Float) {
            if (!isEnableHorGesture) return
            player?.seekTo(currentPos)
            seekTo((currentPos + seekPos).toInt())
        }

        /**
         * 单独的处理seek，主要是加入了播放完成的处理: 直接seek到视频结束时，视频播放始终停留在最后一刻
         *
         */
        private fun seekTo(seconds: Int) {
            // The cap applies only when the duration is larger than the delta, so a duration of 0
            // or 1 lets the requested value through unchanged.
            var seconds = seconds
            val totalSecond = player?.duration ?: 0
            if (totalSecond > SEEK_TO_DELTA && seconds > totalSecond - SEEK_TO_DELTA) {
                seconds = totalSecond - SEEK_TO_DELTA
            }
            player?.seekTo(seconds)
        }
    }

    /**
     * Hides only the three tips. The gesture view's own visibility is left alone.
     */
    private fun hideAll() {
        volumeView.visibility = View.GONE
        brightView.visibility = View.GONE
        seekView.visibility = View.GONE
    }
}
