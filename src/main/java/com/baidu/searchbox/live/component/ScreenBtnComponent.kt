/*
 * Shows a fullscreen button that switches the live player between normal portrait and landscape
 * full mode. Clicks, the bottom bar's shrink action and the player's own style-switch callbacks
 * all end in toHFull or toNormal. Those two methods change the player's full mode, the activity
 * orientation and the status bar, then dispatch ToHFull or ToNormal. isLand decides which way the
 * next click goes and is updated by those methods, by Orientation actions and by Detach. The
 * player is only fetched on Created and AutoRotateScreen actions, so before either arrives a click
 * changes no screen.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.floating.utils.getLastClickTime
import com.baidu.searchbox.floating.utils.setLastClickTime
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.sdk.player.isFullMode
import com.baidu.searchbox.live.sdk.player.setFullMode
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.StatusBarUtils
import com.baidu.searchbox.live.utils.requestLandscape
import com.baidu.searchbox.live.utils.requestPortrait
import com.baidu.searchbox.player.helper.IPlayerStyleSwitchHelper
import com.baidu.searchbox.player.utils.BdViewOpUtils

class ScreenBtnComponent : UiComponent(), Subscriber<LiveState> {
    private lateinit var mView: View
    private var player: LivePlayer? = null
    private var styleSwitchHelper: IPlayerStyleSwitchHelper? = null
    private var imgView: ImageView? = null
    /**
     * True while the player is taken to be in landscape full mode; it decides the direction of the
     * next btnClicked.
     */
    private var isLand = false
    private var store: Store<LiveState>? = null

    override fun onCreate() {
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        // Orientation sensing is turned off before the player reference is dropped.
        player?.disableOrientationEventHelper()
        styleSwitchHelper = null
        player = null
    }

    override fun getViewId(): Int = R.id.liveshow_screen_btn

    override fun createView(): View {
        mView = LayoutInflater.from(context).inflate(R.layout.liveshow_screen_btn, null)
        imgView = mView.findViewById(R.id.liveshow_screen_btn_image)
        val clickView = mView
        // Ignore clicks within 800 ms of the previous one on this view
        clickView.setOnClickListener {
            val curClickTime: Long = System.currentTimeMillis()
            if (curClickTime - clickView.getLastClickTime() > 800) {
                clickView.setLastClickTime(curClickTime)
                // A second, shared fast-click check must also pass, so a click needs both the 800
                // ms gap on this view and FastClickHelper's approval.
                if (!FastClickHelper.isFastClick()) {
                    btnClicked()
                }
            }
        }
        return mView
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        when {
            action is LiveAction.PlayerAction.Created -> {
                player = manager.getService(
                    LivePlayerService::class.java
                )?.getPlayer()
                // Player-driven style switches go through the same methods as the button, which
                // keeps isLand and the screen in step.
                styleSwitchHelper = object : IPlayerStyleSwitchHelper {
                    override fun switchToFullStyle() {
                        // Goes landscape only from vertical full screen and only when the video is
                        // known not to be portrait; a null isVideoPortrait leaves the screen as it
                        // is.
                        if (LiveUtils.isVFull(store)) {
                            if (store?.state?.liveBean?.isVideoPortrait == false) {
                                toHFull()
                            }
                        }
                    }

                    override fun switchToNormalStyle() {
                        toNormal()
                        BdViewOpUtils.fixFullScreen4Notch(context as Activity, true)
                    }
                }

                player?.setStyleSwitchHelper(styleSwitchHelper!!)
                player?.setOrientationLock(false)
            }
            action is LiveAction.LayoutAction.AutoRotateScreen -> {
                player = manager.getService(
                    LivePlayerService::class.java
                )?.getPlayer()
                val autoRotateAction = state.action as LiveAction.LayoutAction.AutoRotateScreen
                if (autoRotateAction.enable) {
                    player?.enableOrientationEventHelper()
                } else {
                    player?.disableOrientationEventHelper()
                }
            }
            action is LiveAction.LayoutAction.forcePortrait -> {
                toNormal()
            }
            action is LiveAction.Orientation -> {
                val screen = state.screen
                // Only HFull and VFull change isLand; any other screen keeps the previous value.
                if (screen is Screen.HFull) {
                    isLand = true
                } else if (screen is Screen.VFull) {
                    isLand = false
                }
            }
            action is LiveAction.BottomBarAction.ShrinkActionClicked -> {
                btnClicked()
            }
            action is LiveAction.CoreAction.Detach -> {
                // Detaching resets to portrait, so the next click asks for landscape.
                isLand = false
            }
        }
    }

    fun btnClicked() {
        // The click is reported even when the player is missing and nothing switches.
        store?.dispatch(LiveAction.UbcAction.ReportClick("fullscreen"))
        if (!isLand) {
            toggle(true)
        } else {
            toggle(false)
        }
    }

    private fun toggle(isL: Boolean) {
        if (isL) {
            toHFull()
            BdViewOpUtils.fixFullScreen4Notch(context as Activity, true)
        } else {
            toNormal()
        }
        // isLand takes the requested value even when toHFull or toNormal returned early, for
        // example with no player.
        isLand = isL
    }

    private fun toHFull() {
        // Does nothing without a player or when the player is already full; isReverseLandscape
        // picks which landscape the activity is asked for.
        if (player != null && !player!!.isFullMode()) {
            player!!.setFullMode(true)
            context?.let {
                if (it is Activity) {
                    it.requestLandscape(player!!.isReverseLandscape)
                    StatusBarUtils.setStatusBarVisible(it, false)
                }
            }
            store?.dispatch(LiveAction.PlayerAction.ToHFull(player!!.isReverseLandscape))
            isLand = true
        }
    }

    private fun toNormal() {
        // Mirror of toHFull: it returns early unless the player exists and is in full mode, then
        // restores portrait and the status bar.
        if (player == null || !player!!.isFullMode()) {
            return
        }
        player!!.setFullMode(false)
        context?.let {
            if (it is Activity) {
                it.requestPortrait()
                StatusBarUtils.setStatusBarVisible(it, true)
            }
        }
        store?.dispatch(LiveAction.PlayerAction.ToNormal)
        isLand = false
    }
}
