/*
 * Creates the LiveDateChatManager with a listener that carries out each check of a date-chat
 * application against the LiveDateChatComponent, ending in the apply request. Several checks
 * report their result through component.checkSuccess, passing null, a Boolean or the chat user
 * info. Others open a dialog, dispatch a store request or call applyChatFail instead.
 */
package com.baidu.searchbox.live.date.component

import android.app.Activity
import com.baidu.live.utils.PermissionUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.date.chat.LiveDateChatListener
import com.baidu.searchbox.live.date.chat.LiveDateChatManager
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.rtc.BLPAVDateChatService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.ToastUtils

internal class DateChatManagerProvider(private val component: LiveDateChatComponent) :
    () -> LiveDateChatManager {

    override fun invoke(): LiveDateChatManager =
        LiveDateChatManager(object : LiveDateChatListener {

            override fun isAccountLogin() {
                if (AccountManager.isLogin()) {
                    component.checkSuccess(null)
                } else {
                    // A horizontal full screen is forced to portrait before the login action is
                    // dispatched. The application is then failed with code 1.
                    if (component.store?.getState()?.screen is Screen.HFull) {
                        component.store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                    }
                    component.store?.dispatch(object : LiveAction.Login {})
                    component.applyChatFail(1)
                }

            }

            override fun identityIegitimacy() {
                val anchorUid = component.store?.getState()?.liveBean?.anchorUserInfo?.uid
                val loginUid = component.store?.getState()?.liveBean?.loginUserInfo?.uid

                // If both uids are null they also compare equal, which takes the refusal branch
                // with fail code 11.
                if (anchorUid == loginUid) {
                    val text = component.getContext().getResources()
                        .getString(R.string.live_date_chat_anchor_cannot_chat_text)
                    ToastUtils.show(text)
                    component.applyChatFail(11)
                } else {
                    component.checkSuccess(null)
                }
            }

            override fun completeData() {
                component.showChooseGenderDialog()
            }

            override fun judgeUserType() {
                // Only isVerified == 1 passes the stored user info straight to checkSuccess.
                // Otherwise the user type is requested through the store.
                if (component.chatUserInfo?.isVerified == 1) {
                    component.chatUserInfo?.let { component.checkSuccess(it) }
                } else {
                    component.store?.dispatch(DateAction.Request.JudgeUserTypeAction)
                }

            }

            override fun verifyRealName() {
                component.showRealNameDialog()
            }

            override fun checkWhiteList() {
                // A missing chatUserInfo makes the comparison false, so checkSuccess gets false.
                component.checkSuccess(component.chatUserInfo?.isInWhitelist == 1)
            }

            override fun getDiscount() {
                // Free coupons minus usedDiscount: 3 with 1 used gives 2, so true; 2 with 2 used
                // gives 0, so false; no user info gives 0.
                val realFreeCoupon = component.chatUserInfo?.let { it.numFreeCoupon - component.usedDiscount } ?: 0
                component.checkSuccess(realFreeCoupon > 0)
            }

            override fun payReminder() {
                // The skip-reminder flag is kept per account uid. A missing preference store or an
                // unset flag shows the reminder dialog.
                if (LiveSdkRuntime.getLiveContext().getLiveSharedPreference()
                        ?.getBoolean("preference_key_do_not_remind_pay_" + AccountManager.getUid(), false) == true) {
                    component.payForChat()
                } else {
                    component.showPayRemindDialog()
                }

            }

            override fun checkPermission() {
                // The context must be an Activity or the cast throws. checkSuccess runs only when
                // no permission request had to be made.
                if (!PermissionUtils.requestPermissionsIfNeeded(component.getContext() as Activity, 625)) {
                    component.checkSuccess(null)
                }

            }

            override fun applyChat(type: Int) {
                // Two failures show the same plugin-error toast and stop before any request: the
                // RTC library did not load, or the beauty service is absent or not ready.
                val isLoaded: Boolean = LiveUtils.loadYYRtc(false)
                if (isLoaded) {
                    val beautyService = component.manager.getService(BLPAVDateChatService::class.java)
                    if (beautyService == null || !beautyService.isBeautyResourceReady()) {
                        val text = component.getContext().getResources()
                            .getString(R.string.live_date_chat_plugin_error_text)
                        ToastUtils.show(text)
                        return
                    }
                } else {
                    val text = component.getContext().getResources()
                        .getString(R.string.live_date_chat_plugin_error_text)
                    ToastUtils.show(text)
                    return
                }

                // Chat type 3 goes without beauty, all others with it
                val useBeauty = if (type != 3) "1" else "0"
                val liveBean = component.store?.getState()?.liveBean
                // A missing liveBean or date chat info ends the application silently, with no
                // toast.
                val dateChatInfo = liveBean?.getDateChatInfo() ?: return
                // Accepting an invite also sends mBlpavUser, while a plain application sends only
                // the room id, beauty flag and price.
                if (component.isChatInvite) {
                    component.store?.dispatch(
                        DateAction.ChatAction.AcceptInviteAction(
                            liveBean.getRoomId(), useBeauty, dateChatInfo.price, component.mBlpavUser
                        )
                    )
                } else {
                    component.store?.dispatch(
                        DateAction.ChatAction.ApplyAction(
                            liveBean.getRoomId(), useBeauty, dateChatInfo.price
                        )
                    )
                }

            }


        })
}
