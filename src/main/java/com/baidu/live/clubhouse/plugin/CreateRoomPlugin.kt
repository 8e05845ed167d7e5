/*
 * Runs the create-room flow on the shared ClubhouseState store. ShowCreateWindow opens a title
 * pop-up whose confirm dispatches SubmitOrder, and later CreateSuccess or CreateFailed states
 * either enter the new room or show the error. Leave and close dialogs become LeaveRoom and
 * CloseRoom actions, which call ClubhouseRoomManager and, on success, resubmit the remembered
 * title as a new order. Loading is shown and hidden only through ShowLoading and HideLoading
 * dispatches, which LoadingPlugin renders. onCreate must run before any dispatch can reach the
 * store, and onDestroy cancels the delayed show and dismisses open windows.
 */
package com.baidu.live.clubhouse.plugin

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.FrameStore
import com.baidu.live.arch.frame.FrameSubscriber
import com.baidu.live.arch.frame.FrameState
import com.baidu.live.clubhouse.ClubhouseActions
import com.baidu.live.clubhouse.ClubhouseNavigator
import com.baidu.live.clubhouse.ClubhouseRoomManager
import com.baidu.live.clubhouse.ClubhouseState
import com.baidu.live.clubhouse.callback.RoomActionCallback
import com.baidu.live.clubhouse.data.CreateRoomOrder
import com.baidu.live.clubhouse.data.bean.ClPositionBean
import com.baidu.live.clubhouse.data.bean.ClToastBean
import com.baidu.live.clubhouse.widget.CloseCreateClubDialog
import com.baidu.live.clubhouse.widget.CreateClubHousePopWindow
import com.baidu.live.clubhouse.widget.LeaveCreateClubDialog
import com.baidu.live.clubhouse.widget.LeaveOrCloseCreateClubDialog
import com.baidu.live.utils.MainHandler

class CreateRoomPlugin : AbsPlugin(), FrameSubscriber {
    /**
     * Null until onCreate, and every dispatch goes through ?., so actions sent before then are
     * dropped.
     */
    private var stateStore: FrameStore<ClubhouseState>? = null
    /**
     * Replaced on each showPopWindow call that is not blocked by a visible window; the listeners
     * and showRunnable read this field rather than a captured instance.
     */
    private var popWindow: CreateClubHousePopWindow? = null
    /**
     * Holds only the most recent leave or close dialog; a new one overwrites the reference without
     * dismissing the old one.
     */
    private var dialog : Dialog? = null
    /**
     * Last confirmed non-empty title. Successful LeaveRoom and CloseRoom calls reuse it for
     * ResubmitOrder, and while it is null no resubmit happens.
     */
    private var roomTitle : String? = null
    private val showRunnable = object : Runnable{
        override fun run() {
            popWindow?.showAtBottom()
        }
    }
    override fun subscribe(state: FrameState) {
        handleState(state as ClubhouseState)
    }

    override fun onCreate() {
        stateStore = manager.getStore<ClubhouseState>() as? FrameStore<ClubhouseState>
        stateStore?.subscribe(this)
    }

    fun showPopWindow() {
        // A pop-up already on screen blocks a second one; one that exists but is hidden is
        // replaced.
        if (popWindow?.isShowing == true) {
            return
        }
        popWindow = CreateClubHousePopWindow(context)
        popWindow?.setListener(object : CreateClubHousePopWindow.CreateClubListener {
            override fun onCancel() {
                popWindow?.dismiss()
            }

            override fun onConfirm(s: String?) {
                // TextUtils.isEmpty is true for both null and "", so the else branch only sees a
                // non-empty string and the null check just narrows the type.
                if (TextUtils.isEmpty(s)) {
                    stateStore?.dispatch(ClubhouseActions.ShowToast(ClToastBean("还没有输入房间标题哦")))
                } else if (s != null) {
                    roomTitle = s
                    // measuredHeight is read at confirm time, after the pop-up has been shown and
                    // measured.
                    stateStore?.dispatch(ClubhouseActions.SubmitOrder(CreateRoomOrder(s),
                        ClPositionBean(
                            80,
                            popWindow!!.contentView.measuredHeight,
                            0,
                            false
                        )
                    ))
                }
            }
        })
        // Any dismissal, whether cancel, CreateSuccess or onDestroy, ends in manager.finish().
        popWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                manager.finish()
            }
        })
        // The runnable reads popWindow when it runs, not when posted; onDestroy removes this
        // pending callback from the handler.
        MainHandler.getHandler().postDelayed(showRunnable,300)
    }

    fun handleState(state: ClubhouseState) {
        val action = state.action
        // Only state.action is examined; each branch matches one action class, and any other
        // action is ignored.
        if (action is ClubhouseActions.ShowCreateWindow) {
            showPopWindow()
        } else if (action is ClubhouseActions.CreateSuccess) {
            // Loading is hidden before the dismiss, because the dismiss listener calls
            // manager.finish().
            stateStore?.dispatch(ClubhouseActions.HideLoading())
            popWindow?.dismiss()
            ClubhouseNavigator().enterClubHouse(context, action.result.roomId)
        } else if (action is ClubhouseActions.CreateFailed) {
            // On failure only the loading is cleared and the message shown; the pop-up stays open,
            // so the title can be confirmed again.
            stateStore?.dispatch(ClubhouseActions.HideLoading())
            stateStore?.dispatch(ClubhouseActions.ShowToast(ClToastBean(action.message)))

        } else if (action is ClubhouseActions.ShowLeaveDialog) {
            // The right-button click dismisses the dialog and dispatches LeaveRoom for the same
            // room id, which comes back into handleState through the store.
            dialog = LeaveCreateClubDialog(context)
            (dialog as LeaveCreateClubDialog).setRightClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    dialog?.dismiss()
                    stateStore?.dispatch(ClubhouseActions.LeaveRoom(action.roomId))
                }
            })
            dialog?.show()
        } else if (action is ClubhouseActions.ShowCloseDialog) {
            dialog = CloseCreateClubDialog(context)
            (dialog as CloseCreateClubDialog).setRightClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    dialog?.dismiss()
                    stateStore?.dispatch(ClubhouseActions.CloseRoom(action.roomId))
                }
            })
            dialog?.show()
        } else if (action is ClubhouseActions.ShowLeaveOrCloseDialog) {
            // This dialog gets the room id and the store itself instead of a click listener from
            // this plugin.
            dialog = LeaveOrCloseCreateClubDialog(context)
            (dialog as LeaveOrCloseCreateClubDialog).showOptions(action.roomId, stateStore)
            dialog?.show()
        } else if (action is ClubhouseActions.LeaveRoom) {
            // A null or empty room id stops here with a toast, before any loading is shown.
            if (TextUtils.isEmpty(action.roomId)) {
                stateStore?.dispatch(ClubhouseActions.ShowToast(ClToastBean("roomid 为空")))
                return
            }
            stateStore?.dispatch(ClubhouseActions.ShowLoading("请稍后"))
            // Loading stays visible until one of the callbacks hides it.
            ClubhouseRoomManager.leaveRoom(action.roomId, object : RoomActionCallback{
                override fun onSuccess() {
                    stateStore?.dispatch(ClubhouseActions.HideLoading())
                    dialog?.dismiss()
                    // After leaving, the remembered title is resubmitted as a new order; with no
                    // title set, only the loading and dialog are cleared.
                    roomTitle?.let { stateStore?.dispatch( ClubhouseActions.ResubmitOrder(CreateRoomOrder(it))) }
                }

                override fun onError(code: Int?, errorMsg: String) {

                    stateStore?.dispatch(ClubhouseActions.HideLoading())
                    // error 1006006 closes the room instead of showing the message
                    if (code != null && code == 1006006) {
                        // CloseRoom comes back into this method, so loading is shown again and
                        // closeRoom is called for the same id.
                        stateStore?.dispatch(ClubhouseActions.CloseRoom(action.roomId))
                    } else {
                        stateStore?.dispatch(ClubhouseActions.ShowToast(ClToastBean(errorMsg)))
                    }
                }

            })
        } else if (action is ClubhouseActions.CloseRoom) {
            if (TextUtils.isEmpty(action.roomId)) {
                stateStore?.dispatch(ClubhouseActions.ShowToast(ClToastBean("roomid 为空")))
                return
            }
            stateStore?.dispatch(ClubhouseActions.ShowLoading("请稍后"))
            ClubhouseRoomManager.closeRoom(action.roomId, object : RoomActionCallback{
                override fun onSuccess() {
                    stateStore?.dispatch(ClubhouseActions.HideLoading())
                    // Same resubmit as after a leave, but this success path does not dismiss the
                    // dialog.
                    roomTitle?.let { stateStore?.dispatch( ClubhouseActions.ResubmitOrder(CreateRoomOrder(it))) }
                }

                override fun onError(code: Int?, errorMsg: String) {
                    stateStore?.dispatch(ClubhouseActions.HideLoading())
                    stateStore?.dispatch(ClubhouseActions.ShowToast(ClToastBean(errorMsg)))
                }

            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending runnable keeps showAtBottom from running after the plugin is
        // destroyed.
        MainHandler.getHandler().removeCallbacks(showRunnable)
        popWindow?.dismiss()
        dialog?.dismiss()
    }
}
