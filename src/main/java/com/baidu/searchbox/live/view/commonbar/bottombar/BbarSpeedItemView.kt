/*
 * A line-type text bottom-bar item for playback speed. Tapping it dispatches SpeedAction.Clicked
 * to the live store. Its label follows OnPlaySpeedChange actions. It shows only in horizontal full
 * screen when the live status is 3, and its priority comes from the liveBean map.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R

class BbarSpeedItemView(context: Context) : BaseTextBbarItemView(context) {

    override fun getClickEvent() {
        liveStore?.dispatch(LiveAction.SpeedAction.Clicked)
    }

    override fun render(state: LiveState) {
        super.render(state)

        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // A successful resource load hides the right divider on every screen except HFull.
                if (state.screen != Screen.HFull) {
                    hideRightDivider()
                }
            }

            is LiveAction.SpeedAction.OnPlaySpeedChange -> {
                // An exact float compare: 1.0f restores the default label. Any other speed shows
                // its toString plus "X", so 1.25f gives "1.25X" and 2.0f gives "2.0X".
                if ((state.action as LiveAction.SpeedAction.OnPlaySpeedChange).speed == 1.0f) {
                    setItemText(getShowText())
                } else {
                    setItemText((state.action as LiveAction.SpeedAction.OnPlaySpeedChange).speed.toString() + "X")
                }
            }
        }
    }

    override fun getShowText(): String {
        return context.getString(R.string.liveshow_player_multispeed_btn)
    }


    override fun getPriority(): Long {
        val bottomBarPriority = liveStore?.state?.liveBean?.bottomBarPriority

        // A null or empty map gives the default 90. A map without "PRIORITY_SPEED" gives 0.
        return if (bottomBarPriority.isNullOrEmpty()) {
            90L
        } else {
            bottomBarPriority["PRIORITY_SPEED"]
                ?: 0L
        }
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun needShow(state: LiveState): Boolean {
        // A null liveBean fails the status check, so the item stays hidden.
        return (isForHFullScreenUse() && state.screen == Screen.HFull
                && state.liveBean?.status == 3)
    }

    override fun getIconIdForMore() = 0

    override fun getViewTitle() = "Speed"

    override fun isForHFullScreenUse() = true
}
