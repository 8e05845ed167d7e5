/*
 * Routes every tap on the audio person-card popup to the plugin. Some taps go straight to a plugin
 * method. Others first dispatch a tracking action to the plugin's store, then dispatch a request
 * action, open an AudioRemindDialog, or show a toast. The class keeps no state of its own: room
 * and user data come from IAudioBeanService, AudioUserBeanUtil and the store's state, and the
 * plugin supplies the store, context and popup. Each dialog gets its listener before showDialog,
 * and its texts and views are changed only after it is shown.
 */
package com.baidu.searchbox.live.audio.plugin

import android.graphics.Color
import android.view.View
import com.baidu.live.arch.ServiceManager2
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.AudioPersonCardInfo
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.audio.service.IAudioBeanService
import com.baidu.searchbox.live.audio.utils.AudioUserBeanUtil
import com.baidu.searchbox.live.audio.view.AudioPersonCardPopupWindow
import com.baidu.searchbox.live.audio.view.AudioRemindDialog
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils

/**
 * Holds only the plugin reference; each callback receives the card's user bean, which may be null.
 */
class PersonCardItemClickListener(private val plugin: AudioPersonCardPlugin): AudioPersonCardPopupWindow.OnItemClickListener {
    override fun onClickAvatar(liveUserInfo: AudioUserBean?) {
        // The string is this click's tracking key; avatar and home-page taps record different keys
        // but both open the same personal page.
        plugin.store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioPersonCardAvatar("headicon_clk"))
        plugin.openPersonalPage(liveUserInfo)
    }

    override fun onRemoveToAudience(liveUserInfo: AudioUserBean?) {
        plugin.removeToAudience(liveUserInfo)
    }

    /**
     * Toggles the host role of the card's user. Nothing happens if the room id or the target's
     * bdUK is null. If the target is already host, cancelling requires the operator to be host and
     * the target on the wheat. A screen-sharing target needs a confirm dialog first. Otherwise the
     * cancel is sent at once if another host exists, and a lone host only gets an info dialog.
     * Example: operator is host, target is host on the wheat, not sharing, hasAnotherHost false: a
     * one-button dialog is shown and no request is sent.
     */
    override fun setHost(liveUserInfo: AudioUserBean?) {
        plugin.store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioSetHost("set_host"))
        val beanService = ServiceManager2.getService(IAudioBeanService::class.java)
        val audioBean = beanService?.audioBean
        val showerUk = liveUserInfo?.userBean?.bdUK
        val roomId = audioBean?.liveBean?.roomId
        // roomId is read through audioBean, so a non-null roomId means audioBean is non-null and
        // the inner audioBean checks below hold.
        if (roomId != null && showerUk != null) {
            if (AudioUserBeanUtil.isHost(liveUserInfo)) {
             // 取消
                if (audioBean != null) {
                    audioBean.liveBean?.let { liveBean ->
                        if (AudioUserBeanUtil.isHost()) {
                            // 自己身份为主持人
                            if (AudioUserBeanUtil.isOnWheat(liveUserInfo)) {
                                // 麦上主持人
                                if (AudioUserBeanUtil.isShareScreen(liveUserInfo)) {
                                    // 本用户屏幕分享
                                    val audioRemindDialog = AudioRemindDialog(plugin.context)
                                    // The cancel request is sent only from onConfirm; onCancel
                                    // just closes the dialog and the role is kept.
                                    audioRemindDialog.setOnItemClickListener(object : AudioRemindDialog.OnItemClickListener {
                                        override fun onCancel() {
                                            audioRemindDialog.close()
                                        }

                                        override fun onConfirm() {
                                            audioRemindDialog.close()
                                            // Operation value "2" is sent on every cancel path,
                                            // and "1" on the set path below.
                                            plugin.store?.dispatch(LiveAction.RequestAction(AudioRoomParams.OperationHostParams(liveUserInfo?.userBean?.bdUK, "2", liveBean.roomId)))
                                        }
                                    })
                                    audioRemindDialog.showDialog()
                                    // Views are adjusted after showDialog, and each view reference
                                    // is null-safe, so a missing view is just skipped.
                                    audioRemindDialog.tvTitle?.visibility = View.GONE
                                    audioRemindDialog.setContent("${liveUserInfo?.userBean?.nickName}正在视频直播，取消主持身份将断播")
                                    audioRemindDialog.tvConfirm?.text = "确认取消"
                                } else {
                                    // With another host present, the cancel goes out directly with
                                    // no confirmation.
                                    if (AudioUserBeanUtil.hasAnotherHost()) {
                                        // 存在另一主持人
                                        plugin.store?.dispatch(LiveAction.RequestAction(AudioRoomParams.OperationHostParams(liveUserInfo?.userBean?.bdUK, "2", liveBean.roomId)))
                                    } else {
                                        // 不存在另一主持人
                                        val audioRemindDialog = AudioRemindDialog(plugin.context)
                                        audioRemindDialog.setOnItemClickListener(object : AudioRemindDialog.OnItemClickListener {
                                            override fun onCancel() {
                                                audioRemindDialog.close()
                                            }

                                            override fun onConfirm() {
                                                audioRemindDialog.close()
                                            }
                                        })
                                        // Hiding tvCancel and the divider leaves a single button,
                                        // whose confirm only closes the dialog.
                                        audioRemindDialog.showDialog()
                                        audioRemindDialog.tvCancel?.visibility = View.GONE
                                        audioRemindDialog.line?.visibility = View.GONE
                                        audioRemindDialog.setTitle("提示")
                                        audioRemindDialog.setContent("你是房间的唯一主持人，不能取消身份哦")
                                        audioRemindDialog.tvConfirm?.text = "好的"
                                    }
                                }
                            } else {
                                // toast弹出提醒
                                ToastUtils.show("${liveUserInfo?.userBean?.nickName}已经下麦")
                            }
                        } else {
                            // toast弹出提醒
                            ToastUtils.show("你已经不是主持人")
                        }
                    }
                }
            } else {
                // The target is not host: only a host operator may promote them; anyone else gets
                // a toast and no request.
                if (audioBean != null) {
                    audioBean.liveBean?.let { liveBean ->
                        if (AudioUserBeanUtil.isHost()) {
                            // 被设置者不为主持人、操作者为主持人
                            plugin.store?.dispatch(LiveAction.RequestAction(AudioRoomParams.OperationHostParams(liveUserInfo?.userBean?.bdUK, "1", liveBean.roomId)))
                        } else {
                            // toast弹出提醒
                            ToastUtils.show("你已经不是主持人")
                        }
                    }
                }
            }
        }
    }

    override fun onMute(liveUserInfo: AudioUserBean?) {
        plugin.mute(liveUserInfo)
    }

    /**
     * Records the tap, then branches on whether the target is already banned. A banned target gets
     * a one-button info dialog that points to the ban-management entry. Otherwise a two-button
     * dialog opens, and only its confirm calls plugin.noTalking, so no ban happens without
     * confirmation.
     */
    override fun onNoTalking(liveUserInfo: AudioUserBean?) {
        plugin.store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioTalkForbid("talk_forbid_clk"))
        if (AudioUserBeanUtil.isBan(liveUserInfo)) {
            val audioRemindDialog = AudioRemindDialog(plugin.context)
            audioRemindDialog.setOnItemClickListener(object : AudioRemindDialog.OnItemClickListener {
                override fun onCancel() {
                    audioRemindDialog.close()
                }

                override fun onConfirm() {
                    audioRemindDialog.close()
                }
            })
            audioRemindDialog.showDialog()
            audioRemindDialog.tvCancel?.visibility = View.GONE
            audioRemindDialog.line?.visibility = View.GONE
            audioRemindDialog.setTitle("该用户已经被禁言")
            audioRemindDialog.setContent("可在\"更多-禁言管理\"入口撤销禁言")
            audioRemindDialog.tvConfirm?.text = "该用户已经被禁言"
            // The confirm button of this info dialog is given a fixed dark text color.
            audioRemindDialog.tvConfirm?.setTextColor(Color.parseColor("#1F1F1F"))
        } else {
            val audioRemindDialog = AudioRemindDialog(plugin.context)
            audioRemindDialog.setOnItemClickListener(object : AudioRemindDialog.OnItemClickListener {
                override fun onCancel() {
                    audioRemindDialog.close()
                }

                override fun onConfirm() {
                    audioRemindDialog.close()
                    plugin.noTalking(liveUserInfo)
                }
            })
            audioRemindDialog.showDialog()
            audioRemindDialog.setTitle("确定将该用户禁言吗")
            audioRemindDialog.setContent("禁言后，该用户无法发送弹幕消息")
        }
    }

    /**
     * Dismisses the card, then builds a user-violation report from the room id, the target's cuid
     * and nickname, and the logged-in user's nickname and cuid. Any missing value becomes an empty
     * string, so the action is dispatched even with no room or user.
     */
    override fun onReport(liveUserInfo: AudioUserBean?) {
        plugin.audioPersonCardPopupWindow?.dismiss()
        plugin.store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioReport("reportbtn_clk"))
        val roomId: String = AudioUserBeanUtil.getRoomInfo()?.liveBean?.roomId ?: ""
        val mediaUid: String = liveUserInfo?.userBean?.cuid ?: ""
        val mediaUName: String = liveUserInfo?.userBean?.nickName ?: ""
        val myInfo: AudioUserBean? = AudioUserBeanUtil.getCurrentLoginUserInfo()
        val originUName: String = myInfo?.userBean?.nickName ?: ""
        val originUid: String = AudioUserBeanUtil.getCurrentLoginUserInfo()?.userBean?.cuid ?: ""
        val action = LiveAction.ViolationReportAction.RequestReportUserViolation(roomId, mediaUid, mediaUName, "", "msg", "msg", originUName, originUid, "live")
        plugin.store?.dispatch(action)
    }

    override fun onInviteConnectWheat(liveUserInfo: AudioUserBean?) {
        plugin.inviteConnectWheat(liveUserInfo)
    }

    override fun onAgreeApplyWheat(liveUserInfo: AudioUserBean?) {
        plugin.agreeApplyWheat(liveUserInfo)
    }

    /**
     * When not logged in, dispatches a bare Login action and stops. Otherwise the checks run in
     * order: the user's own ban flag in the store state, then the room-wide ban flag, then the
     * bean-level ban of the current user. A flag of 1 blocks, and a missing state counts as 0.
     * Only when all checks pass does the soft input open, prefilled for the target.
     */
    override fun onAtTa(liveUserInfo: AudioUserBean?) {
        if (!AccountManager.isLogin()) {
            plugin.store?.dispatch(object: LiveAction.Login {})
        } else {
            plugin.store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioAtClick("aite_clk"))
            val userBanStatus = plugin.store?.state?.liveBean?.audioExtraBean?.userBanStatus ?: 0
            val roomBanStatus = plugin.store?.state?.liveBean?.audioExtraBean?.roomBanStatus ?: 0
            if (userBanStatus == 1) {
                ToastUtils.show("你当前已被禁言")
            } else if (roomBanStatus == 1) {
                ToastUtils.show("主持人关闭了弹幕")
            } else if (!AudioUserBeanUtil.isBan(AudioUserBeanUtil.getCurrentLoginUserInfo())) {
                // The message carries the target's nickname and cuid with empty original text; the
                // input request adds the source string and 1.
                val message = LiveMessageBean().apply {
                    name = liveUserInfo?.userBean?.nickName
                    uid =  liveUserInfo?.userBean?.cuid
                    originMsgStr = ""
                }
                plugin.store?.dispatch(LiveAction.InputAction.RequestShowSoftInput(plugin.context.getString(R.string.liveshow_userlayer_ate_source), 1, message))
                // The card and apply dialogs are closed after the input request, so the input is
                // not left under them.
                plugin.store?.dispatch(AudioAction.ClosePersonCardDialogAction())
                plugin.store?.dispatch(AudioAction.CloseApplyDialogAction())
            } else {
                ToastUtils.show("你当前已被禁言")
            }
        }
    }

    override fun onHomePage(liveUserInfo: AudioUserBean?) {
        plugin.store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioHomePage("homepage_clk"))
        plugin.openPersonalPage(liveUserInfo)
    }

    /**
     * Requires login like onAtTa. follow_status 0 is treated as not-following, so it sends status
     * "1" with follow_clk. Any other value, including a null relationInfo, sends "0" with
     * unfollow_clk. Example: follow_status 0 gives status "1".
     */
    override fun onAttention(audioPersonCardInfo: AudioPersonCardInfo?) {
        if (!AccountManager.isLogin()) {
            plugin.store?.dispatch(object: LiveAction.Login {})
        } else {
            if (audioPersonCardInfo?.relationInfo?.follow_status == 0) {
                plugin.store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioFollowClick("follow_clk"))
            } else {
                plugin.store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioFollowClick("unfollow_clk"))
            }
            val roomId: String = AudioUserBeanUtil.getRoomInfo()?.liveBean?.roomId ?: ""
            val status: String = if (audioPersonCardInfo?.relationInfo?.follow_status == 0) "1" else "0"
            val followType: String = audioPersonCardInfo?.liveUserInfo?.followType ?: ""
            val mediaUid: String = audioPersonCardInfo?.liveUserInfo?.userBean?.bdUK ?: ""
            val thirdId: String = audioPersonCardInfo?.liveUserInfo?.thirdId ?: ""
            // The follow request uses the target's bdUK as mediaUid, whereas onReport uses cuid.
            plugin.store?.dispatch(LiveAction.RequestAction(AudioRoomParams.AudioFollowParams(roomId, status, followType, "media_audio", "", mediaUid, thirdId)))
        }
    }

    override fun onApplyWheat(liveUserInfo: AudioUserBean?) {
        plugin.applyWheat(liveUserInfo)
    }

    override fun onCancelApplyWheat(liveUserInfo: AudioUserBean?) {
        plugin.cancelApplyWheat(liveUserInfo)
    }
}
