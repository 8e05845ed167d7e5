/*
 * Shows the live home general settings panel when the store dispatches a bottom-bar settings
 * action, but only after the popup exclusion manager grants it a turn. subscribe queues a callback
 * under "live_home" with the LIVE_HOME_PANEL type and sets isQueued, and the callback's onShow
 * clears the flag and shows the window unless it is already up. The window's dismiss listener
 * removes the entry from the exclusion manager, so every dismiss path, including new intent,
 * configuration change and destroy, also releases the slot. onDestroy removes the entry directly
 * while it is still queued, then unsubscribes from the store it subscribed to in onCreate.
 */
package com.baidu.searchbox.live.component

import android.content.res.Configuration
import android.content.Intent
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

/**
 * Description：直播首页设置弹出框
 */

class LiveShowGeneralSettingsPopPlugin : AbsPlugin(),
    Subscriber<LiveState>,
    LiveShowGeneralSettingsPopWindow.OnGeneralSettingCheckedListener {

    private var store: Store<LiveState>? = null

    // Set while this plugin's panel is queued in the exclusion manager and not yet shown.
    private var isQueued = false

    /**
     * Created on first access; the dismiss listener releases the exclusion slot so other queued
     * popups can be shown.
     */
    private val popWindow by lazy {
        LiveShowGeneralSettingsPopWindow(manager, this, context).apply {
            setOnDismissListener {
                PopupExclusionManagerMap.getInstance().removePopup(
                    "live_home",
                    PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL
                )
            }
        }
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onNewIntent(intent: Intent) {
        popWindow.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads permission and stored settings so the switches match the current state when the
        // page comes back to the foreground.
        popWindow.refresh()
    }

    override fun onDestroy() {
        if (popWindow.isShowing) {
            popWindow.dismiss()
        } else if (isQueued) {
            PopupExclusionManagerMap.getInstance().removePopup(
                "live_home",
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL
            )
        }
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.BottomBarAction.BottomBarSettings -> {
                // Cleared in onShow; onDestroy reads it to decide whether a pending entry must be
                // removed.
                isQueued = true
                PopupExclusionManagerMap.getInstance().addPopup("live_home",
                    object :
                        PopupExclusionManagerMap.PopupCallback(
                            PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL,
                            3,
                            true,
                            true,
                            true,
                            System.currentTimeMillis()
                        ) {
                        override fun onShow(haveWaited: Boolean) {
                            isQueued = false
                            // Guards against repeated settings actions: a later queued callback
                            // does not show the window a second time.
                            if (popWindow.isShowing) {
                                return
                            }
                            popWindow.show()
                        }
                    }
                )
            }
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        // The panel is dismissed on configuration change rather than relaid out; the dismiss
        // listener also frees the exclusion slot.
        if (popWindow.isShowing) {
            popWindow.dismiss()
        }

    }

    override fun onBehindPlayChecked(checked: Boolean) {

    }

    override fun onFloatChecked(checked: Boolean) {

    }
}
