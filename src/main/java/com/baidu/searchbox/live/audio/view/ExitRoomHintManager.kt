/*
 * Decides whether leaving an audio room needs a confirmation and, if so, builds the dialog that
 * fits the user's role and sends its button clicks to one listener. A caller checks
 * shouldShowDExitHintFDialog with the room info, then calls processExit with the user bean.
 * setOnClickListener must run before processExit, because the dialog callbacks read clickListener
 * when they are clicked. Roles are checked through AudioUserBeanUtil in a fixed priority: house
 * owner, host, on wheat, apply. Most branches also dispatch tracking actions to the store when a
 * popup is built and when a button is clicked.
 */
package com.baidu.searchbox.live.audio.view

import android.app.Activity
import android.content.DialogInterface
import com.baidu.live.arch.frame.Store
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.searchbox.live.audio.data.AudioRoomBean
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.audio.utils.AudioUserBeanUtil
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class ExitRoomHintManager {

    /**
     * Single receiver for every outcome; a later set replaces it, and while it is null clicks only
     * reach the store dispatches.
     */
    private var clickListener: OnClickListener? = null

    fun setOnClickListener(l: OnClickListener) {
        clickListener = l
    }

    /**
     * A liveBean status of 20 or 2 returns false before any role is checked, so even a house owner
     * gets false. Otherwise it is true when the login user holds any one of the four roles.
     */
    fun shouldShowDExitHintFDialog(roomInfo: AudioRoomBean?): Boolean {
        if (roomInfo?.liveBean?.status == 20 || roomInfo?.liveBean?.status == 2) {
            return false
        }
        val loginUserInfo = roomInfo?.loginUserInfo
        return AudioUserBeanUtil.isHouseOwner(loginUserInfo) ||
                AudioUserBeanUtil.isHost(loginUserInfo) ||
                AudioUserBeanUtil.isOnWheat(loginUserInfo) ||
                AudioUserBeanUtil.isApply(loginUserInfo)
    }

    /**
     * Builds at most one dialog. Owner and host with another host gets the leave-or-close dialog
     * (popup_A). Owner and host without another host gets the last-host dialog (popup_B). Owner
     * but not host gets leave-or-close. Host but not owner gets the has-another-host dialog when
     * another host exists, otherwise last-host. On wheat gets has-another-host. Apply gets
     * leave-cancel-apply. Any other role leaves dialog null, which ends in notShowDialog.
     */
    fun processExit(context: Activity, store: Store<LiveState>?, bean: AudioUserBean?) {
        var dialog: ConfirmDialog? = null

        if (AudioUserBeanUtil.isHouseOwner(bean)) {
            if (AudioUserBeanUtil.isHost(bean)) {
                // hasAnotherHost takes no argument, so its answer does not depend on the bean
                // passed in here.
                if (AudioUserBeanUtil.hasAnotherHost()) {
                    dialog = LeaveOrCloseHintDialog(context)
                    (dialog as LeaveOrCloseHintDialog).listener = object : LeaveOrCloseHintDialog.OnClickListener {
                        override fun onLeaveClick() {
                            store?.dispatch(LiveAction.AuidoCommonUbcAction.BtnClick("leavebtn_clk"))
                            clickListener?.onLeaveClick()
                        }

                        override fun onCloseCLick() {
                            store?.dispatch(LiveAction.AuidoCommonUbcAction.BtnClick("closebtn_A_clk"))
                            clickListener?.onCloseClick()
                        }
                    }
                    // PageDisplay is dispatched while the dialog is being built, before show, so
                    // it is recorded even when show later returns null.
                    store?.dispatch(LiveAction.AuidoCommonUbcAction.PageDisplay("popup_A_show"))
                } else {
                    dialog = LastHostHintDialog(context)
                    (dialog as LastHostHintDialog).listener = object : LastHostHintDialog.OnClickListener {
                        override fun onCloseCLick() {
                            store?.dispatch(LiveAction.AuidoCommonUbcAction.BtnClick("closebtn_B_clk"))
                            clickListener?.onCloseClick()
                        }

                        // Cancel is only tracked and is not forwarded to clickListener. The caller
                        // learns of it only through onDissmiss.
                        override fun onCancelClick() {
                            store?.dispatch(LiveAction.AuidoCommonUbcAction.BtnClick("cancelbtn_clk"))
                        }
                    }
                    store?.dispatch(LiveAction.AuidoCommonUbcAction.PageDisplay("popup_B_show"))
                }
            } else {
                dialog = LeaveOrCloseHintDialog(context)
                (dialog as LeaveOrCloseHintDialog).listener = object : LeaveOrCloseHintDialog.OnClickListener {
                    override fun onLeaveClick() {
                        store?.dispatch(LiveAction.AuidoCommonUbcAction.BtnClick("leavebtn_clk"))
                        clickListener?.onLeaveClick()
                    }

                    override fun onCloseCLick() {
                        store?.dispatch(LiveAction.AuidoCommonUbcAction.BtnClick("closebtn_A_clk"))
                        clickListener?.onCloseClick()
                    }
                }
                store?.dispatch(LiveAction.AuidoCommonUbcAction.PageDisplay("popup_A_show"))
            }
        } else if (AudioUserBeanUtil.isHost(bean)) {
            if (AudioUserBeanUtil.hasAnotherHost()) {
                // This branch and the on-wheat and apply branches dispatch no tracking actions.
                dialog = HasAnotherHostRoomHintDialog(context)
                (dialog as HasAnotherHostRoomHintDialog).listener = object : HasAnotherHostRoomHintDialog.OnClickListener {
                    override fun onLeaveClick() {
                        clickListener?.onLeaveClick()
                    }
                }
            } else {
                dialog = LastHostHintDialog(context)
                (dialog as LastHostHintDialog).listener = object : LastHostHintDialog.OnClickListener {
                    override fun onCloseCLick() {
                        store?.dispatch(LiveAction.AuidoCommonUbcAction.BtnClick("closebtn_B_clk"))
                        clickListener?.onCloseClick()
                    }

                    override fun onCancelClick() {
                        store?.dispatch(LiveAction.AuidoCommonUbcAction.BtnClick("cancelbtn_clk"))
                    }
                }
                store?.dispatch(LiveAction.AuidoCommonUbcAction.PageDisplay("popup_B_show"))
            }
        } else if (AudioUserBeanUtil.isOnWheat(bean)) {
            dialog = HasAnotherHostRoomHintDialog(context)
            (dialog as HasAnotherHostRoomHintDialog).listener = object : HasAnotherHostRoomHintDialog.OnClickListener {
                override fun onLeaveClick() {
                    clickListener?.onLeaveClick()
                }
            }
        } else if (AudioUserBeanUtil.isApply(bean)) {
            dialog = LeaveCancelApplyHintDialog(context)
            (dialog as LeaveCancelApplyHintDialog).listener = object : LeaveCancelApplyHintDialog.OnClickListener {
                override fun onLeaveClick() {
                    clickListener?.onLeaveClick()
                }
            }
        }

        if (dialog != null) {
            // Set before show so that every dismissal reports onDissmiss, whether it comes from a
            // button or from any other close path.
            dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    clickListener?.onDissmiss()
                }
            })
            // A null result from show is treated as not shown and falls through to notShowDialog.
            // The dismiss listener is already attached by then.
            val show = dialog.create().show()
            if (show != null) {
                return
            }
        }
        clickListener?.notShowDialog()
    }

    /**
     * notShowDialog covers both cases where no dialog is built and the case where show returns
     * null.
     */
    interface OnClickListener {
        fun onLeaveClick()
        fun onCloseClick()
        fun notShowDialog()
        fun onDissmiss()
    }
}
