/*
 * Drives the audio room's person card and the mic actions started from it. subscribe reacts to
 * store actions: it creates the popup once and reuses it, refreshes it with the fetched info, and
 * re-runs a hand raise or its cancel when the login actions arrive. Each action method calls
 * ThorChatRoomManager or the ban request. On success it usually dismisses the card, shows a toast
 * and may dispatch a store action. On failure it shows the error and, for inviting and applying,
 * resets the card's state. The one popup is the state that all these callbacks share.
 */
package com.baidu.searchbox.live.audio.plugin

import android.view.View
import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.audio.data.CustomResultListenerImpl
import com.baidu.searchbox.live.audio.model.AudioRoomLiveNetCallback
import com.baidu.searchbox.live.audio.utils.AudioUserBeanUtil
import com.baidu.searchbox.live.audio.view.AudioPersonCardPopupWindow
import com.baidu.searchbox.live.audio.view.AudioRemindDialog
import com.baidu.searchbox.live.base.AbsLivePlugin
import com.baidu.searchbox.live.data.audioBanUserUrl
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import org.json.JSONObject

/**
 * The person card of the audio room: PersonCardInfoAction (the answer to FetchUserInfoParams)
 * shows it for the user, ClosePersonCardDialogAction closes it. PersonCardItemClickListener turns
 * the card's buttons into the calls below.
 */
class AudioPersonCardPlugin : AbsLivePlugin() {

    /**
     * Created on the first card and then reused. Only subscribe assigns it, and it stays null
     * until a card has been shown.
     */
    var audioPersonCardPopupWindow: AudioPersonCardPopupWindow? = null
        private set

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is AudioAction.PersonCardInfoAction -> {
                val info = action.audioPersonCardInfo ?: return
                // The click listener is bound only when the window is created, because the same
                // window serves every later card.
                if (audioPersonCardPopupWindow == null) {
                    audioPersonCardPopupWindow = AudioPersonCardPopupWindow(context).apply {
                        setListener(PersonCardItemClickListener(this@AudioPersonCardPlugin))
                    }
                }
                // Clears the flag that a successful inviteConnectWheat sets, before the next
                // user's info is shown.
                audioPersonCardPopupWindow?.isSendInvite = false
                audioPersonCardPopupWindow?.updateInfo(info)
                // A card that is already open is updated in place rather than shown a second time.
                if (audioPersonCardPopupWindow?.isShowing == false) {
                    audioPersonCardPopupWindow?.show()
                }
            }
            is AudioAction.ClosePersonCardDialogAction -> audioPersonCardPopupWindow?.dismiss()
            is ApplyWheatLogin -> applyWheat(AudioUserBeanUtil.getCurrentLoginUserInfo())
            is CancelApplyWheatLogin -> cancelApplyWheat(AudioUserBeanUtil.getCurrentLoginUserInfo())
            else -> {}
        }
    }

    /** Opens the user's own page through the room's router. */
    fun openPersonalPage(liveUserInfo: AudioUserBean?) {
        val scheme = liveUserInfo?.personalpageScheme
        // A missing or empty scheme does nothing and leaves the card open.
        if (!scheme.isNullOrEmpty()) {
            audioPersonCardPopupWindow?.dismiss()
            store?.dispatch(LiveAction.RouterAction(scheme))
        }
    }

    /**
     * Takes a user off the mic after a confirm: oneself (the only host cannot), or another user
     * (whose screen share ends with it).
     */
    fun removeToAudience(liveUserInfo: AudioUserBean?) {
        val dialog = AudioRemindDialog(context)
        if (AudioUserBeanUtil.isSelf(liveUserInfo)) {
            // A sole host cannot step down. The dialog only informs, with a single confirm button,
            // and its listener gets no plugin reference, unlike the listeners that remove someone.
            if (AudioUserBeanUtil.isHost() && !AudioUserBeanUtil.hasAnotherHost()) {
                dialog.setOnItemClickListener(RemoveToAudienceDialogListener(dialog))
                dialog.showDialog()
                dialog.tvCancel?.visibility = View.GONE
                dialog.line?.visibility = View.GONE
                dialog.setTitle("提示")
                dialog.setContent("你是房间的唯一主持人，不能回到听众席哦")
                dialog.tvConfirm?.text = "好的"
                return
            }
            dialog.setOnItemClickListener(RemoveToAudienceSelfListener(this, dialog))
            dialog.showDialog()
            dialog.setTitle("确定回到听众席吗")
            dialog.setContent("回到听众席后，将不能发言")
        } else if (AudioUserBeanUtil.isShareScreen(liveUserInfo)) {
            dialog.setOnItemClickListener(RemoveToAudienceUserAltListener(this, dialog, liveUserInfo))
            dialog.showDialog()
            dialog.tvTitle?.visibility = View.GONE
            dialog.setContent("${liveUserInfo?.userBean?.nickName}正在视频直播，请回听众席将断播")
        } else {
            dialog.setOnItemClickListener(RemoveToAudienceUserListener(this, dialog, liveUserInfo))
            dialog.showDialog()
            dialog.setTitle("确定请${liveUserInfo?.userBean?.nickName}回到听众席吗")
            dialog.setContent("回到听众席后，该用户将不能发言")
        }
    }

    /** Mutes or unmutes the user's mic (mikeStatus 0 is the open mic). */
    fun mute(liveUserInfo: AudioUserBean?) {
        val user = liveUserInfo?.userBean ?: return
        // The flag is true only for an open mic (0), so an open mic gets muted and any other
        // status gets unmuted. On failure the card stays open and the error is toasted.
        ThorChatRoomManager.instance.setUserMute(user, user.mikeStatus == 0, object : CustomResultListenerImpl<String>() {
            override fun success(result: String) {
                audioPersonCardPopupWindow?.dismiss()
            }

            override fun failed(errorCode: Long, errorMsg: String) {
                ToastUtils.show(errorMsg)
            }
        })
    }

    /** Silences the user in this room (the banned list's revoke is op 2). */
    fun noTalking(liveUserInfo: AudioUserBean?) {
        // Both the room id and the user's bdUK are needed. If either is missing, no request is
        // sent and nothing is shown.
        val roomId = AudioUserBeanUtil.getRoomInfo()?.liveBean?.roomId ?: return
        val uk = liveUserInfo?.userBean?.bdUK ?: return
        fetchData(audioBanUserUrl, mapOf("room_id" to roomId, "uk" to uk, "op" to "1"), object : AudioRoomLiveNetCallback<String>() {
            override fun onParseResponse(jsonObject: JSONObject, jsonStr: String): String = jsonStr

            override fun onResponse(res: NetResponse?, resData: String?) {
                // On success the ban is recorded on the passed bean itself. On failure the
                // server's errmsg is shown, or a fixed retry text when errmsg is empty.
                if (isSuccess()) {
                    liveUserInfo.isBan = true
                    audioPersonCardPopupWindow?.dismiss()
                    ToastUtils.show("禁言成功")
                } else {
                    ToastUtils.show(if (errmsg.isNullOrEmpty()) "禁言失败，请稍后重试" else errmsg)
                }
            }
        })
    }

    /** The host invites a listener onto the mic. */
    fun inviteConnectWheat(liveUserInfo: AudioUserBean?) {
        val user = liveUserInfo?.userBean ?: return
        // The card switches to its inviting state before the request. A failure puts it back to
        // the audience, not-on-mic state. A success sets isSendInvite, which subscribe clears for
        // the next card.
        audioPersonCardPopupWindow?.setInvitingState()
        ThorChatRoomManager.instance.sendUserRequest(user, object : CustomResultListenerImpl<String>() {
            override fun success(result: String) {
                audioPersonCardPopupWindow?.isSendInvite = true
                audioPersonCardPopupWindow?.dismiss()
                ToastUtils.show("邀请已发送")
            }

            override fun failed(errorCode: Long, errorMsg: String) {
                audioPersonCardPopupWindow?.openAudienceAndUnOnWheat()
                ToastUtils.show(errorMsg)
            }
        })
    }

    /** The host lets an applying listener onto the mic. */
    fun agreeApplyWheat(liveUserInfo: AudioUserBean?) {
        val user = liveUserInfo?.userBean ?: return
        ThorChatRoomManager.instance.setUserMicOn(user, true, object : CustomResultListenerImpl<String>() {
            override fun success(result: String) {
                audioPersonCardPopupWindow?.dismiss()
                ToastUtils.show(user.nickName + "上麦成功")
                // Dispatched only after the mic is opened, so the apply list is updated once the
                // listener is on.
                store?.dispatch(AudioAction.UpdateApplyListDialogAction())
            }

            override fun failed(errorCode: Long, errorMsg: String) {
                ToastUtils.show(errorMsg)
            }
        })
    }

    /** The user raises a hand (asks for the mic); logged-out users log in first. */
    fun applyWheat(liveUserInfo: AudioUserBean?) {
        // A logged-out user causes ApplyWheatLogin to be dispatched, and subscribe answers it by
        // calling applyWheat again, this time with the current login user's info.
        if (!AccountManager.isLogin()) {
            store?.dispatch(ApplyWheatLogin())
            return
        }
        // The card shows its applying state first. A failure returns it to the self audience
        // state. A success sets isOnApply to 1 on the bean and dispatches OnApplyStatusChange.
        audioPersonCardPopupWindow?.setApplyingState()
        ThorChatRoomManager.instance.fetchLinkList(object : CustomResultListenerImpl<String>() {
            override fun success(result: String) {
                liveUserInfo?.userBean?.isOnApply = 1
                audioPersonCardPopupWindow?.dismiss()
                ToastUtils.show("举手成功，戴上耳机发言更清晰哦")
                store?.dispatch(AudioAction.OnApplyStatusChange)
            }

            override fun failed(errorCode: Long, errorMsg: String) {
                audioPersonCardPopupWindow?.openAudienceSelfAndUnOnWheatAndUnApply()
                ToastUtils.show(errorMsg)
            }
        })
    }

    /** The user takes the raised hand back. */
    fun cancelApplyWheat(liveUserInfo: AudioUserBean?) {
        // This uses the same login detour as applyWheat, through CancelApplyWheatLogin. Unlike
        // applying, the card's state is not changed before the call, a failure only toasts a fixed
        // text, and a success sets isOnApply back to 0.
        if (!AccountManager.isLogin()) {
            store?.dispatch(CancelApplyWheatLogin())
            return
        }
        ThorChatRoomManager.instance.fetchAudienceList(object : CustomResultListenerImpl<String>() {
            override fun success(result: String) {
                liveUserInfo?.userBean?.isOnApply = 0
                audioPersonCardPopupWindow?.dismiss()
                ToastUtils.show("发言申请已取消")
                store?.dispatch(AudioAction.OnApplyStatusChange)
            }

            override fun failed(errorCode: Long, errorMsg: String) {
                ToastUtils.show("取消失败，请重试")
            }
        })
    }

    override fun onDestroy() {
        // The card is dismissed before the base teardown, so no card stays on screen after the
        // plugin is destroyed.
        audioPersonCardPopupWindow?.dismiss()
        super.onDestroy()
    }
}
