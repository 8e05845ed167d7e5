/*
 * Provides the report entry for the audio room's bottom bar and more panel. A click by a user who
 * is not logged in only dispatches a login action. A logged-in click dispatches a room-violation
 * report request built from the current account and from the live bean's anchor and room, followed
 * by an AudioClickReportBtn action carrying report_clk. The entry passes needShow in every state,
 * and its priority comes from the room's bottom-bar priority map.
 */
package com.baidu.searchbox.live.audio.view.more

import android.content.Context
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseCloudIconBbarItemView
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar

class BbarAudioReportItemView(context: Context): BaseCloudIconBbarItemView(context) {

    override fun getItemSrcId() = R.drawable.liveshow_b_bar_pop_report

    override fun getClickEvent() {
        // Returns right after requesting login, so the report is sent only on a later click by a
        // logged-in user.
        if (!AccountManager.isLogin()) {
            liveStore?.dispatch(object :LiveAction.Login{})
            return
        }
        // Each missing account, anchor or room field becomes an empty string, so the request is
        // still built when that data is absent.
        val reporterUid = AccountManager.getUid()?:""
        val reporterUname = AccountManager.getAccount()?.displayname?:""
        val targetId = liveStore?.state?.liveBean?.anchorUserInfo?.uid?:""
        val targetName = liveStore?.state?.liveBean?.anchorUserInfo?.nickname?:""
        val roomId = liveStore?.state?.liveBean?.roomId?:""
        val action = LiveAction.ViolationReportAction.RequestReportRoomViolation(
                reporterUid,reporterUname,targetId,targetName,roomId)
        liveStore?.dispatch(action)
        liveStore?.dispatch(LiveAction.AudioBottomMoreAction.AudioClickReportBtn("report_clk"))
    }

    override fun getType(): IBottomPriorityBar.BarType {
        return IBottomPriorityBar.BarType.LINE
    }

    override fun getViewTitle() = "举报"

    override fun getIconIdForMore(): Int    = R.drawable.liveshow_b_bar_pop_report

    override fun needShow(state: LiveState) = true

    override fun getCloudIconCode(): String = ""

    override fun getPriority(): Long {
        val leftPriority = liveStore?.state?.liveBean?.bottomBarPriority
        // Defaults to 5 when the map is missing, is empty, or lacks PRIORITY_REPORT; a key that is
        // present but holds null gives 0.
        if (leftPriority == null || leftPriority.isEmpty() || !leftPriority.containsKey("PRIORITY_REPORT")) {
            return 5
        }
        return leftPriority["PRIORITY_REPORT"] ?: 0
    }

    override fun isForHFullScreenUse(): Boolean = false

    override fun render(state: LiveState) {
        super.render(state)
        val action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            val liveBean = state.liveBean
        } else if (action is LiveAction.CoreAction.Detach) {
        }
    }

   }
