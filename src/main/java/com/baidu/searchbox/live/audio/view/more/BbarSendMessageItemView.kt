/*
 * A bottom-bar item that opens the comment input panel in an audio room, and blocks it when the
 * current user or the whole room is banned from speaking. The ban flags live in
 * liveBean.audioExtraBean of the store's state. render updates those flags from IM notice actions
 * and refreshes the icon through setImageUrl. openCommentInputPanel reads the same flags before it
 * dispatches the soft-input request. A value of 1 means banned, and a missing value is read as 0.
 */
package com.baidu.searchbox.live.audio.view.more

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.audio.utils.AudioUserBeanUtil
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.action.AudioRoomAction
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastDoubleClickUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseCloudIconBbarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar

/**
 * @Description: 聊天
 */
class BbarSendMessageItemView(context: Context) : BaseCloudIconBbarItemView(context) {
    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun getIconIdForMore(): Int {
        if (LiveSdkRuntime.getLiveContext().isNightMode()) {
            return R.drawable.liveshow_b_bar_pop_send_message
        }
        return R.drawable.liveshow_b_bar_pop_send_message
    }

    override fun getViewTitle(): String? {
        return "说话"
    }

    /**
     * Items in this package use priorities 15, 16 and 17, and this item takes 15.
     */
    override fun getPriority(): Long {
        return 15
    }

    override fun getCloudIconCode(): String {
      return ""
    }

    override fun getItemSrcId(): Int {
        return R.drawable.liveshow_b_bar_pop_send_message
    }

    /**
     * Does nothing when the store, its state or liveBean is null; otherwise it hands off to
     * openCommentInputPanel.
     */
    override fun getClickEvent() {
        val mLiveBean = liveStore?.getState()?.liveBean ?: return
        openCommentInputPanel()
    }

    /**
     * Shows only the plain image view, hiding the drawee icon, the Lottie icon and the right
     * divider, so the drawable chosen by setImageUrl is what appears.
     */
    override fun showImageView() {
        iconSimpleDraweeView.setVisibility(View.GONE)
        iconLottieAnimationView.setVisibility(View.GONE)
        itemImae.setVisibility(View.VISIBLE)
        hideRightDivider()
    }

    /**
     * The user ban is checked before the room ban, so a muted user in a banned room sees the user
     * message. The double-click guard wraps only the dispatches, so the ban toasts appear on every
     * tap.
     */
    fun openCommentInputPanel() {
        val userStatus = liveStore?.getState()?.liveBean?.audioExtraBean?.userBanStatus?:0
        val roomStatus = liveStore?.getState()?.liveBean?.audioExtraBean?.roomBanStatus?:0
        if (userStatus == 1){
            ToastUtils.show("你当前已被禁言")
            return
        }

        if (roomStatus == 1){
            ToastUtils.show("主持人关闭了弹幕")
            return
        }

        if (!FastDoubleClickUtils.isFastDoubleClick()) {
            val liveMessageBean = LiveMessageBean()
            // The soft-input request goes out first with a fresh LiveMessageBean, and then a
            // separate action logs the click with "msgbtn_clk".
            liveStore?.dispatch(LiveAction.InputAction.RequestShowSoftInput(context.getString(R.string.liveshow_bottombar_softboart_source), 0, liveMessageBean))
            liveStore?.dispatch(LiveAction.AudioBottomMoreAction.AudioClickInputMessage("msgbtn_clk"))
        }
    }

    override fun needShow(state: LiveState): Boolean {
        return true
    }


    override fun render(state: LiveState) {
        // The icon is refreshed on every render, so it follows roomBanStatus even when no ban
        // action arrives.
        super.render(state)
        setImageUrl()
        val action = state.action
        // A user ban notice is applied only when ban_uk equals the logged-in user's bdUK. For
        // example, ban_status 1 with a matching uk makes the next tap show the muted toast instead
        // of opening input.
        if (action is AudioRoomAction.AudioNoticeIMAction){
            val json = action?.json
            if (json != null) {
                val ban_status = json.optInt("ban_status")
                var ban_uk = json.optString("ban_uk")
                val im_message = json.optString("im_message")
                if (!TextUtils.isEmpty(ban_uk)){
                    val currentLoginUserInfo = AudioUserBeanUtil.getCurrentLoginUserInfo()
                    val myUk = currentLoginUserInfo?.userBean?.bdUK
                    if (ban_uk  == myUk){
                        liveStore?.getState()?.liveBean?.audioExtraBean?.userBanStatus = ban_status
                        setImageUrl()
                        if (!TextUtils.isEmpty(im_message)){
                            ToastUtils.show(im_message)
                        }
                    }
                }
            }

        }else if (action is AudioRoomAction.AudioRoomBanIMAction){
            // A room ban notice reads from the nested "data" object. If data is missing, the
            // status falls back to 0 (not banned) and no toast is shown.
            val json = action?.json
            if (json != null) {
                val data = json.optJSONObject("data")
                val ban_status = data?.optInt("ban_status")?:0
                liveStore?.getState()?.liveBean?.audioExtraBean?.roomBanStatus = ban_status
                val im_message = data?.optString("im_message")?:""
                if (!TextUtils.isEmpty(im_message)){
                    ToastUtils.show(im_message)
                }
                setImageUrl()
            }
        } else if (action is LiveAction.CoreAction.ResSuccess) {
            val liveBean =  state.liveBean
        } else if (action is LiveAction.CoreAction.Detach) {

        }
    }

    /**
     * The icon depends only on roomBanStatus, not on userBanStatus: 1 shows the ban drawable, and
     * any other value, null included, shows the normal send-message drawable.
     */
    fun setImageUrl(){
        val roomBanStatus = liveStore?.getState()?.liveBean?.audioExtraBean?.roomBanStatus?:0
        if (roomBanStatus == 1){
            setImageSrc(R.drawable.live_show_audio_ban_user)
        }else{
            setImageSrc(R.drawable.liveshow_b_bar_pop_send_message)
        }
    }

    /**
     * Keeps this item out of the horizontal full-screen bar.
     */
    override fun isForHFullScreenUse(): Boolean {
        return false
    }
}
