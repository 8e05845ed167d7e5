/*
 * A bottom-bar item that opens the room's self-presentation H5 page in a web panel 70% of the
 * screen high. If the date-chat service reports an application or chat in progress, a click
 * dispatches a cancel-chat action instead. The item shows only for logged-in users, outside
 * replays and horizontal fullscreen, and when the liveBean switch is on and its URL is non-empty.
 * render closes any open panel on certain room actions before handing the state to the base class.
 */
package com.baidu.searchbox.live.date.component.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.scheme.LiveSchemeWebView
import com.baidu.searchbox.live.service.ILiveDateChatStatusService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseCloudIconBbarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar
import kotlin.math.roundToInt

/**
 * 自我展示
 */
class BbarSelfPresentationItemView(context: Context) : BaseCloudIconBbarItemView(context) {
    /**
     * Set from outside. While it is null the chat check is skipped and a click always opens the
     * panel.
     */
    var dateChatService: ILiveDateChatStatusService? = null
    private var web: LiveSchemeWebView? = null


    override fun getItemSrcId(): Int {
        return R.drawable.live_date_b_bar_self_presentation_white
    }

    override fun getClickEvent() {

        val currentRoomBean: LiveBean? = liveStore?.state?.liveBean
        var builder: LiveSchemeWebView.Builder = LiveSchemeWebView.Builder()
        if (currentRoomBean != null) {
            // A pending or active chat takes the click as a cancel, and no panel opens.
            if (dateChatService != null && dateChatService!!.isAppliedOrChatting()){
                liveStore?.dispatch(DateAction.CancelChatAction.RouterExt)
                return
            }
            // The context must be an Activity. The height is the display height times 0.7,
            // rounded, so a 2000 px display gives 1400.
            web = builder.setActivityContext(context as Activity)
                .isShowTitle(false)
                .setHeight((DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7).roundToInt())
                .setH5Url(currentRoomBean.showMySelfUrl)
                .build()
            web?.show()
            // The click is reported only in date live rooms.
            if (liveStore?.state?.liveBean?.isDateLive == true) {
                LiveUbc.getInstance().reportCommonEvent("3750", "click", "hl_self_icon_clk", null, liveStore?.state)
            }
        }
    }

    override fun render(state: LiveState) {
        // Closing the rank window, a live-close push and detach each dismiss an open panel before
        // the base render runs.
        when (state.action) {
            is LiveAction.LiveRankAction.CloseRankWindow -> {
                web?.dismiss()
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                web?.dismiss()
            }
            is LiveAction.CoreAction.Detach -> {
                web?.dismiss()
            }
        }
        super.render(state)
    }


    override fun getPriority(): Long {
        val bottomBarPriority: Map<String, Long>? = liveStore?.state?.liveBean?.bottomBarPriority
        // When the map has the key, its value is used, and a null value gives 0. When the map is
        // null, empty or lacks the key, the priority is 11.
        return if (bottomBarPriority != null && bottomBarPriority.isNotEmpty() && bottomBarPriority.containsKey("PRIORITY_SHOW_MYSELF")) {
            bottomBarPriority["PRIORITY_SHOW_MYSELF"] ?: 0L
        } else {
            11L
        }
    }

    override fun getType(): IBottomPriorityBar.BarType? {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun needShow(state: LiveState): Boolean {
        return ((!isHLReplay(state) && AccountManager.isLogin() && state.screen != Screen.HFull) && (liveStore?.state?.liveBean?.isShowMySelfOpen == true && !TextUtils.isEmpty(liveStore?.state?.liveBean?.showMySelfUrl)))
    }

    override fun getViewTitle(): String? {
        return "自我展示"
    }

    override fun isForHFullScreenUse(): Boolean {
        return false
    }

    override fun getCloudIconCode(): String {
        return "1000026"
    }


    override fun getIconIdForMore(): Int {
        // Picks the night icon when the live context is in night mode.
        return  if (LiveSdkRuntime.getLiveContext().isNightMode()){
            R.drawable.live_date_b_bar_pop_show_myself_night
        }else{
            R.drawable.live_date_b_bar_show_myself_black
        }
    }

}
