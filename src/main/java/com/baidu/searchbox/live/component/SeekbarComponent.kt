/*
 * Shows a playback seek bar with a speed button beside it, driven by LiveState actions from the
 * store it subscribes to in onCreate. Player progress reaches the bar through a progress listener
 * that is added when the player is created and removed on detach. While the user drags, those
 * updates are ignored, and releasing the thumb dispatches the chosen position. Layout actions set
 * visibility from playback status, immersive and lock state and screen mode, and speed actions
 * relabel the button.
 */
package com.baidu.searchbox.live.component

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveAction.CoreAction
import com.baidu.searchbox.live.frame.LiveAction.LayoutAction
import com.baidu.searchbox.live.frame.LiveAction.LayoutAction.LockModeSwitch
import com.baidu.searchbox.live.frame.LiveAction.Orientation
import com.baidu.searchbox.live.frame.LiveAction.PlayerAction
import com.baidu.searchbox.live.frame.LiveAction.SpeedAction.OnPlaySpeedChange
import com.baidu.searchbox.live.frame.LiveAction.SpeedAction.SetPlaySpeed
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen.HFull
import com.baidu.searchbox.live.frame.Screen.VFull
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.player.BdLayerSeekBar
import com.baidu.searchbox.live.view.player.BdThumbSeekBar
import com.baidu.searchbox.live.view.player.IVideoSeekBarListener

class SeekbarComponent : UiComponent(), Subscriber<LiveState> {

    private var store: Store<LiveState>? = null

    /**
     * Set from the start to the stop of a touch drag; while true, player progress updates are
     * dropped so they do not pull the thumb away from the user's finger.
     */
    private var isTracking: Boolean = false
    /**
     * Last lock state seen from LockModeSwitch; it is read on the next ImmersiveModeSwitch and
     * cleared on Detach.
     */
    private var isLock: Boolean = false

    /**
     * Built on first access from createView; adding the views here triggers the lazy creation of
     * both the seek bar and the speed button.
     */
    private val container by lazy {
        LinearLayout(context).apply {
            setVerticalGravity(Gravity.CENTER_VERTICAL)
            // Width 0 with weight 1 lets the seek bar take all space the speed button leaves.
            addView(seekbar, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f))
            addView(speedBtn, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f))
        }
    }

    private val speedBtn by lazy {
        TextView(context).apply {
            setText(R.string.liveshow_player_multispeed_btn)
            setPadding(LiveUIUtils.dp2px(7f), 0, 0, 0)
            textSize = 12f
            setTextColor(Color.WHITE)
            // The click is only reported to the store as SpeedAction.Clicked; this component does
            // not change speed itself.
            setOnClickListener {
                store?.dispatch(LiveAction.SpeedAction.Clicked)
            }
        }
    }

    /**
     * The lazy block reads listener, which is declared further down; this works because the block
     * runs only on first access, after construction.
     */
    private val seekbar by lazy {
        BdLayerSeekBar(context).apply {
            setSeekBarHolderListener(listener)
        }
    }

    private val progressListener = object : LivePlayer.OnProgressChangeListener {
        override fun onUpdateProgress(position: Int, bufferPercent: Int, duration: Int) {
            if (!isTracking) {
                seekbar.syncPos(position, duration, bufferPercent)
            }
        }
    }

    private val listener = object : IVideoSeekBarListener {
        override fun onProgressChanged(seekBar: BdThumbSeekBar?, progress: Int, fromUser: Boolean) {

        }

        override fun onStartTrackingTouch(seekBar: BdThumbSeekBar?) {
            isTracking = true
            store?.dispatch(PlayerAction.OnStartDragProgress)
        }

        override fun onProgressForward() {

        }

        override fun onStopTrackingTouch(seekBar: BdThumbSeekBar?) {
            isTracking = false
            // A null seek bar yields -1, so no drag action is dispatched; isTracking is already
            // cleared, so player updates resume either way.
            val progress = seekBar?.progress ?: -1
            if (progress >= 0) {
                store?.dispatch(PlayerAction.OnDragProgress(progress))
            }
        }
    }

    /**
     * The store is fetched and subscribed here, so until onCreate runs every null-safe dispatch in
     * this class does nothing.
     */
    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun getViewId(): Int {
        return R.id.liveshow_layer_stub_seek
    }

    override fun createView(): View {
        return container
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        when (action) {
            is LayoutAction.ImmersiveModeSwitch -> {
                // Outside playback the bar is always hidden. In playback, immersive or locked mode
                // keeps it only in vertical full screen with a portrait video; for example, a
                // locked landscape video in vertical full screen hides it.
                if (state.liveBean?.isPlaybackStatus == true) {
                    if (action.isImmersive || isLock) {
                        // 锁屏不显示
                        if (state.screen is VFull && state.liveBean?.isVideoPortrait == true) {
                            container.visibility = View.VISIBLE
                        } else {
                            container.visibility = View.GONE
                        }
                    } else {
                        container.visibility = View.VISIBLE
                    }
                } else {
                    container.visibility = View.GONE
                }
            }
            is CoreAction.ResSuccess -> {
                // Presets the bar to position 0 with no buffer over the replay duration, before
                // any player progress arrives; nothing is synced when any link in the chain is
                // null.
                state.liveBean?.liveReplyInfo?.videoInfoBean?.duration?.toInt()?.let {
                    seekbar.syncPos(0, it, 0)
                }
            }
            is PlayerAction.Created -> {
                // The listener is added each time a Created action arrives, and Detach removes it.
                manager.getService(LivePlayerService::class.java)
                        ?.getPlayer()
                        ?.addProgressListener(progressListener)
            }
            is LockModeSwitch -> {
                isLock = action.isLock
            }
            is Orientation -> {
                // Vertical full screen shows the speed button, horizontal full screen hides it,
                // and any other screen leaves it as it was.
                when (state.screen) {
                    is VFull ->
                        speedBtn.visibility = View.VISIBLE
                    is HFull ->
                        speedBtn.visibility = View.GONE
                    else -> {
                    }
                }
            }
            is OnPlaySpeedChange -> {
                // Normal speed shows the default label; any other speed is printed as the float
                // followed by X, so 1.5 becomes "1.5X".
                if (action.speed == 1f) {
                    speedBtn.setText(R.string.liveshow_player_multispeed_btn)
                } else {
                    speedBtn.text = String.format("%sX", action.speed)
                }
            }
            is CoreAction.Detach -> {
                // Detach returns the component to its starting state: unlocked, speed button
                // shown, progress listener removed and bar reset.
                isLock = false
                speedBtn.visibility = View.VISIBLE
                manager.getService(LivePlayerService::class.java)
                        ?.getPlayer()
                        ?.removeProgressListener(progressListener)
                seekbar.reset()
                if (state.liveBean?.isPlaybackStatus == true) {
                    // For playback rooms the speed is set back to 1, both as a request and as a
                    // change notice; the notice also comes back through subscribe and restores
                    // this button's default label.
                    store?.dispatch(SetPlaySpeed(1f))
                    store?.dispatch(OnPlaySpeedChange(1f, false))
                }
            }
        }
    }
}
