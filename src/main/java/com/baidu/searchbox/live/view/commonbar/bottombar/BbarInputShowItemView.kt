/*
 * Bottom-bar input box that reacts to LiveState actions from liveStore and opens the comment
 * soft-input panel when tapped. render is the single entry point. ResSuccess shows the box, sets
 * whether commenting is allowed, installs the click listener and requests ban-word status. IM
 * pushes then update that status, while replay and back-to-live actions hide or restore the box
 * and toggle canClick. A tap passes canClick, then the optional nickname guide, then
 * openCommentInputPanel, which also needs hasAttach and canComment. The saved left margin,
 * hasAttach and hasReportUbcShow are per-room state that Detach resets.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.UserBanWordsStatusParams
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.CommonRoomAction
import com.baidu.searchbox.live.interfaces.service.LiveNickNameService
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastDoubleClickUtils
import com.baidu.searchbox.live.utils.LiveUtils
import org.json.JSONObject

/**
 * ======================================================================================
 * 底部栏输入框view
 * 依赖 [LiveState]
 * ======================================================================================
 */
class BbarInputShowItemView(context: Context) : BaseBarItemView(context) {

    companion object {
        const val LEFT_MARGIN_BACK_TO_LIVE_BTN_SHOW = 10F
        const val REQUEST_CODE_SHOW_NICK_NAME_GUIDE = 10001
    }

    /**
     * Holds the original left margin of mShowText, saved on the first BackToLive.SHOW. A value of
     * -1 means nothing is saved, so later SHOWs cannot overwrite the original with the 10dp value.
     */
    private var mShowTextLeftMargin = -1

    private lateinit var mShowText: TextView

    override fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.liveshow_bottom_bar_inputview, this, true)
    }

    override fun initViews() {
        mContainerView = findViewById<View>(R.id.liveshow_bottombar_inputview_layout) // hold住自己的view
        mShowText = findViewById<TextView>(R.id.liveshow_bottombar_inputshow_text)
        hideRightDivider()
    }

    override fun isForHFullScreenUse() = false

    override fun getType() = IBottomPriorityBar.BarType.LINE

    /**
     * Reads PRIORITY_CHAT from the room's bottomBarPriority map. A null liveBean, a null or empty
     * map, or a map without that key gives 100. For example, {PRIORITY_CHAT=40} gives 40, while
     * {PRIORITY_GIFT=40} gives 100.
     */
    override fun getPriority(): Long { return liveStore?.state?.liveBean?.let { liveinfo ->
        liveinfo.bottomBarPriority?.also {
            if(it.isNotEmpty()) return it["PRIORITY_CHAT"] ?: 100L
        }
        100L
    } ?: 100L }
    override fun getViewTitle() = "input"
    override fun needShow(state: LiveState) = true

    override fun getIconIdForMore() = 0

    override fun getClickEvent() {
    }

    override fun render(state: LiveState) {
        when (state.action) {
            is LiveAction.BackToLive.SHOW -> {
                //回到现场按钮出现时，调整输入框的位置
                val layoutParams = mShowText.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    if (mShowTextLeftMargin < 0) mShowTextLeftMargin = layoutParams.leftMargin
                    layoutParams.leftMargin = DeviceUtil.ScreenInfo.dp2px(context, LEFT_MARGIN_BACK_TO_LIVE_BTN_SHOW)
                    mShowText.requestLayout()
                }
            }
            is LiveAction.BackToLive.HIDE -> {
                val layoutParams = mShowText.layoutParams
                // Restore only when a margin was saved. Resetting it to -1 afterwards makes a
                // repeated HIDE or Detach a no-op.
                if (layoutParams is ViewGroup.MarginLayoutParams && mShowTextLeftMargin >= 0) {
                    layoutParams.leftMargin = mShowTextLeftMargin
                    mShowText.requestLayout()
                }
                mShowTextLeftMargin = -1
            }
            is LiveAction.CoreAction.ResSuccess -> {
                // Each successful room load reports an input-box exposure. It then works out
                // comment permission again from IM join ability and the chat-room service switch.
                setVisibility(View.VISIBLE)
                liveStore?.dispatch(LiveAction.CommonbarUbcAction.InputBoxShow)
                state.liveBean?.let { liveBean ->
                    changeCommentState(state.canJoinIM() && liveBean.isChatRoomServiceOpen())
                    // Runs after changeCommentState, so a server-provided tip replaces the default
                    // hint text. Without tips, the default text stays.
                    liveBean.liveImBean?.commentTips?.let {
                        mShowText.setText(it)
                    }
                    // Clears any ban state left from a previous room first. A fresh status is
                    // requested only when the ban service is open, and the anchor uid falls back
                    // to an empty string.
                    liveStore?.dispatch(LiveAction.LiveUserBanWordsStatus.UserBanWordsStatus(0))
                    if (liveBean.isBanUserServiceOpen()) {
                        liveStore?.dispatch(LiveAction.RequestAction(UserBanWordsStatusParams(liveBean.roomId, liveBean.anchorUserInfo?.uid
                                ?: "")))
                    }
                }
            }
            is LiveAction.Orientation -> {
                // Reports the exposure at most once per attach cycle when the screen switches to
                // horizontal full screen. The flag is cleared on Detach.
                if (state.screen == Screen.HFull && !hasReportUbcShow) {
                    liveStore?.dispatch(LiveAction.CommonbarUbcAction.InputBoxShow)
                    hasReportUbcShow = true
                }
            }
            is LiveAction.CoreAction.Detach -> {
                // Detach resets the per-room flags and restores the saved margin, the same way
                // HIDE does, so a reused view starts clean for the next room.
                hasAttach = false
                hasReportUbcShow = false
                canClick = true
                val layoutParams = mShowText.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams && mShowTextLeftMargin >= 0) {
                    layoutParams.leftMargin = mShowTextLeftMargin
                    mShowText.requestLayout()
                }
                mShowTextLeftMargin = -1
            }
            is LiveAction.CoreAction.Attach -> {
                hasAttach = true
            }
            is CommonRoomAction.OpenCommentInputPanel -> {
                openCommentInputPanel()
            }
            is LiveAction.IMAction.IMPushServer -> {
                if(state.liveBean == null) return
                val act = state.action as LiveAction.IMAction.IMPushServer
                // Pushes tagged with the FetchFirstMessage action type are not processed for ban
                // status.
                if(act.actionType is LiveAction.IMAction.FetchFirstMessage) {
                    return
                }
                act.data.filter {
                    isBanWordsSwitchMsg(it)
                }.forEach {
                    if (!TextUtils.isEmpty(it.data.taskServiceInfo)) {
                        // A malformed taskServiceInfo payload is caught here, and its stack trace
                        // is printed only in debug builds.
                        try {
                            val json = JSONObject(it.data.taskServiceInfo)
                            val banType = json.optInt("ban_type")
                            val status = json.optInt("status")
                            val targetUid = json.optString("uid")
                            if (LiveUtils.isSelfByUid(targetUid)) {
                                // Only pushes about the current user count. Status 0 lifts the
                                // ban, status 1 applies ban_type, and any other status is ignored.
                                if (status == 0) {
                                    liveStore?.dispatch(LiveAction.LiveUserBanWordsStatus.UserBanWordsStatus(0))
                                } else if (status == 1) {
                                    liveStore?.dispatch(LiveAction.LiveUserBanWordsStatus.UserBanWordsStatus(banType))
                                }
                            }
                        } catch (e: Exception) {
                            if (LiveSdkRuntime.isDebug()) e.printStackTrace()
                        }

                    }
                }
            }
            is LiveAction.GoodsCardSection.ClickReplay -> {
                // During a live broadcast, a goods-card replay makes the box INVISIBLE, keeping
                // its layout space. Taps stay blocked until GoodsCardSection.BackToLive.
                state.liveBean?.let { live ->
                    if (live.isInLive()) {
                        setVisibility(View.INVISIBLE)
                        canClick = false
                    }
                }
            }
            is LiveAction.GoodsCardSection.BackToLive -> {
                setVisibility(View.VISIBLE)
                canClick = true
            }
            is LiveAction.LiveAskAnswerPageAction.QuestionReplayClick -> {
                state.liveBean?.let { live ->
                    if (live.isInLive()) {
                        setVisibility(View.INVISIBLE)
                        canClick = false
                    }
                }
            }
            is LiveAction.LiveAskAnswerPageAction.QuestionJumpToLive -> {
                // Unlike QuestionReplayClick, this hides the box without checking isInLive.
                setVisibility(View.INVISIBLE)
                canClick = false
            }
            is LiveAction.LiveAskAnswerPageAction.QuestionBackToLiveClick ->{
                setVisibility(View.VISIBLE)
                canClick = true
            }
            is LiveAction.HighLightReplyAction.ShowBackToLiveDone -> {
                setVisibility(View.INVISIBLE)
                canClick = false
            }

        }
    }

    // 禁言开关消息：type 107，serviceType 430
    private fun isBanWordsSwitchMsg(msg: LiveMessageBean) =
            TextUtils.equals(107.toString(), msg.type)
                    && msg.data != null && msg.data.serviceType == 430

    private var canClick = true
    private var hasAttach = true
    private var hasReportUbcShow = false

    /**
     * initClieckListener installs this listener. canClick is false while a replay or question view
     * covers the live stream.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (!canClick) {
                return
            }
            showNickNameGuideIfNeedAndThen {
                openCommentInputPanel()
            }
        }
    }

    /**
     * With no Activity or no nickname service, the continuation runs at once. When the service
     * exists, this only shows the guide dialog with REQUEST_CODE_SHOW_NICK_NAME_GUIDE and does not
     * call andThen; the panel then opens through onShowNickNameGuideResponse.
     */
    private fun showNickNameGuideIfNeedAndThen(andThen: () -> Unit) {
        val activity = LiveUtils.getActivity(context)
        if (activity == null) {
            andThen()
            return
        }
        val service: LiveNickNameService? = ServiceManager.getService(LiveNickNameService.SERVICE_REFERENCE)
        if (service != null) {
            service.showNickNameGuideDialog(activity, LiveNickNameService.NICKNAME_DIALOG_TYPE_DISTRIBUTE, "meiti_zhibo", REQUEST_CODE_SHOW_NICK_NAME_GUIDE)
        } else {
            andThen()
        }
    }

    /**
     * Entry point for the nickname guide result. It still passes through the hasAttach,
     * double-click and canComment checks.
     */
    fun onShowNickNameGuideResponse() {
        openCommentInputPanel()
    }

    private fun openCommentInputPanel() {
        if (!hasAttach) {
            return
        }
        // canComment starts false, so taps do nothing until ResSuccess has enabled commenting.
        if (FastDoubleClickUtils.isFastDoubleClick() || !canComment) return
        // Asks for the soft keyboard with the bottom-bar source string, 0 and an empty
        // LiveMessageBean, then reports the click.
        liveStore?.dispatch(LiveAction.InputAction.RequestShowSoftInput(context.getString(R.string.liveshow_bottombar_softboart_source), 0, LiveMessageBean()))
        liveStore?.dispatch(LiveAction.CommonbarUbcAction.InputBoxClick)
    }

    private var canComment: Boolean = false

    /**
     * Besides storing the flag, it swaps the text colour and hint between the enabled and disabled
     * styles. It also installs the click listener again.
     */
    private fun changeCommentState(canComment: Boolean) {
        this.canComment = canComment
        if (canComment) {
            mShowText.setTextColor(context.resources.getColorStateList(R.color.liveshow_bottombar_input_textcolor_selector))
            mShowText.text = context.getString(R.string.liveshow_bottombar_inputbox_can_commment)
        } else {
            mShowText.setTextColor(context.resources.getColor(R.color.liveshow_white_transparent30))
            mShowText.text = context.getString(R.string.liveshow_bottombar_inputbox_cannot_commment)
        }
        initClieckListener()
    }

    private fun initClieckListener() {
        val parent = mContainerView.parent
        // Binding to the parent makes the whole bar slot tappable. setOnClickListener replaces any
        // earlier listener, so repeated calls do not stack.
        if (parent != null && parent is View) {
            parent.setOnClickListener(clickListener)
        } else {
            mContainerView.setOnClickListener(clickListener)
        }
    }
}
