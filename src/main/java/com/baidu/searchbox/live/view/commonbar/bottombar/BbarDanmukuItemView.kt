/*
 * A danmu toggle for the bottom bar, shown only in horizontal full screen when the barrage
 * function switch is open. The local danmuOpen flag picks the icon and the cloud icon code. Both
 * clicks and visibility checks push its state into the DanmuSwitchService passed in.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context

import com.baidu.searchbox.live.data.pojo.LiveCloudIconConfig
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.service.DanmuSwitchService

class BbarDanmukuItemView(context: Context, dammuService1: DanmuSwitchService
) : BaseCloudIconBbarItemView(context) {

    /**
     * Starts open and only clicks flip it; it is never read back from the service.
     */
    private var danmuOpen = true

    private var danmuService: DanmuSwitchService = dammuService1

    override fun getItemSrcId(): Int {
        return if (danmuOpen) R.drawable.liveshow_bottombar_danmuku_opened_new else
            R.drawable.liveshow_bottombar_danmuku_closed_new
    }

    override fun getCloudIconCode(): String {
        return if (danmuOpen) {
            LiveCloudIconConfig.CLOUDICON_DANMU_OPEN
        } else {
            LiveCloudIconConfig.CLOUDICON_DANMU_CLOSE
        }
    }

    /**
     * Flips the flag, syncs the service, then redraws the icon from the last known state; with no
     * current state the icon stays as it was until the next render.
     */
    override fun getClickEvent() {
        danmuOpen = !danmuOpen
        danmuService.danmuSwitchState = danmuOpen
        liveStore?.dispatch(LiveAction.DanMu.Clicked)
        changeImageSrc()
    }

    private fun changeImageSrc() {
        currentLiveState?.let {
            setImage(it)
        }
    }

    /**
     * A non-empty map without PRIORITY_BARRAGE yields 0, and 95 applies only to a null or empty
     * map.
     */
    override fun getPriority(): Long {
        val priorityMap = liveStore?.state?.liveBean?.bottomBarPriority
        if (priorityMap != null && priorityMap.isNotEmpty()) {
            return priorityMap["PRIORITY_BARRAGE"] ?: 0L
        }
        return 95L
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    /**
     * isForHFullScreenUse is always true here, so visibility comes down to Screen.HFull plus the
     * barrage switch. It defaults to hidden when liveBean or funcSwitchInfo is null.
     */
    override fun needShow(state: LiveState): Boolean {
        val show = isForHFullScreenUse() && (state.screen == Screen.HFull) &&
                state.liveBean?.funcSwitchInfo?.isSwitchOpen("barrage") ?: false
        // Every visibility check pushes its result, combined with danmuOpen, to the service, so a
        // hidden bar turns danmu off there even while danmuOpen is true.
        danmuService.danmuSwitchState = show && danmuOpen
        return show
    }

    override fun getIconIdForMore(): Int {
        return 0
    }

    override fun getViewTitle(): String {
        return "Danmu"
    }

    override fun isForHFullScreenUse(): Boolean = true
}
