/*
 * Adds a share entry to the bottom bar that takes audio chat into account. Based on
 * LiveAudioChatService from the component manager, a tap either shares, asks to stop an ongoing
 * audio chat, or does nothing. Sharing dispatches the share action followed by a click statistics
 * action. Render reports a show event once a room resource loads and the entry is visible, and
 * visibility requires a share URL and a registered ShareService.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.utils.ScreenUtils2
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.data.pojo.LiveCloudIconConfig
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.ShareService
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.service.LiveAudioChatService

/**
 * @desc 底bar更多按钮--分享
 */
class BbarShareItemView(context: Context, val manager: ComponentArchManager?) : BaseCloudIconBbarItemView(context) {

    override fun getItemSrcId(): Int = R.drawable.liveshow_bottombar_share_new

    override fun getCloudIconCode(): String = LiveCloudIconConfig.CLOUDICON_SHARE

    override fun getClickEvent() {
        // Without the service, or outside both in-chat and pay-chat states, the tap shares
        // directly. In a pay chat that is waiting, it still shares; otherwise, if a chat is
        // running, it dispatches stop-chat instead. A pay chat that is neither waiting nor running
        // makes the tap do nothing.
        val liveAudioChatService = manager?.getService(LiveAudioChatService::class.java)
        if (liveAudioChatService != null && (liveAudioChatService.isInAudioChat() || liveAudioChatService.isPayAudioChat())) {
            if (liveAudioChatService.isPayAudioChat() && liveAudioChatService.isWaitAudioChat()) {
                share()
            } else if (liveAudioChatService.isInAudioChat()) {
                liveStore?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickStopChat())
            }
        } else {
            share()
        }

    }

    /**
     * Always shows the static item image, hides the drawee and Lottie views, and removes the right
     * divider.
     */
    override fun showImageView() {
        iconSimpleDraweeView.visibility = View.GONE
        iconLottieAnimationView.visibility = View.GONE
        itemImae.visibility = View.VISIBLE
        hideRightDivider()
    }

    private fun share() {
        liveStore?.dispatch(LiveAction.ShareAction.Share)
        // A missing live bean counts as a non-audio room, so the ShareBtnClick(2) event is sent in
        // that case.
        var isAudioLive = false
        val liveBean = liveStore?.state?.liveBean
        if (null != liveBean) {
            isAudioLive = liveBean.isAudioLive
        }
        if (isAudioLive) {
            liveStore?.dispatch(LiveAction.AudioBottomMoreAction.AudioClickShareBtn("sharebtn_clk"));
        } else {
            liveStore?.dispatch(LiveAction.ShareBtnUbcAction.ShareBtnClick(2))
        }
    }

    override fun render(state: LiveState) {
        super.render(state)
        if (state.action is LiveAction.CoreAction.ResSuccess && needShow(state)) {
            // This show event pairs with the ShareBtnClick(2) sent from share, and it fires only
            // when needShow also passes.
            liveStore?.dispatch(LiveAction.ShareBtnUbcAction.ShareBtnShow(2))
        }
    }

    override fun getPriority(): Long {
        val priorityMap = liveStore?.state?.liveBean?.bottomBarPriority
        // Unlike the other entries, any non-empty map decides the value here. For example,
        // {PRIORITY_REPORT=5} gives 0 because the share key is missing, and only a null or empty
        // map gives 45.
        return if (null != priorityMap && !priorityMap.isEmpty()) {
            priorityMap["PRIORITY_SHARE"] ?: 0L
        } else {
            45L
        }
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun needShow(state: LiveState): Boolean {
        val shareUrl = state.liveBean?.liveShareInfo?.shareUrl
        if (TextUtils.isEmpty(shareUrl)) {
            return false
        }
        if (ServiceManager.getService<ShareService>(ShareService.SERVICE_REFERENCE) == null) {
            return false
        }
        // 横屏时需分享服务支持横屏分享
        if (ScreenUtils2.getOrientation(context) == 2) {
            // The service is looked up again here, and a null result hides the entry.
            val service = ServiceManager.getService(ShareService.SERVICE_REFERENCE) ?: return false
            return (service as ShareService).canShareInLandScreen()
        }
        return true
    }

    override fun getIconIdForMore(): Int = R.drawable.liveshow_bottom_more_share

    override fun getViewTitle(): String? {
        return "分享"
    }

    override fun isForHFullScreenUse(): Boolean = false
}
