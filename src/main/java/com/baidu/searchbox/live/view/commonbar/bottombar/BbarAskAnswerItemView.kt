/*
 * A bottom bar item for the ask-and-answer feature that decides its own visibility and reacts to
 * store states in render. On a resource success it resets to INIT and dispatches open or close
 * actions based on liveBean. IM pushes with switch messages override that with OPEN or CLOSE and
 * refresh the bar. Number messages supply user portraits for a guide bubble above the more bar,
 * shown at most once per stored day. render writes imSwitch and needShow reads it, and Detach puts
 * it back to INIT.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.text.TextUtils

import com.baidu.live.utils.CollectionUtils
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.data.pojo.LiveCloudIconConfig
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveAction.CoreAction
import com.baidu.searchbox.live.frame.LiveAction.IMAction
import com.baidu.searchbox.live.frame.LiveAction.LiveAskAnswerPageAction
import com.baidu.searchbox.live.frame.LiveAction.QueryAskAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.widget.LiveBubbleManager

import java.util.Calendar

import org.json.JSONObject

/**
 * 页面功能：问答互动
 * 1.问答开关 2.问答引导气泡
 */

class BbarAskAnswerItemView(context: Context) : BaseCloudIconBbarItemView(context) {

    /**
     * The three-way IM switch: INIT defers to the server flag in liveBean, while OPEN and CLOSE
     * come from pushed switch messages and override that flag until the next reset.
     */
    sealed class AskSwitch {
        object INIT : AskSwitch()
        object OPEN : AskSwitch()
        object CLOSE : AskSwitch()
    }

    private var enterTime = 0L

    /**
     * Only render writes this and only needShow reads it; it is reset to INIT on resource success
     * and on Detach.
     */
    private var imSwitch: AskSwitch = AskSwitch.INIT

    override fun getItemSrcId(): Int = R.drawable.liveshow_bottombar_ask_answer_new

    override fun getCloudIconCode(): String = LiveCloudIconConfig.CLOUDICON_ASK

    override fun getClickEvent() {
        liveStore?.dispatch(LiveAskAnswerPageAction.BarClicked)
        liveStore?.dispatch(LiveAction.CommonbarUbcAction.AskAnswerBarClick)
    }

    /**
     * A non-empty priority map decides outright, so a missing PRIORITY_ASK key gives 0, not 50;
     * the 50 fallback applies only when the map is null or empty.
     */
    override fun getPriority(): Long {
        val priorityMap = liveStore?.state?.liveBean?.bottomBarPriority
        if (priorityMap != null && priorityMap.isNotEmpty()) {
            return priorityMap["PRIORITY_ASK"] ?: 0L
        }
        return 50L
    }

    override fun getType(): IBottomPriorityBar.BarType = IBottomPriorityBar.BarType.LINE

    /**
     * Example: with imSwitch INIT and isAskAnswerServiceOpen false the bar hides, but after a
     * pushed status of 1 it shows regardless of that flag.
     */
    override fun needShow(state: LiveState): Boolean {
        // HL 回放时不展示
        if (isHLReplay(state)) return false
        return when (imSwitch) {
            AskSwitch.INIT -> state.liveBean?.isAskAnswerServiceOpen ?: false
            AskSwitch.OPEN -> true
            AskSwitch.CLOSE -> false
        }
    }

    override fun getIconIdForMore(): Int {
        return R.drawable.liveshow_bottom_more_ask
    }

    override fun render(state: LiveState) {
        super.render(state)
        when (val action = state.action) {
            is CoreAction.ResSuccess -> {
                // The timestamp and switch are reset for each loaded room, so a switch pushed in
                // the previous room does not carry over.
                enterTime = System.currentTimeMillis()
                imSwitch = AskSwitch.INIT
                state.liveBean?.run {
                    if (isAskAnswerServiceOpen) {
                        liveStore?.dispatch(LiveAction.CommonbarUbcAction.AskAnswerBarShow)
                        liveStore?.dispatch(LiveAskAnswerPageAction.OpenAskAnswer)
                    } else {
                        liveStore?.dispatch(LiveAskAnswerPageAction.CloseAskAnswer)
                    }
                }
            }
            is IMAction.IMPushServer -> {
                val liveState = state.liveBean ?: return
                // The first-message fetch is skipped entirely, so none of its switch or number
                // messages change the state or show the bubble.
                if (action.actionType is IMAction.FetchFirstMessage) {
                    return
                }
                val switchMsgs = action.data.filter {
                    isAskAnswerSwitchMsg(it)
                }
                val numMsgs = action.data.filter {
                    isAskAnswerNumMsg(it)
                }
                val passMsgs = action.data.filter {
                    isAskPassMsg(it)
                }
                // 设置im开关状态
                switchMsgs.forEach {
                    if (!TextUtils.isEmpty(it.data?.taskServiceInfo)) {
                        try {
                            val switchJson = it.data?.taskServiceInfo?.run { JSONObject(this) }
                                    ?: return@forEach
                            // optInt returns 0 for a missing status, so {} closes the feature and
                            // {"status":1} opens it. Any other value leaves imSwitch unchanged but
                            // still refreshes the bar, and invalid JSON throws into the catch
                            // below.
                            val switchState = (switchJson as? JSONObject)?.optInt("status")
                                    ?: return@forEach
                            if (switchState == 1) {
                                imSwitch = AskSwitch.OPEN
                                liveStore?.dispatch(LiveAction.CommonbarUbcAction.AskAnswerBarShow)
                                liveStore?.dispatch(LiveAskAnswerPageAction.OpenAskAnswer)
                            } else if (switchState == 0) {
                                imSwitch = AskSwitch.CLOSE
                                liveStore?.dispatch(LiveAskAnswerPageAction.CloseAskAnswer)
                            }
                            notifyRefresh()
                        } catch (e: Exception) {
                            if (LiveSdkRuntime.isDebug()) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // 获取提问用户头像
                if (CollectionUtils.isEmpty(numMsgs)) {
                    return
                }
                val portraits = arrayListOf<String>()
                // portraits is emptied at the start of each number message, so only the list from
                // the last one reaches the bubble check; entries without a non-empty portrait are
                // dropped.
                numMsgs.forEach { msg ->
                    portraits.clear()
                    if (!TextUtils.isEmpty(msg.data?.taskServiceInfo)) {
                        try {
                            val switchJson = msg.data?.taskServiceInfo?.run { JSONObject(this) }
                                    ?: return@forEach
                            val portraitsArray = (switchJson as? JSONObject)?.optJSONArray("user_list")
                            portraitsArray?.let { array ->
                                val len = array.length()
                                for (i in 0 until len) {
                                    val item = array.optJSONObject(i) ?: continue
                                    val portrait = item.optString("portrait")
                                    if (TextUtils.isEmpty(portrait)) {
                                        continue
                                    }
                                    portraits.add(portrait)
                                }
                            }
                        } catch (e: Exception) {
                            if (LiveSdkRuntime.isDebug()) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // 显示问答气泡
                if (CollectionUtils.isEmpty(portraits)) {
                    return
                }
                // 引导开启、展示位置在更多列表中、当天还未展示过...
                if (liveState.isAskGuideOpen && isShowInMore() && hasShowGuideOnMore().not()) {
                    // askGuideShowTime is in seconds: with 30, liveState.enterTime must be more
                    // than 30000 ms ago. Otherwise nothing is shown and the day is not marked, so
                    // a later push can try again.
                    val isTimeOK =
                            System.currentTimeMillis() - liveState.enterTime > liveState.askGuideShowTime * 1000
                    // ... 进入直播间的时长大于引导展示时长
                    if (isTimeOK) {
                        markHasShowThisDay()
                        liveStore?.dispatch(QueryAskAction.ShowAskGuideAboveMore(portraits, moreBarView))
                    }
                }
            }
            is CoreAction.Detach -> {
                // Leaving the room drops any pushed switch, so needShow falls back to the server
                // flag.
                imSwitch = AskSwitch.INIT
            }
            is ConsultAction.ShowQuestionTipBubble -> {
                val text = action.text
                val delay = action.showDuration
                // The bubble is anchored to this item and dismissed after showDuration
                // milliseconds through postDelayed.
                LiveBubbleManager.getInstance().showBubble(this, text)
                postDelayed({
                    LiveBubbleManager.getInstance().dismissBubble()
                }, delay)
            }
            else -> {
            }
        }
    }

    /**
     * Compares the stored day of the month with today's. A key that was never written reads as 0,
     * which no DAY_OF_MONTH value (1 to 31) equals, so the first check returns false; a null
     * preference also gives false. Example: stored 14 on the 14th gives true.
     */
    private fun hasShowGuideOnMore(): Boolean {
        val lastShowDay = LiveSdkRuntime.getLiveContext().liveSharedPreference?.getInt(KEY_LAST_DAY_SHOW_ASK_GUIDE, 0)
        val curDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        return lastShowDay != null && curDay == lastShowDay
    }

    /**
     * Writes today's day-of-month number; nothing is written when the preference object is null.
     */
    private fun markHasShowThisDay() {
        val curDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        LiveSdkRuntime.getLiveContext().liveSharedPreference?.apply {
            putInt(KEY_LAST_DAY_SHOW_ASK_GUIDE, curDay)
        }
    }

    override fun getViewTitle(): String = "提问"

    override fun isForHFullScreenUse(): Boolean = false

    /**
     * 是否是问答 pass 类消息（serviceType 422）
     */
    private fun isAskPassMsg(msg: LiveMessageBean) = TextUtils.equals(107.toString(), msg.type)
            && msg.data != null
            && msg.data?.serviceType == 422

    /**
     * 是否是问答人数消息（serviceType 423）
     */
    private fun isAskAnswerNumMsg(msg: LiveMessageBean) = TextUtils.equals(107.toString(), msg.type)
            && msg.data != null
            && msg.data?.serviceType == 423

    /**
     * 是否是问答开关消息（serviceType 425）
     */
    private fun isAskAnswerSwitchMsg(msg: LiveMessageBean) = TextUtils.equals(107.toString(), msg.type)
            && msg.data != null
            && msg.data?.serviceType == 425

    companion object {
        private const val KEY_LAST_DAY_SHOW_ASK_GUIDE = "last_day_show_ask_above_more_guide"
    }
}
