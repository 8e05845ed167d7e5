/*
 * Keeps the date-room guest preview view in step with the live room state. The component
 * subscribes to the LiveStore when it is created. It reacts to these actions: video chat connect
 * and disconnect, remote stream changes, users leaving, IM chat connect and disconnect, and the
 * gift panel showing or hiding. Whatever the action, it then renders the state into the view.
 * Guest info is kept in two places, the view's mLeftUserInfo/mRightUserInfo and the state's
 * liveBean left/right guest info, and the handlers set or clear both. Seat order "1" maps to the
 * left guest and "2" to the right.
 */
package com.baidu.searchbox.live.date.component

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.livegift.GiftEvent
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveDateChatBean
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.date.component.view.LiveDatePeoplePreviewView
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.rtc.BLPAVChatAction
import org.json.JSONException

/**
 * Serves as both the UI component and the store subscriber, and all state handling goes through
 * subscribe.
 */
class LiveDatePeoplePreviewComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Set in onCreate and null before that. Every use is null-safe, so without a store the
     * handlers only update the view.
     */
    private var store: LiveStore? = null

    // 礼物面板是否正在显示
    private var giftShowPanelShow = false

    /**
     * The view copies store and manager when it is first accessed. If that happens before onCreate
     * has set store, the view keeps a null liveStore.
     */
    private val view: LiveDatePeoplePreviewView by lazy {
        LiveDatePeoplePreviewView(context).apply {
            liveStore = store
            componentArchManager = manager
        }
    }

    override fun getViewId(): Int = R.id.live_date_people_preview

    override fun onCreate() {
        // Gets the store from the manager and registers this component, so subscribe receives
        // every later state.
        store = getManager().getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View = view

    /**
     * Only one branch runs per action. view.render(state) runs afterwards in every case, so
     * rendering sees the flags and guest data the branch has just changed.
     */
    override fun subscribe(state: LiveState) {
        when {
            state.action is BLPAVChatAction.LiveDateVideoChatConnected -> {
                // Order "1" means the local user took the left seat. Left switches to chat style
                // unconditionally, and right does so only if its user info is already known.
                // Example: order "2" with mLeftUserInfo null gives a chatting right seat and a
                // plain left seat.
                when ((state.action as BLPAVChatAction.LiveDateVideoChatConnected).order) {
                    "1" -> {
                        view.isSelfDateChat = true
                        view.switchLeftGuestToChatStyle(true)
                        if (view.mRightUserInfo != null) {
                            view.switchRightGuestToChatStyle(true)
                        } else {
                            view.switchRightGuestToChatStyle(false)
                        }
                    }
                    "2" -> {
                        view.isSelfDateChat = true
                        view.switchRightGuestToChatStyle(true)
                        if (view.mLeftUserInfo != null) {
                            view.switchLeftGuestToChatStyle(true)
                        } else {
                            view.switchLeftGuestToChatStyle(false)
                        }
                    }
                    else -> {
                    }
                }
            }
            // The local user left the call. Both seats are reset and guest info is cleared in both
            // the view and the store, so the gift-height checks on the next IM connect start from
            // "no guests".
            state.action is BLPAVChatAction.LiveDateVideoChatDisConnected -> {
                view.isSelfDateChat = false
                view.switchRightGuestToChatStyle(false)
                view.switchLeftGuestToChatStyle(false)
                view.mRightUserInfo = null
                view.mLeftUserInfo = null
                store?.getState()?.liveBean?.leftGuestInfo = null
                store?.getState()?.liveBean?.rightGuestInfo = null
            }
            state.action is BLPAVChatAction.ReceivedStreamStateChangedAction -> {
                // Remembers the imuk of the remote stream for each seat, so a later UserLeaveRoom
                // without a seat order can still be matched to a seat.
                when ((state.action as BLPAVChatAction.ReceivedStreamStateChangedAction).stream.order) {
                    "1" -> {
                        view.leftImUk = (state.action as BLPAVChatAction.ReceivedStreamStateChangedAction).stream.imuk
                        view.switchLeftGuestToChatStyle(true)
                    }
                    "2" -> {
                        view.rightImUk = (state.action as BLPAVChatAction.ReceivedStreamStateChangedAction).stream.imuk
                        view.switchRightGuestToChatStyle(true)
                    }

                    else -> {
                    }
                }

            }
            // A leave event that carries a seat order clears that seat. With any other order, the
            // leaving user's imuk decides which seat, if any, is cleared.
            state.action is BLPAVChatAction.UserLeaveRoom ->
                when ((state.action as BLPAVChatAction.UserLeaveRoom).order) {
                    "1" -> {
                        view.switchLeftGuestToChatStyle(false)
                        view.mLeftUserInfo = null
                        store?.getState()?.liveBean?.leftGuestInfo = null;
                        view.leftImUk = ""
                    }
                    "2" -> {
                        view.switchRightGuestToChatStyle(false)
                        view.mRightUserInfo = null
                        store?.getState()?.liveBean?.rightGuestInfo = null;
                        view.rightImUk = ""
                    }
                    else -> {
                        // 离开房间时，按 imuk 判断离开的是否为连麦嘉宾
                        if (!TextUtils.isEmpty(view.leftImUk) && TextUtils.equals((state.action as BLPAVChatAction.UserLeaveRoom).imuk, view.leftImUk)) {
                            view.switchLeftGuestToChatStyle(false)
                            view.mLeftUserInfo = null
                            store?.getState()?.liveBean?.leftGuestInfo = null;
                            view.leftImUk = ""
                        } else if (!TextUtils.isEmpty(view.rightImUk) && TextUtils.equals((state.action as BLPAVChatAction.UserLeaveRoom).imuk, view.rightImUk)) {
                            view.switchRightGuestToChatStyle(false)
                            view.mRightUserInfo = null
                            store?.getState()?.liveBean?.rightGuestInfo = null;
                            view.rightImUk = ""
                        }
                    }
                }

            state.action is DateAction.IMAction.DateIMChatConnect -> {
                val json = (state.action as DateAction.IMAction.DateIMChatConnect).json
                if (json != null) {
                    try {
                        // optBoolean yields false when the key is absent, so no follow-status
                        // request is sent in that case.
                        view.isFollowStatusCallback = json.optBoolean("is_callback")

                        val leftGuest = LiveDateChatBean.UserInfo.loadFromJson(json.optJSONObject("left_user"))
                        val rightGuest = LiveDateChatBean.UserInfo.loadFromJson(json.optJSONObject("right_user"))

                        // The view is updated first. The store still holds the previous guests
                        // until the gift-height check below has read them.
                        view.updateLeftGuest(leftGuest, false)
                        view.updateRightGuest(rightGuest, false)
                        if (view.isFollowStatusCallback) { // 表征是回调的，发起一次是否关注获取请求
                            // A missing guest is passed as an empty user id, so the request always
                            // carries both slots.
                            store?.dispatch(DateAction.Request.GetGuestFollowStatusAction(leftGuest?.userId ?: "", rightGuest?.userId ?: ""))
                        }
                        // 礼物面板显示时，嘉宾从无到有则刷新礼物区域的大小
                        val fire = if (giftShowPanelShow) {
                            // This reads the guests stored before this message. Example: the panel
                            // is shown, the store has no guests, and the JSON brings a left guest,
                            // so fire is true. If the store already had any guest, fire is false.
                            if (store?.getState()?.liveBean?.leftGuestInfo != null || store?.getState()?.liveBean?.rightGuestInfo != null) {
                                false
                            } else {
                                leftGuest != null || rightGuest != null
                            }
                        } else {
                            false
                        }
                        // 更新嘉宾信息
                        store?.getState()?.liveBean?.leftGuestInfo = leftGuest
                        store?.getState()?.liveBean?.rightGuestInfo = rightGuest
                        // Dispatched only after the store holds the new guests, so whatever
                        // handles the refresh sees the current guest info.
                        if (fire) {
                            store?.dispatch(DateAction.LiveDateChatRefreshGiftHeight)
                        }
                    } catch (e: JSONException) {
                    }
                }
            }
            state.action is DateAction.IMAction.DateIMChatDisConnect -> {
                val json = (state.action as DateAction.IMAction.DateIMChatDisConnect).json
                if (json != null) {
                    try {
                        view.isFollowStatusCallback = json.optBoolean("is_callback")

                        val leftGuest = LiveDateChatBean.UserInfo.loadFromJson(json.optJSONObject("left_user"))
                        val rightGuest = LiveDateChatBean.UserInfo.loadFromJson(json.optJSONObject("right_user"))

                        view.updateLeftGuest(leftGuest, false)
                        view.updateRightGuest(rightGuest, false)
                        if (view.isFollowStatusCallback) { // 表征是回调的，发起一次是否关注获取请求
                            store?.dispatch(DateAction.Request.GetGuestFollowStatusAction(leftGuest?.userId ?: "", rightGuest?.userId ?: ""))
                        }
                        // 礼物面板显示时，嘉宾从有到无则刷新礼物区域的大小
                        val fire = if (giftShowPanelShow) {
                            // The mirror of the connect case. Example: the panel is shown, the
                            // store had a right guest, and the JSON has neither guest, so fire is
                            // true. If either guest remains, fire is false.
                            if (store?.getState()?.liveBean?.leftGuestInfo != null || store?.getState()?.liveBean?.rightGuestInfo != null) {
                                leftGuest == null && rightGuest == null
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                        // 更新嘉宾信息
                        store?.getState()?.liveBean?.leftGuestInfo = leftGuest
                        store?.getState()?.liveBean?.rightGuestInfo = rightGuest
                        if (fire) {
                            store?.dispatch(DateAction.LiveDateChatRefreshGiftHeight)
                        }
                    } catch (e: JSONException) {
                    }
                }
            }
            state.action is GiftEvent.GiftPanelShow -> {
                // Only this flag and its reset below let the IM handlers decide whether to refresh
                // the gift area height.
                giftShowPanelShow = true
            }
            state.action is GiftEvent.PanelHide -> {
                giftShowPanelShow = false

            }
        }
        // Runs after every action, including ones no branch handles.
        view.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view's data before unsubscribing from the store.
        view.clearData()
        store?.unsubscribe(this)
    }
}
