/*
 * Drives the player's immersive mode, in which the top and bottom masks are hidden, by listening
 * to LiveState actions from the shared store and dispatching ImmersiveModeSwitch back into it.
 * Most user and player events set the mode to non-immersive, dispatch it, then arm a main-looper
 * timer whose runnable flips the mode to immersive and dispatches again. Every rescheduling first
 * removes the pending runnable, so at most one countdown is alive and each new interaction
 * restarts it from zero. Until onCreate assigns the store, dispatches are skipped.
 */
package com.baidu.searchbox.live.component

import android.os.Handler
import android.os.Looper
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveAction.LayoutAction.ImmersiveModeSwitch
import com.baidu.searchbox.live.frame.LiveState

/**
 * 沉浸式插件
 */
class PlayerImmersivePlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Null until onCreate assigns it; every dispatch uses a safe call and is skipped while it is
     * null.
     */
    var store: Store<LiveState>? = null

    /**
     * 沉浸式状态 true:top bottom mask消失
     */
    var isImmersiveMode = false

    companion object {
        /**
         * Delay in ms for delayDismiss; an event at t=0 leads to immersive mode at t=3000 unless
         * another event restarts the countdown.
         */
        private const val AUTO_IMMERSIVE_TIME = 3_000L
    }

    override fun onCreate() {
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        // Actions not listed here have no effect.
        when (val action = state.action) {

            is LiveAction.PlayerAction.Created -> {
                checkImmersiveState(state)
            }
            is LiveAction.PlayerAction.FirstDisplay,
            is LiveAction.InputAction.OnInputMethodHide -> {
                // The first frame or the keyboard closing shows the controls and starts the 3 s
                // countdown.
                isImmersiveMode = false
                store?.dispatch(ImmersiveModeSwitch(isImmersiveMode))
                delayDismiss()
            }
            is LiveAction.CoreAction.Detach -> {
                // Detach resets the flag without dispatching and cancels the timer, so no runnable
                // fires after detach.
                isImmersiveMode = false
                handler.removeCallbacks(mRunnable)
            }
            is LiveAction.Orientation -> {
                // Enter immersive mode at once, then cancel any pending timer so it does not
                // dispatch a second time later.
                mRunnable.run()
                handler.removeCallbacks(mRunnable)
            }
            is LiveAction.PlayerAction.ToNormal,
            is LiveAction.PlayerAction.ToHFull,
            is LiveAction.PlayerAction.ToVFull -> {
                // 切换播放器形态时不改变沉浸式状态
            }
            is LiveAction.PlayerAction.SingleTap -> {
                // A tap toggles the mode, and only the switch to non-immersive starts the
                // countdown: a tap while immersive gives false now and true again 3000 ms later.
                isImmersiveMode = !isImmersiveMode
                store?.dispatch(ImmersiveModeSwitch(isImmersiveMode))
                if (!isImmersiveMode) {
                    delayDismiss()
                }
            }
            is LiveAction.PlayerAction.ControlClicked,
            is LiveAction.PlayerAction.Refresh,
            is LiveAction.PlayerAction.OnDragProgress -> delayDismiss()
            is LiveAction.PlayerAction.OnStartDragProgress -> handler.removeCallbacks(mRunnable)
            is LiveAction.PlayerAction.GestureStart,
            is LiveAction.PlayerAction.OnEnd,
            is LiveAction.PlayerAction.OnError,
            is LiveAction.SpeedAction.Clicked -> {
                // Gestures, playback end or error and speed taps enter immersive mode immediately
                // and drop the countdown.
                mRunnable.run()
                handler.removeCallbacks(mRunnable)
            }
            is LiveAction.AskAnswerSection.ClickQaPlayBackEntrance -> {
                // 点击问答回放入口 切换沉浸式/非沉浸式状态
                isImmersiveMode = !isImmersiveMode
                store?.dispatch(ImmersiveModeSwitch(isImmersiveMode))
                if (!isImmersiveMode) {
                    delayDismiss()
                }
            }
            is LiveAction.LayoutAction.LockModeSwitch -> {
                // Locking or unlocking shows the controls again and restarts the 3 s countdown.
                isImmersiveMode = false
                store?.dispatch(ImmersiveModeSwitch(isImmersiveMode))
                delayDismiss()
            }
            is LiveAction.ConsultAction.ShowedConsultNoviceGuide -> {
                // 显示引导后 切换为非沉浸式 6s后回复原状
                isImmersiveMode = false
                store?.dispatch(ImmersiveModeSwitch(isImmersiveMode))
                if (!isImmersiveMode) {
                    // Posts a 6000 ms countdown directly rather than through delayDismiss, so the
                    // guide stays visible twice as long.
                    handler.removeCallbacks(mRunnable)
                    handler.postDelayed(mRunnable, 6_000L)
                }
            }
            is LiveAction.LayoutAction.DelayImmersiveModeSwitch -> {
                // Toggles like a single tap, starting the 3 s countdown only when leaving
                // immersive mode.
                isImmersiveMode = !isImmersiveMode
                store?.dispatch(ImmersiveModeSwitch(isImmersiveMode))
                if (!isImmersiveMode) {
                    delayDismiss()
                }
            }
            is LiveAction.ConsultOneToOneRecommendAction.OneToOneRecommendShowHFull -> {
                // Same 6000 ms hold as the novice guide, used when the one-to-one recommendation
                // appears in horizontal full screen.
                isImmersiveMode = false
                store?.dispatch(ImmersiveModeSwitch(isImmersiveMode))
                if (!isImmersiveMode) {
                    handler.removeCallbacks(mRunnable)
                    handler.postDelayed(mRunnable, 6_000L)
                }
            }
        }
    }

    // 根据直播内容设置为非沉浸式 并延迟进入沉浸式
    fun checkImmersiveState(state: LiveState) {
        val liveBean = state.liveBean
        // Both branches do the same thing: non-immersive mode, a dispatch and the 3 s countdown,
        // whatever the video's orientation.
        if (liveBean != null && liveBean.isVideoLand()) {
            // 横屏直播
            isImmersiveMode = false
            store?.dispatch(ImmersiveModeSwitch(isImmersiveMode))
            delayDismiss()
        } else {
            isImmersiveMode = false
            store?.dispatch(ImmersiveModeSwitch(isImmersiveMode))
            delayDismiss()
        }
    }

    /**
     * Calls at t=0 and t=2000 fire once, at t=5000, because each call removes the earlier post
     * first.
     */
    fun delayDismiss() {
        // 显示三秒 3s后自动沉浸式
        handler.removeCallbacks(mRunnable)
        handler.postDelayed(mRunnable, AUTO_IMMERSIVE_TIME)
    }

    /**
     * Bound to the main looper, so the runnable and its dispatch run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Shared timer body; every removeCallbacks call needs this exact instance to cancel it.
     */
    private val mRunnable = Runnable {
        isImmersiveMode = true
        store?.dispatch(ImmersiveModeSwitch(isImmersiveMode))
    }
}
