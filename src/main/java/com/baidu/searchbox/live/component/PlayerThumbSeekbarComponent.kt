/*
 * Shows a thin seek bar that mirrors player progress, and shows or hides it for content whose
 * liveBean reports isPlaybackStatus. Once the player is Created, a progress listener copies
 * progress, buffer and max into the bar, and Detach removes that same listener and clears the lock
 * flag. LockModeSwitch only records isLock. That flag is read when ImmersiveModeSwitch arrives, so
 * a lock change affects visibility only at the next immersive switch.
 */
package com.baidu.searchbox.live.component

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.player.LiveImmerSeekBar

/**
 * 进度条缩略图
 */
open class PlayerThumbSeekbarComponent : UiComponent(), Subscriber<LiveState> {
    private var store: Store<LiveState>? = null
    /**
     * Set by LockModeSwitch and reset on Detach; it is read only when deciding visibility on an
     * immersive switch.
     */
    private var isLock: Boolean = false

    private val seekbar: LiveImmerSeekBar by lazy {
        // Built lazily with 1dp converted to pixels passed to the bar's constructor.
        LiveImmerSeekBar(getContext(), LiveUIUtils.dp2px(1f))
    }

    private val progressListener = object : LivePlayer.OnProgressChangeListener {
        // Invoked by the player on each progress update; the bar simply copies the three values it
        // receives.
        override fun onUpdateProgress(progress: Int, buffer: Int, max: Int) {
            seekbar.setProgress(progress)
            seekbar.setMax(max)
            seekbar.setBufferingProgress(buffer)
        }
    }

    override fun onCreate() {
        store = manager.getStore<LiveState>()?.apply {
            subscribe(this@PlayerThumbSeekbarComponent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun createView(): View {
        return seekbar
    }

    override fun getViewId(): Int {
        return R.id.liveshow_cmp_seek_bar_thumb
    }

    override fun subscribe(state: LiveState) {
        state.action.also {
            if (it is LiveAction.LayoutAction.ImmersiveModeSwitch) {
                // For content that is not in this playback status, an immersive switch leaves the
                // bar's visibility unchanged.
                if (state.liveBean != null && state.liveBean?.isPlaybackStatus() == true) {
                    //回放时的状态
                    if (!it.isImmersive && !isLock) {
                        //非沉浸式且不是锁屏状态，要隐藏
                        seekbar.setVisibility(View.GONE)
                    } else {
                        // This branch is reached when entering immersive mode, or when leaving it
                        // while locked. For example, with isImmersive false and isLock true, the
                        // bar is shown unless the screen is VFull and isVideoPortrait is true.
                        if (!(state.screen is Screen.VFull && state.liveBean?.isVideoPortrait() == true)) {
                            //横屏/竖屏、非沉浸式&锁屏状态 都要显示
                            seekbar.setVisibility(View.VISIBLE)
                        } else {
                            //竖屏全屏且视频为竖版，不显示进度条
                            seekbar.setVisibility(View.GONE)
                        }
                    }
                }
            } else if (it is LiveAction.PlayerAction.Created) {
                //创建专属进度条观察者和进度条传递给Player
                manager.getService(LivePlayerService::class.java)?.getPlayer()?.addProgressListener(
                    progressListener
                )
            } else if (it is LiveAction.LayoutAction.LockModeSwitch) {
                isLock = it.isLock
            } else if (it is LiveAction.CoreAction.Detach) {
                isLock = false
                // The same listener instance added on Created is removed here, so the player stops
                // updating this bar after Detach.
                manager.getService(LivePlayerService::class.java)?.getPlayer()?.removeProgressListener(
                    progressListener
                )
            }
        }
    }
}
