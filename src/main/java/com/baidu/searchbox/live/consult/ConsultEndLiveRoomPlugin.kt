/*
 * Shows an end-of-live reminder popup that offers to follow the anchor and, in consult rooms, a
 * one-to-one consult card loaded from the consult list request. The plugin subscribes to the
 * shared store in onCreate. An IM push of type 107 with serviceType 202 starts the flow: either
 * the reminder shows after one second, or a consult list request is sent first and its success or
 * error result then shows it. The fetched response is kept in mCurrentBindData, which the show
 * logic, the follow updates and the view's button callbacks all share; it is cleared on Detach.
 * Showing goes through PopupExclusionManagerMap so that it is ordered with other live-home popups.
 * Orientation changes, room close and detach dismiss it.
 */
package com.baidu.searchbox.live.consult

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.paylink.ConsultAction
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListParams
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListResp
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.FastDoubleClickUtils
import com.baidu.searchbox.live.utils.WeakHandler
import com.baidu.searchbox.live.view.ConsultEndLiveRoomView
import com.baidu.searchbox.live.view.LiveFollowView
import com.baidu.searchbox.live.widget.LivePopupWindow

class ConsultEndLiveRoomPlugin : AbsPlugin(), Subscriber<LiveState>, WeakHandler.IWeakHandleMsg {

    /**
     * Set in onCreate and unsubscribed in onDestroy. Every read goes through it as nullable, so
     * calls made before onCreate do nothing.
     */
    var store: Store<LiveState>? = null

    /**
     * Created once in onCreate. Its content view is the lazy view, which is set again on each
     * show.
     */
    private var popWindow: LivePopupWindow? = null

    /**
     * Consult list response bound to the reminder. Null means there is no consult card, which
     * changes both whether the reminder shows and what a follow does.
     */
    private var mCurrentBindData: LiveConsultListResp? = null

    override fun onCreate() {
        store = getManager().getStore()
        store?.subscribe(this)

        popWindow = LivePopupWindow()
        popWindow?.setFocusable(true)
        popWindow?.setTouchable(true)
        popWindow?.setOutsideTouchable(true)
        popWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Removing the entry on dismiss frees the "live_home" exclusion slot registered in
        // showEndLiveRemind, whatever closed the popup.
        popWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_CONSULT_ENDLIVE_REMIND)
            }
        })


    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.IMAction.IMPushServer -> {
                // An entry matches only when its type is "107", its data has serviceType 202 and
                // its taskServiceInfo is non-null.
                action.data.forEach { imPushServerResponseData ->
                    if (imPushServerResponseData != null &&
                        TextUtils.equals(107.toString(), imPushServerResponseData.type)
                        && imPushServerResponseData.data != null && imPushServerResponseData.data.serviceType == 202
                        && imPushServerResponseData.data.taskServiceInfo != null
                    ) {
                        // This return sits inside the inline forEach lambda, so it leaves
                        // subscribe itself and no later entry of a first-message fetch is checked.
                        if (action.actionType is LiveAction.IMAction.FetchFirstMessage) {
                            return
                        }
                        val state = store?.getState()
                        val liveBean = state?.liveBean
                        val isConsult = liveBean?.isCousultLiveOpen() ?: false
                        // Outside consult rooms no list request is made. The reminder shows after
                        // 1000 ms if the state still has a liveBean then, and the return ends
                        // subscribe after the first matching entry.
                        if (!isConsult) {
                            weakHandler.postDelayed({
                                val store = store
                                val state = store?.getState()
                                if (state != null && state.liveBean != null) {
                                    showEndLiveRemind()
                                }
                            }, 1000)
                            return
                        }

                        // In consult rooms the delayed task requests the list with the room id and
                        // source ONE_TO_ONE_REQUEST_SOURCE. The answer comes back as
                        // ConsultListResultSuccess or ConsultListResultError.
                        try {
                            weakHandler.postDelayed({
                                store?.getState()?.liveBean?.let {
                                    store?.dispatch(
                                        LiveAction.RequestAction(
                                            LiveConsultListParams.ConsultListParams(
                                                it.roomId,
                                                ONE_TO_ONE_REQUEST_SOURCE,
                                                1
                                            )
                                        )
                                    )
                                }
                            }, 1000)
                        } catch (e: Exception) {
                        }
                    } else {
                        // An entry that does not match is skipped, and later entries in the same
                        // push are still checked.
                        return@forEach
                    }
                }
            }
            is ConsultAction.ConsultListResultSuccess -> {
                // Only responses tagged with this plugin's source are bound, so list requests from
                // other features do not replace the card.
                if (ONE_TO_ONE_REQUEST_SOURCE == action.source) {
                    mCurrentBindData = action.liveConsultListResp
                    showEndLiveRemind()
                }
            }
            is ConsultAction.ConsultListResultError -> {
                // Any list error shows the reminder, whatever its source, using whatever
                // mCurrentBindData holds at that moment.
                showEndLiveRemind()
            }
            is LiveAction.FollowAction.Result -> {
                // Result and Error both carry the original Follow action. Its id is compared with
                // the anchor's followId, so follows of other users are ignored.
                val followId = store?.getState()?.liveBean?.anchorUserInfo?.followId
                if (followId == action.action.id) {
                    updateFollowed(action.action.isFollow, state.liveBean)
                }
            }
            is LiveAction.FollowAction.Error -> {
                val followId = store?.getState()?.liveBean?.anchorUserInfo?.followId
                if (followId == action.action.id) {
                    updateFollowed(action.action.isFollow, state.liveBean)
                }
            }
            is LiveAction.Intercept -> {
                // The intercepted Follow updates the popup while the request is dispatched, before
                // Result or Error arrive.
                when (action) {
                    is LiveAction.FollowAction.Follow -> {
                        val followId = store?.getState()?.liveBean?.anchorUserInfo?.followId
                        if (followId == action.id) {
                            updateFollowed(action.isFollow, state.liveBean)
                        }
                    }
                }
            }
            is LiveAction.Orientation -> {
                dismissEndLivePop()
            }
            is LiveAction.CoreAction.Detach -> {
                mCurrentBindData = null
                dismissEndLivePop()
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                dismissEndLivePop()
            }
        }
    }

    /**
     * 更新关注状态
     */
    private fun updateFollowed(isFollowed: Boolean, liveBean: LiveBean?) {
        // For example, following with no consult card leaves nothing to offer, so the popup
        // closes. With a card, or on unfollow, only the follow button changes.
        if (isFollowed && mCurrentBindData == null) {
            dismissEndLivePop()
        } else {
            view.updateSimpleFollowStatus(isFollowed, liveBean)
        }
    }

    private fun showEndLiveRemind() {
        // The checks run in this order: the user is logged in; the user is not followed, or the
        // room is a consult room with bound data; the context is an Activity that is not
        // finishing; the popup is not already showing.
        if (!AccountManager.isLogin()) return
        val state = store?.getState()
        val liveBean = state?.liveBean
        val isFollowed = liveBean?.liveRelationInfo?.followStatus == 1
        val isConsult = store?.getState()?.liveBean?.isCousultLiveOpen ?: false
        // For example, a followed viewer in a consult room with a bound response still sees the
        // card, while a followed viewer anywhere else gets nothing.
        if (isFollowed && (!isConsult || mCurrentBindData == null)) return
        val activity = context as? Activity
        if (activity == null || activity.isFinishing) return
        if (popWindow?.isShowing == true) return
        val screen: Screen? = store?.getState()?.screen
        // HFull selects the full-screen resources and the right-side placement used later in
        // onShow.
        val isHFull = screen == Screen.HFull
        view.updateRes(isHFull)
        view.bindEndLiveRemindData(isFollowed, mCurrentBindData, store?.getState()?.liveBean)
        popWindow?.setContentView(view)
        // The popup is not shown here. The exclusion manager calls onShow when it grants the slot,
        // or onBreaked otherwise, so state can change in between.
        PopupExclusionManagerMap.getInstance().addPopup(
            "live_home",
            object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_CONSULT_ENDLIVE_REMIND,
                13,
                false,
                true,
                false,
                System.currentTimeMillis()
            ) {
                override fun onShow(haveWaited: Boolean) {
                    val activity = context as? Activity
                    if (activity?.isFinishing == true) {
                        return
                    }
                    // Only the full-screen variant schedules the close message, 10000 ms after
                    // showing; handleMsg then dismisses the popup.
                    if (isHFull) {
                        popWindow?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        popWindow?.setWidth(DeviceUtil.ScreenInfo.dp2px(context, 394f))
                        popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
                        popWindow?.showAtLocation(
                            (context as? Activity)?.window?.decorView,
                            Gravity.BOTTOM or Gravity.RIGHT,
                            0,
                            DeviceUtil.ScreenInfo.dp2px(context, 56F)
                        )
                        weakHandler.sendEmptyMessageDelayed(MSG_CONSULT_CLOSE_ENDLIVE_REMIND, 10000)
                    } else {
                        popWindow?.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        popWindow?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
                        popWindow?.showAtLocation(
                            (context as? Activity)?.window?.decorView,
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                            0,
                            0
                        )
                    }
                    val bean = store?.getState()?.liveBean
                    // The follow-button show event reads the follow status again from the current
                    // state rather than using the captured isFollowed.
                    store?.dispatch(
                        LiveAction.FollowBtnUbcAction.FollowBtnShow(
                            bean?.anchorUserInfo?.uid ?: "",
                            bean?.liveRelationInfo?.followStatus == 1,
                            3
                        )
                    )
                    // "focusbtn" marks that the follow part was shown and "one" marks the consult
                    // card; both can be dispatched for a single show.
                    if (!isFollowed) {
                        store?.dispatch(LiveUbcExtAction.ShowConsultLiveEndLiveRemind("focusbtn"))
                    }
                    if (isConsult && mCurrentBindData != null) {
                        store?.dispatch(LiveUbcExtAction.ShowConsultLiveEndLiveRemind("one"))
                    }
                }

                override fun onBreaked() {
                    dismissEndLivePop()
                }
            }
        )
    }

    fun dismissEndLivePop() {
        if (popWindow?.isShowing == true) {
            popWindow?.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the animation style and calling update while paused makes a later dismissal run
        // without animation. This is skipped on the device that isHuaWeiMate9 matches.
        if (popWindow?.isShowing == true && !DeviceUtil.OSInfo.isHuaWeiMate9()) {
            popWindow?.animationStyle = 0
            popWindow?.update()
        }
    }

    /**
     * Dismisses the popup on any configuration change, the same as for LiveAction.Orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        dismissEndLivePop()
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    /**
     * Handed to the view during its lazy initialization.
     */
    private val clickLister = object : LiveFollowView.OnClickListener {
        override fun onClickFollow() {
            val fromType = store?.getState()?.liveBean?.anchorUserInfo?.followId ?: ""
            val fromExt = store?.getState()?.liveBean?.anchorUserInfo?.followType ?: ""
            val thirdUk = store?.getState()?.liveBean?.anchorUserInfo?.uk ?: ""
            // isFollowed reads the view's current button state, so the dispatched Follow asks for
            // the opposite state, while the click event reports the state from before the click.
            val isFollowed = isFollowed()
            store?.dispatch(LiveAction.FollowAction.Follow(fromType, thirdUk, fromExt, !isFollowed))
            if (store != null) {
                val uId = store?.getState()?.liveBean?.anchorUserInfo?.uid ?: ""
                store?.dispatch(
                    LiveAction.FollowBtnUbcAction.FollowBtnClick(
                        uId,
                        isFollowed,
                        3
                    )
                )
            }

            store?.dispatch(LiveUbcExtAction.ClickConsultLiveEndLiveRemind("focusbtn"))
        }

        override fun onClickAvatar() {
            store?.getState()?.liveBean?.anchorUserInfo?.let {
                store?.dispatch(LiveAction.ForwardAction.PersonalDetail(it.homePage))
            }
        }

        override fun onFollowSuccess() {
        }
    }

    /**
     * Created on first access, which is the first call to showEndLiveRemind, updateFollowed or
     * isFollowed; context must be available at that point.
     */
    private val view: ConsultEndLiveRoomView by lazy {
        ConsultEndLiveRoomView(context).apply {
            setListener(clickLister)
            setEndLiveRoomViewListener(object : ConsultEndLiveRoomView.IConsultEndLiveRoomListener {
                override fun onClosed() {
                    dismissEndLivePop()
                }

                override fun onBookActionDone() {
                    // Fast repeated taps are dropped before any routing or logging happens.
                    if (FastDoubleClickUtils.isFastDoubleClick()) {
                        return
                    }
                    // Routes only when a non-empty goods scheme is bound; the click event is sent
                    // either way.
                    mCurrentBindData?.goodsInfo?.scheme?.let {
                        if (!TextUtils.isEmpty(it)) {
                            store?.dispatch(
                                LiveAction.RouterAction(it)
                            )
                        }
                    }
                    store?.dispatch(
                        LiveUbcExtAction.ClickConsultLiveEndLiveRemind(
                            "one"
                        )
                    )
                }

                override fun onMoreActionDone() {
                    if (FastDoubleClickUtils.isFastDoubleClick()) {
                        return
                    }
                    // Works the same way as the book action, but uses moreSchema.
                    mCurrentBindData?.moreSchema?.let {
                        if (!TextUtils.isEmpty(it)) {
                            store?.dispatch(
                                LiveAction.RouterAction(it)
                            )
                        }
                    }
                    store?.dispatch(
                        LiveUbcExtAction.ClickConsultLiveEndLiveRemind(
                            "one"
                        )
                    )
                }
            })
        }
    }

    /**
     * Delayed show tasks and the auto-close message run on this handler, which gets this plugin as
     * its message target.
     */
    private val weakHandler: WeakHandler = WeakHandler(this)

    /**
     * Message 1 shows the reminder and message 2 dismisses it.
     */
    override fun handleMsg(msg: Message?) {
        if (msg?.what == MSG_CONSULT_SHOW_ENDLIVE_REMIND) {
            showEndLiveRemind()
        } else if (msg?.what == MSG_CONSULT_CLOSE_ENDLIVE_REMIND) {
            dismissEndLivePop()
        }
    }

    /**
     * Reads from the lazy view, creating it if it does not exist yet.
     */
    fun isFollowed() : Boolean {
      return view.isFollowed()
    }

    companion object {
        private const val MSG_CONSULT_SHOW_ENDLIVE_REMIND = 1
        private const val MSG_CONSULT_CLOSE_ENDLIVE_REMIND = 2
        /**
         * Public so that the list request and its result can be matched by this source tag.
         */
        const val ONE_TO_ONE_REQUEST_SOURCE = "endlive_remind"
    }


}
