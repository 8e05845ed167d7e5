/*
 * Runs the room manager's mute flow: it listens to the live state store, shows a mute-type
 * selector popup when a SilentTypeSelectorShow action arrives, and closes that popup when the
 * orientation changes. Picking a type in the popup opens a confirm dialog whose message depends on
 * the type and on the display name of the state's userBean. Confirming dispatches a RequestAction
 * holding SilentParams built from the current state. onCreate must run first, because it sets
 * store and popWindow; onDestroy unsubscribes and dismisses the popup.
 */
package com.baidu.searchbox.live.roommanager

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.searchbox.live.data.SilentParams
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R

class LiveRoomManagerPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Stays null until onCreate, so every use goes through a safe call.
     */
    var store: Store<LiveState>? = null

    private var popWindow: LiveMuteTypeSelectorPopups? = null

    override fun onCreate() {
        super.onCreate()
        // Subscribing here makes the store call subscribe(state) on each state change.
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
        // The lambda runs with the MuteTypeData the user picked in the popup.
        popWindow = LiveMuteTypeSelectorPopups(context) { silentType ->
            if (LiveSdkRuntime.isDebug()) {
                Log.d(">>>>>>", "${silentType.text}:${silentType.type}")
            }
            // Any other type, such as TYPE_CANCEL (4), matches no branch, so the dialog message
            // stays an empty string.
            var tipString = ""
            val userBean = store?.state?.userBean
            if (silentType.type == MuteTypeData.TYPE_THIS_TIME) {
                tipString = String.format(context.resources.getString(R.string.liveshow_silent_this_time_tip),
                    userBean?.displayName)
            } else if (silentType.type == MuteTypeData.TYPE_THIS_WEEK) {
                tipString = String.format(context.resources.getString(R.string.liveshow_silent_this_week_tip),
                    userBean?.displayName)
            } else if (silentType.type == MuteTypeData.TYPE_THIS_ALWAYS) {
                tipString = String.format(context.resources.getString(R.string.liveshow_silent_always_tip),
                    userBean?.displayName)
            }
            // context must be an Activity here, or the cast throws when a type is picked.
            val confirmDialog = ConfirmDialog(context as Activity)
            confirmDialog.setMessage(tipString)
            confirmDialog.setMessageTextColor(Color.parseColor("#1F1F1F"))
            confirmDialog.setPositiveButton(context.getString(R.string.sdk_confirm),
                object : ConfirmDialog.OnClickListener {
                    override fun onClick(dialog: ConfirmDialog) {
                        // The request is dispatched before the dialog closes, using the state as
                        // it is at the moment of the click.
                        dispatchSilentConfimRequest(silentType)
                        dialog.dismiss()
                    }
                })
            confirmDialog.setPositiveButtonTextColor(Color.parseColor("#4E6EF2"))
            confirmDialog.setNegativeButton(context.getString(R.string.sdk_cancel),
                object : ConfirmDialog.OnClickListener {
                    override fun onClick(dialog: ConfirmDialog) {
                        dialog.dismiss()
                    }
                })
            confirmDialog.setNagetiveButtonTextColor(Color.parseColor("#1F1F1F"))
            confirmDialog.create()
            confirmDialog.show()
            // Closing the selector while the dialog stays open also runs the dismiss listener set
            // below.
            popWindow?.dismiss()
        }
        // Each dismissal removes the popup's entry from the exclusion manager under the
        // "live_home" key.
        popWindow?.setOnDismissListener {
            PopupExclusionManagerMap.getInstance().removePopup("live_home",
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
            dismissConsultList()
        }
    }

    internal fun dispatchSilentConfimRequest(muteType: MuteTypeData) {
        val liveBean = store?.state?.liveBean
        // Fields missing from the state are passed as null. The mute type's code goes third,
        // between the anchor uid and the target userBean uid.
        val silentParams = SilentParams(liveBean?.roomId, liveBean?.anchorUserInfo?.uid,
            muteType.type, store?.state?.userBean?.uid, liveBean?.loginUserInfo?.uid)
        if (LiveSdkRuntime.isDebug()) {
            Log.d(">>>>>>", "silentParams:$silentParams")
        }
        store?.dispatch(LiveAction.RequestAction(silentParams))
    }

    /**
     * Only these two action kinds are handled; all other actions are ignored.
     */
    override fun subscribe(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.RoomManagerAction.SilentTypeSelectorShow -> {
                if (LiveSdkRuntime.isDebug()) {
                    Log.d(">>>>>>",
                        " roomid:${action.toString()}" + ".roomId action.authorName:${action.authorName}" + " authorId:${action.authorId}")
                }
                showPopList()
            }
            is LiveAction.Orientation -> {
                // Any orientation other than portrait, including undefined, goes to handleLand.
                if (action.ori == Configuration.ORIENTATION_PORTRAIT) {
                    handlePort()
                } else {
                    handleLand()
                }
            }
        }
    }

    private fun showPopList() {
        val roomId = store?.state?.liveBean?.roomId
        // TextUtils.isEmpty is also true for null, so the popup never opens without a room id.
        if (TextUtils.isEmpty(roomId)) {
            return
        }

        // Prevents calling show again while the popup is already open.
        if (popWindow != null && popWindow!!.isShowing) {
            return
        }

        popWindow?.show()
    }

    private fun dismissConsultList() {
        if (popWindow != null && popWindow!!.isShowing) {
            popWindow?.dismiss()
        }
    }

    /**
     * Only logs in debug builds; the popup is closed by the Orientation action instead.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (LiveSdkRuntime.isDebug()) {
            Log.e(">>>>>>",
                " onConfigurationChanged ${newConfig.screenWidthDp} orientation:${newConfig.orientation}")
        }
    }

    private fun handleLand() {
        // Returns early only when the popup exists and is hidden. If popWindow is null, the safe
        // call below does nothing.
        if (popWindow != null && !popWindow!!.isShowing) {
            return
        }

        popWindow?.dismiss()
    }

    private fun handlePort() {
        // Same check as handleLand, so both orientations close an open selector.
        if (popWindow != null && !popWindow!!.isShowing) {
            return
        }
        popWindow?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes before dismissing, so no later state can reopen the popup.
        store?.unsubscribe(this)
        dismissConsultList()
    }
}
