/*
 * Shows a lock button over the player in full-screen mode and keeps a lock flag that pins the
 * player's orientation. It subscribes to the LiveState store. Immersive-mode switches decide
 * whether the button is visible, player creation and detach reset it, and a click, or an
 * orientation change while locked, flips the lock. Each flip animates the view, dispatches
 * LockModeSwitch into the store and passes the flag to the player's setOrientationLock.
 */
package com.baidu.searchbox.live.component

import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.sdk.player.isFullMode
import com.baidu.searchbox.live.view.player.LockImageView

/**
 * 锁定按钮
 */
open class PlayerLockBtnComponent : UiComponent(), Subscriber<LiveState> {

    private var store: Store<LiveState>? = null
    private var player: LivePlayer? = null
    /**
     * Starts false and goes back to false on player creation and on detach.
     */
    private var isLock = false

    override fun onCreate() {
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    /**
     * Built on first access and hidden until an immersive switch shows it; clicks go through
     * switchState.
     */
    private val view by lazy {
        LockImageView(context).apply {
            FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply{
                gravity = Gravity.CENTER
            }
            visibility = GONE
            setOnClickListener {
                switchState()
            }
        }
    }

    override fun createView(): View {
        return FrameLayout(context).apply {
            // The button fills a full-size FrameLayout wrapper, which is returned as the
            // component's view.
            addView(view, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
    }

    override fun getViewId(): Int {
        return R.id.liveshow_cmp_lock
    }

    override fun subscribe(state: LiveState){
        when (val action = state.action) {
            is LiveAction.PlayerAction.Created -> {
                // Caches the player from LivePlayerService; if this gives null, immersive switches
                // keep the button hidden.
                player = manager.getService(LivePlayerService::class.java)?.getPlayer()
                player?.resetDefaultSwitchHelper()
                reset()
            }
            is LiveAction.LayoutAction.ImmersiveModeSwitch -> {
                // 只有全屏时才需要显示 否则隐藏
                player?.let {
                    // The button is visible only in full mode outside immersive mode; any other
                    // case, including having no player yet, hides it.
                    if (it.isFullMode()) {
                        if ((state.action as LiveAction.LayoutAction.ImmersiveModeSwitch).isImmersive) {
                            view.visibility = View.GONE
                        } else {
                            view.visibility = View.VISIBLE
                        }
                    } else {
                        view.visibility = View.GONE
                    }
                } ?: run {
                    view.visibility = View.GONE
                }
            }
            is LiveAction.PlayerAction.ToNormal,
            is LiveAction.PlayerAction.ToVFull -> {
                view.visibility = View.GONE
            }
            is LiveAction.Orientation -> {
                // An orientation change while locked unlocks, so the flag, the store and the
                // player's orientation lock return to unlocked together.
                if (isLock) {
                    switchState()
                }
            }
            is LiveAction.CoreAction.Detach -> {
                reset()
            }
            else -> {
            }
        }
    }

    internal fun switchState(){
        view.animateToggle()
        // The flag flips before the dispatch, so LockModeSwitch carries the new value.
        isLock = !isLock
        store?.dispatch(LiveAction.LayoutAction.LockModeSwitch(isLock))

        player?.setOrientationLock(isLock)

    }

    /**
     * Goes back to unlocked and hidden without dispatching and without calling the player's
     * setOrientationLock.
     */
    private fun reset(){
        isLock = false
        view.updateLockState(2000)
        view.visibility = View.GONE
    }
}
