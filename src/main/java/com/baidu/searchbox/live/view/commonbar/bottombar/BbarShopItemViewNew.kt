package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.os.Message
import android.view.ViewGroup
import com.baidu.searchbox.live.data.pojo.LiveCloudIconConfig
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.WeakHandler

class BbarShopItemViewNew(context: Context) : BaseCloudIconBbarItemView(context),
    WeakHandler.IWeakHandleMsg {
    /**
     * True while a voice chat is connected. It is set only through setIconState and cleared on
     * detach. It blocks the click, picks the other health cloud icon code and suppresses the guide
     * bubble.
     */
    private var isMyChatConsultation: Boolean = false
    private var landLog: Boolean = false//横屏直播曝光打点
    private var verticalLog: Boolean = false//竖屏直播曝光打点

    /**
     * 健康引导气泡只展示一次，横竖屏切换或 detach 后重置
     * */
    private var isFirstShowTip: Boolean = true

    /**
     * Acts only when the health bottom bar is open and the live is not in playback. It then stores
     * the shared-preference flag that makes showHealthBarGuideDialog skip the bubble from now on,
     * hides the bubble and dispatches the health enter click log; otherwise it does nothing.
     */
    private fun hideBBarHealthGuide() {
        if (liveStore?.state?.liveBean?.isHealthBottomBarOpen() == true && liveStore?.state?.liveBean?.isPlaybackStatus() == false) {
            LiveSdkRuntime.getLiveContext().liveSharedPreference?.putBoolean(
                BbarShopItemViewNew.KEY_SHOWED_HEALTH_ORDER_GUIDE_TIP, true)
            liveStore?.dispatch(LiveAction.LiveBearPawAction.HideBBarHealthGuide)

            //ubc
            liveStore?.dispatch(LiveAction.CommonbarUbcAction.ClickConsultLiveHealthEnter)

            return
        }
    }

    /**
     * Reacts to the action carried by each new state, after the base class has rendered it.
     */
    override fun render(state: LiveState) {
        super.render(state)
        val action = state.action;
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                if (state.liveBean?.isSaleServiceOpen() == true) {
                    LiveSdkRuntime.isDebug()
                    ubcShowLog(state)
                }
            }
            is LiveAction.Orientation -> {
                // Rotation re-arms the once-only flag and hides the current bubble so it can be
                // offered again in the new layout. The bubble still stays hidden if the preference
                // flag is already set.
                isFirstShowTip = true
                liveStore?.dispatch(LiveAction.LiveBearPawAction.HideBBarHealthGuide)
                if(liveStore?.state?.liveBean?.isHealthBottomBarOpen()==true){
                    if (liveStore?.state?.liveBean?.healthBottomBarInfo?.isRegisterNumberOpen == true ){
                        // Either the register-number switch or the vaccines switch is enough to
                        // offer the bubble.
                        showHealthBarGuideDialog()
                    }else if (liveStore?.state?.liveBean?.healthBottomBarInfo?.isVaccinesOpen == true ){
                        showHealthBarGuideDialog()
                    }
                }
                // Exposure is logged per orientation: ubcShowLog sends ShopCarShow once for
                // landscape and once for portrait until the flags are reset.
                if (state.liveBean?.isSaleServiceOpen() == true) {
                    ubcShowLog(state)
                }
            }
            is LiveAction.CoreAction.Detach,
            is LiveAction.IMAction.IMPushLiveClose -> {
                // Clearing both flags lets ShopCarShow be logged again on the next ResSuccess or
                // Orientation.
                verticalLog = false
                landLog = false
            }
            is LiveAction.VoiceAction.LiveAudioChatConnected -> {
                // A connected chat switches the icon to its in-chat state and hides the bubble.
                setIconState(true)
                //顺带处理一下健康气泡的显示问题
                liveStore?.dispatch(LiveAction.LiveBearPawAction.HideBBarHealthGuide)
            }
            is LiveAction.VoiceAction.LiveAudioChatDisConnected -> {
                // After disconnecting, the bubble is offered again, but only if isFirstShowTip is
                // still true.
                setIconState(false)
                //健康气泡的显示问题
                if(liveStore?.state?.liveBean?.isHealthBottomBarOpen()==true){
                    if (liveStore?.state?.liveBean?.healthBottomBarInfo?.isRegisterNumberOpen == true ){
                        showHealthBarGuideDialog()
                    }else if (liveStore?.state?.liveBean?.healthBottomBarInfo?.isVaccinesOpen == true ){
                        showHealthBarGuideDialog()
                    }
                }
            }
        }
    }

    override fun getPriority(): Long {
        val bottomBarPriority = liveStore?.state?.liveBean?.bottomBarPriority
        return if (bottomBarPriority != null && bottomBarPriority.isNotEmpty()) {
            // A non-empty map without "PRIORITY_GOODS" gives 0L. A null or empty map falls back to
            // 70L.
            bottomBarPriority["PRIORITY_GOODS"] ?: 0L
        } else {
            70L;
        }
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.SURFACE
    }

    override fun getViewTitle(): String {
        return "购物"
    }

    override fun needShow(state: LiveState): Boolean {
        return state.liveBean?.isSaleServiceOpen() ?: false
    }

    override fun getIconIdForMore(): Int {
        return R.drawable.liveshow_bottom_more_goods_testb
    }

    override fun getItemSrcId(): Int {
        // Consult and media lives use the coloured drawable. getCloudIconCode makes the same
        // choice between CLOUDICON_SHOP_PAY and CLOUDICON_SHOP.
        if (liveStore?.state?.liveBean?.isConsultLive() == true
            || liveStore?.state?.liveBean?.isMediaLive()==true
        ) {
            return R.drawable.liveshow_bottombar_shop_new_colour
        } else {
            return R.drawable.liveshow_bottombar_shop_new
        }
    }

    override fun getClickEvent() {
        // During a connected chat on a live with the health bar open, a click only shows a toast
        // and dispatches nothing.
        if (isMyChatConsultation) {
            if (liveStore?.state?.liveBean?.isHealthBottomBarOpen() == true) {
                LiveUIUtils.showToast("连麦中 稍后再试")
                return
            }
        }
        // The guide is marked as seen before the shop action is dispatched.
        hideBBarHealthGuide()
        liveStore?.dispatch(LiveAction.BottomBarAction.ShopActionClicked())
        liveStore?.dispatch(LiveAction.CommonbarUbcAction.ShopCarClick)
    }

    override fun getCloudIconCode(): String {
        // Besides returning a code, this branch may show the guide bubble and dispatches the
        // health enter exposure log, so each call has side effects.
        if (liveStore?.state?.liveBean?.isHealthBottomBarOpen() == true) {
            if (liveStore?.state?.liveBean?.healthBottomBarInfo?.isRegisterNumberOpen == true) {
                showHealthBarGuideDialog()
            } else if (liveStore?.state?.liveBean?.healthBottomBarInfo?.isVaccinesOpen == true) {
                showHealthBarGuideDialog()
            }
            liveStore?.dispatch(
                LiveAction.CommonbarUbcAction.ShowConsultLiveHealthEnter
            )


            // The health code differs depending on whether a chat is connected.
            return if (isMyChatConsultation) {
                "100025"
            } else {
                "100024"
            }
        }
        return if (liveStore?.state?.liveBean?.isConsultLive() == true
            || liveStore?.state?.liveBean?.isMediaLive()==true
        ) {
            LiveCloudIconConfig.CLOUDICON_SHOP_PAY
        } else {
            LiveCloudIconConfig.CLOUDICON_SHOP
        }
    }

    override fun handleMsg(msg: Message?) {

    }

    override fun isForHFullScreenUse(): Boolean {
        return false
    }

    /**
     * Sends ShopCarShow at most once per screen kind: HFull uses landLog, and every other screen
     * uses verticalLog.
     */
    private fun ubcShowLog(state: LiveState) {
        if (state.liveBean?.isSaleServiceOpen() == true) {
            if (state.screen == Screen.HFull) {
                if (!landLog) {
                    landLog = true
                    liveStore?.dispatch(LiveAction.CommonbarUbcAction.ShopCarShow)
                }
            } else {
                if (!verticalLog) {
                    verticalLog = true
                    liveStore?.dispatch(LiveAction.CommonbarUbcAction.ShopCarShow)
                }
            }

        }
    }

    private fun showHealthBarGuideDialog() {
        // The once-per-cycle flag is used up before the other checks. A call blocked by the
        // preference, by playback or by a chat therefore still spends the chance until the next
        // rotation or detach.
        if (!isFirstShowTip) return

        isFirstShowTip = false

        if (LiveSdkRuntime.getLiveContext().liveSharedPreference?.getBoolean(
                BbarShopItemViewNew.KEY_SHOWED_HEALTH_ORDER_GUIDE_TIP, false
            ) == true
        ) {

            return
        }
        if (liveStore?.state?.liveBean?.isPlaybackStatus() ?: false) {
            return
        }
        if (isMyChatConsultation) {
            return
        }
        // The image root view is passed as the anchor and is cast to ViewGroup.
        liveStore?.dispatch(LiveAction.LiveBearPawAction.ShowBBarHealthGuide(getImageRootView() as ViewGroup))
    }

    companion object {
        /**
         * Shared-preference key, written as true by hideBBarHealthGuide.
         */
        const val KEY_SHOWED_HEALTH_ORDER_GUIDE_TIP = "key_showed_health_order_guide_tip"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Re-attaching starts fresh: the bubble may be offered again and the chat state is
        // cleared.
        isFirstShowTip = true
        isMyChatConsultation = false
    }

    /**
     * Stores the chat state, then redraws the image from the last rendered state, if there is one,
     * so the icon follows the chat.
     */
    private fun setIconState(liveAudioChatConnected: Boolean) {
        isMyChatConsultation = liveAudioChatConnected
        currentLiveState?.run {
            setImage(this)
        }
    }
}
