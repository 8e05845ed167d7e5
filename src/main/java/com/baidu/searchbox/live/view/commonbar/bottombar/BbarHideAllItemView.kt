/*
 * Runs a bottom bar item that switches the live room's hide-all mode on and off through the store.
 * A click records the mode, dispatches `HideALLSwitch(true)` and places a floating close button on
 * the host activity's content layout. Clicking that button dispatches `false` and hides it.
 * `render` keeps the button and the store in step with the page: `Detach` removes the button,
 * `HFull` turns the mode off, and `VFull` restores it if the user had it on.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.action.LiveBbarAction

class BbarHideAllItemView(context: Context) : BaseCloudIconBbarItemView(context) {
    /**
     * Records whether the user turned hide-all on. It is kept through an `HFull` switch so `VFull`
     * can re-apply the mode. Only the close button or `Detach` clear it.
     */
    var isHideAll = false
    /**
     * Created on the first click and reused after that. It is only hidden, not removed, until
     * `Detach` removes it and sets this to null.
     */
    var closeHideAll: Button? = null

    override fun getItemSrcId(): Int {
        return R.drawable.liveshow_b_bar_hide_all_close
    }

    override fun getCloudIconCode(): String {
        return "110000"
    }

    override fun getClickEvent() {
        // The flag is set before dispatching so the state is already recorded when the close
        // button appears.
        isHideAll = true
        liveStore?.dispatch(LiveBbarAction.HideALLSwitch(true))
        addCloseView()
    }

    // Adds a floating close button to the activity's content view, or shows it again if already added
    private fun addCloseView() {
        if (closeHideAll == null) {
            // The button lives outside this item's own view tree, so it is attached to the
            // activity window's content frame and can stay on screen independently of the bar.
            val decorView = (context as? Activity)?.window?.decorView as ViewGroup
            val contentView = decorView.findViewById<View>(android.R.id.content)
            val contentLayout = contentView as FrameLayout
            closeHideAll = Button(context)
            closeHideAll?.setBackgroundResource(R.drawable.liveshow_b_bar_hide_all_close)
            // The button is a 40dp square in the bottom-end corner, inset 10dp from the end and
            // 15dp from the bottom.
            val layoutParams =
                FrameLayout.LayoutParams(
                    DeviceUtil.ScreenInfo.dp2px(context, 40f),
                    DeviceUtil.ScreenInfo.dp2px(context, 40f)
                )
            layoutParams.gravity = Gravity.END or Gravity.BOTTOM
            layoutParams.marginEnd = DeviceUtil.ScreenInfo.dp2px(context, 10f)
            layoutParams.bottomMargin = DeviceUtil.ScreenInfo.dp2px(context, 15f)
            closeHideAll?.layoutParams = layoutParams
            contentLayout.addView(closeHideAll, layoutParams)
            // Undoes the click: clears the flag, hides the button so a later click only has to
            // show it again, and switches the mode off in the store.
            closeHideAll?.setOnClickListener {
                isHideAll = false
                closeHideAll?.visibility = View.GONE
                liveStore?.dispatch(LiveBbarAction.HideALLSwitch(false))
            }
        } else {
            closeHideAll?.visibility = View.VISIBLE
        }
    }

    override fun getPriority(): Long {
        // Uses the "PRIORITY_HIDE_ALL" entry from the live data's priority map. The default of 4
        // applies when the map is missing or empty or lacks the key. A key with a null value gives
        // 0.
        liveStore?.state?.liveBean?.bottomBarPriority?.let {
            if (!it.isNullOrEmpty() && it.containsKey("PRIORITY_HIDE_ALL")) {
                return it["PRIORITY_HIDE_ALL"] ?: 0
            }
        }
        return 4L
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun needShow(state: LiveState): Boolean {
        // The item is hidden only in `HFull`. With no store or screen it is shown.
        liveStore?.state?.screen?.let {
            return it !is Screen.HFull
        }
        return true
    }

    override fun getViewTitle(): String {
        return "清屏"
    }

    override fun getIconIdForMore(): Int {
        return if (LiveSdkRuntime.liveContext.isNightMode) R.drawable.liveshow_b_bar_pop_hide_all_night else R.drawable.liveshow_b_bar_more_hide_all_open
    }

    override fun isForHFullScreenUse(): Boolean {
        return false
    }

    override fun render(state: LiveState) {
        super.render(state)
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                state.liveBean
            }
            is LiveAction.CoreAction.Detach -> {
                // Detaches the button from the content frame and resets both fields, so the next
                // click builds a fresh button.
                val decorView = (context as? Activity)?.window?.decorView as ViewGroup
                val contentView = decorView.findViewById<View>(android.R.id.content)
                val contentLayout = contentView as FrameLayout
                contentLayout.removeView(closeHideAll)
                closeHideAll = null
                isHideAll = false
            }
            is LiveAction.Orientation -> {
                when (state.screen) {
                    is Screen.HFull -> {
                        // Turns the mode off in the store but leaves `isHideAll` set, so the mode
                        // can be restored on return to `VFull`.
                        closeHideAll?.visibility = View.GONE
                        liveStore?.dispatch(LiveBbarAction.HideALLSwitch(false))
                    }
                    is Screen.VFull -> {
                        if (isHideAll) {
                            liveStore?.dispatch(LiveBbarAction.HideALLSwitch(true))
                            closeHideAll?.visibility = View.VISIBLE
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
