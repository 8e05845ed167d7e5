/*
 * Adds a report entry to the live room's bottom bar. A tap from a signed-out user only asks for
 * login. Otherwise it collects the viewer's uid and display name, plus the anchor's uid, nickname
 * and room id from the store state, and dispatches a room violation report request. Its priority,
 * visibility and icon depend on the current live state and on night mode.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import com.baidu.searchbox.live.data.pojo.LiveCloudIconConfig
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.AccountManager

/**
 * @desc 底bar更多按钮--举报
 */
class BbarReportItemView(context: Context) : BaseCloudIconBbarItemView(context) {
    override fun getItemSrcId(): Int = R.drawable.liveshow_b_bar_pop_report_white_new
    override fun getCloudIconCode(): String = LiveCloudIconConfig.CLOUDICON_REPORT

    /**
     * Each field falls back to an empty string when absent, so the report action is always built
     * from non-null strings; if liveStore is null, nothing is dispatched.
     */
    override fun getClickEvent() {
        // 未登录时先触发登录
        if (!AccountManager.isLogin()) {
            liveStore?.dispatch(object : LiveAction.Login {})
            return
        }
        val uid: String
        uid = AccountManager.getUid() ?: ""
        var displayname = ""
        val account = AccountManager.getAccount()
        if (account != null) {
            displayname = account.displayname ?: ""
        }
        val anchorUid = liveStore?.state?.liveBean?.anchorUserInfo?.uid ?: ""
        val nickname = liveStore?.state?.liveBean?.anchorUserInfo?.nickname ?: ""
        val roomid = liveStore?.state?.liveBean?.roomId ?: ""
        liveStore?.dispatch(LiveAction.ViolationReportAction.RequestReportRoomViolation(uid, displayname, anchorUid, nickname, roomid))
    }

    override fun getPriority(): Long {
        val priorityMap = liveStore?.state?.liveBean?.bottomBarPriority
        // A configured PRIORITY_REPORT value wins, and a null value under that key yields 0. A map
        // without the key, for example {PRIORITY_SHARE=30}, falls through to the default 5.
        if (null != priorityMap && priorityMap.isNotEmpty() && priorityMap.containsKey("PRIORITY_REPORT")) {
            return priorityMap["PRIORITY_REPORT"] ?: 0L
        }
        return 5L
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun needShow(state: LiveState): Boolean {

        // The entry is hidden during replays detected by isHLReplay and in the HFull screen, which
        // matches isForHFullScreenUse returning false.
        if (isHLReplay(state)) {
            return false
        }

        return state.screen != Screen.HFull
    }

    override fun getIconIdForMore(): Int = if (LiveSdkRuntime.getLiveContext().isNightMode) {
            R.drawable.liveshow_b_bar_pop_report_night
        } else {
            R.drawable.liveshow_b_bar_pop_report_black
        }

    override fun getViewTitle(): String? = "举报"

    override fun isForHFullScreenUse(): Boolean = false

    override fun render(state: LiveState) {
        super.render(state)
        val action = state.action
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                state.liveBean
            }
            is LiveAction.CoreAction.Detach -> {
            }
        }
    }
}
