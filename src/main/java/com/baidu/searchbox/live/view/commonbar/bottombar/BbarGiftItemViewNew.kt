/*
 * Gift entry in the bottom bar, drawn through the cloud-icon base class. A tap dispatches, in
 * order, gift-panel-closed, T-dou init and a click statistic. render() sends GiftBarShow at most
 * once for landscape and once for portrait, and clears both flags on detach or live close. After a
 * bear-paw reward, it posts an exchange-gift guide two seconds later. The icon drawable and
 * cloud-icon code switch to the paid variant for consult, media or date lives, and the priority
 * comes from the configured map or falls back to 80.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import com.baidu.live.giftdata.GiftAction
import com.baidu.live.utils.MainHandler
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.data.pojo.LiveCloudIconConfig
import com.baidu.searchbox.live.sdk.R

/**
 * desc 礼物
 */
class BbarGiftItemViewNew(context: Context) : BaseCloudIconBbarItemView(context) {

    /**
     * One-shot flags for the show statistic, one per orientation. They are reset on Detach or
     * IMPushLiveClose, so each orientation can log again after that.
     */
    private var landLog = false
    private var verticalLog = false

    init {
        // Lets child views draw outside this view's bounds.
        setClipChildren(false)
    }

    override fun getClickEvent() {
        liveStore?.dispatch(GiftAction.GiftPanelClosed)
        liveStore?.dispatch(LiveAction.TScoreAction.TDouInit)
        liveStore?.dispatch(LiveAction.CommonbarUbcAction.GiftBarClick)
    }

    override fun render(state: LiveState) {
        super.render(state)
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                if (state.liveBean?.isPresentServiceOpen == true) {
                    ubcShowLog(state)
                }
            }
            is LiveAction.Orientation -> {
                // Only a switch into landscape full screen logs here; the portrait show is logged
                // on ResSuccess.
                if (state.screen is Screen.HFull) {
                    if (state.liveBean?.isPresentServiceOpen == true) {
                        ubcShowLog(state)
                    }
                }
            }
            is LiveAction.CoreAction.Detach,
            is LiveAction.IMAction.IMPushLiveClose -> {
                verticalLog = false
                landLog = false
            }
            is LiveAction.LiveBearPawAction.ReceiveBearPawSuccess -> {
                // Runs 2000 ms later on the main handler. isShowInMore is read when the delay
                // ends, so the guide anchors to the more-bar view or the container as it is at
                // that moment.
                MainHandler.getHandler().postDelayed({
                    liveStore?.dispatch(LiveAction.LiveBearPawAction.ShowBearPawExchangeGiftGuide(if (isShowInMore) moreBarView else mContainerView))
                }, 2000)
            }
            else -> {}
        }
    }

    /**
     * 默认优先级；
     * 没有配置优先级的时候走这里优先级
     */
    override fun getPriority(): Long {
        val priorityMap = liveStore?.state?.liveBean?.bottomBarPriority
        if (priorityMap != null && !priorityMap.isEmpty()) {
            // Any non-empty map is used, even one without the gift key: {"PRIORITY_DEFINITION": 5}
            // gives 0 here, not 80.
            return priorityMap.get("PRIORITY_GIFT") ?: 0L
        }
        return 80L
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.SURFACE
    }

    override fun needShow(state: LiveState): Boolean {
        if (isHLReplay(state)) return false
        // Visibility depends only on the present service flag; the orientation is ignored.
        return state.liveBean?.isPresentServiceOpen == true
    }

    override fun getIconIdForMore(): Int {
        return R.drawable.liveshow_bottom_more_gift_testb
    }

    override fun getViewTitle(): String {
        return "礼物"
    }

    override fun isForHFullScreenUse(): Boolean = false

    override fun getItemSrcId(): Int {
        val updateLiveData = liveStore?.state?.liveBean
        // A null liveBean, or a live that is none of consult, media and date, gets the plain icon.
        // Any one of those three flags selects the colour icon.
        return if (updateLiveData == null || (!updateLiveData.isConsultLive && !updateLiveData.isMediaLive && !updateLiveData.isDateLive)) {
            R.drawable.liveshow_bottombar_gift
        } else {
            R.drawable.liveshow_bottombar_gift_colour
        }
    }

    override fun getCloudIconCode(): String {
        val updateLiveData = liveStore?.state?.liveBean
        // Same rule as getItemSrcId, so the cloud-icon code and the fallback drawable always
        // agree.
        return if (updateLiveData == null || (!updateLiveData.isConsultLive && !updateLiveData.isMediaLive && !updateLiveData.isDateLive)) {
            LiveCloudIconConfig.CLOUDICON_GIFT
        } else {
            LiveCloudIconConfig.CLOUDICON_GIFT_PAY
        }
    }

    private fun ubcShowLog(state: LiveState) {
        // Screens other than HFull share the portrait flag.
        if (state.screen == Screen.HFull) {
            if (!landLog) {
                landLog = true
                liveStore?.dispatch(LiveAction.CommonbarUbcAction.GiftBarShow)
            }
        } else {
            if (!verticalLog) {
                verticalLog = true
                liveStore?.dispatch(LiveAction.CommonbarUbcAction.GiftBarShow)
            }
        }
    }

}
