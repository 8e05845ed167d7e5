/*
 * A host-only bottom-bar item that asks the store to prepare screen sharing. needShow consults
 * IAudioBeanService and returns false when the service or its bean is missing. A click reads the
 * room id and the RTC room id from the current state, then dispatches a prepare-share request
 * followed by a click-logging action.
 */
package com.baidu.searchbox.live.audio.view.more

import android.content.Context
import com.baidu.live.arch.ServiceManager
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.audio.service.IAudioBeanService
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseCloudIconBbarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar

/**
 * @Description: 分享屏幕
 */
class BbarShareScreenItemView(context: Context) : BaseCloudIconBbarItemView(context) {
    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun needShow(state: LiveState): Boolean {
        // Returns false when the service or its audioBean is null, so non-hosts and rooms without
        // that data never see the item.
        return ServiceManager.getService(IAudioBeanService::class.java)?.audioBean?.isHost() ?: false

    }

    override fun getViewTitle(): String? {
        return LiveUIUtils.getString(com.baidu.searchbox.live.business.R.string.liveaudio_share_screen)
    }

    override fun getIconIdForMore(): Int {
        return R.drawable.liveshow_b_bar_pop_share_screen
    }

    /**
     * Priority 17, the highest of the three items in this package.
     */
    override fun getPriority(): Long {
        return 17
    }

    override fun getCloudIconCode(): String {
        return ""
    }

    override fun getItemSrcId(): Int {
        return com.baidu.searchbox.live.business.R.drawable.liveshow_b_bar_pop_share_screen
    }

    /**
     * The ids are read through a null-safe chain, and orEmpty turns a null id into an empty
     * string, so the request is dispatched even when the state lacks them.
     */
    override fun getClickEvent() {
        val liveId = liveStore?.getState()?.liveBean?.roomId
        val rtcId = liveStore?.getState()?.liveBean?.audioExtraBean?.rtcRoomId
        liveStore?.dispatch(LiveAction.RequestAction(AudioRoomParams.PrepareShareVideoParams(liveId.orEmpty(), rtcId.orEmpty(), "")))
        // Logged after the prepare request, with "projection_clk".
        liveStore?.dispatch(LiveAction.AudioBottomMoreAction.AudioClickShareScreenBtn("projection_clk"))
    }



    override fun render(state: LiveState)  {
        super.render(state)
        state.action
    }

    /**
     * Kept out of the horizontal full-screen bar.
     */
    override fun isForHFullScreenUse(): Boolean {
        return false
    }
}
