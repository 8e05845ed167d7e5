/*
 * Shows and hides one loading dialog in response to ShowLoading, ShowPositionedLoading and
 * HideLoading actions on the shared ClubhouseState store. Each show dismisses the current dialog
 * and builds a fresh one, so this plugin references at most one loading dialog at a time. The
 * positioned variant takes gravity, height, background and message visibility from the action's
 * position bean. onDestroy dismisses the dialog and clears the reference.
 */
package com.baidu.live.clubhouse.plugin

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.FrameState
import com.baidu.live.arch.frame.FrameStore
import com.baidu.live.arch.frame.FrameSubscriber
import com.baidu.live.clubhouse.ClubhouseActions
import com.baidu.live.clubhouse.ClubhouseState
import com.baidu.live.clubhouse.widget.LoadingDialog
import com.baidu.live.clubhouse.widget.SpecialLoadingDialog

class LoadingPlugin : AbsPlugin(), FrameSubscriber {

    private var stateStore: FrameStore<ClubhouseState>? = null
    /**
     * Both show branches assign their builder result here, so SpecialLoadingDialog's create()
     * returns a LoadingDialog type.
     */
    private var loadingDialog: LoadingDialog? = null
    override fun subscribe(state: FrameState) {
        handleState(state as ClubhouseState)
    }

    override fun onCreate() {
        super.onCreate()
        stateStore = manager.getStore<ClubhouseState>() as? FrameStore<ClubhouseState>
        stateStore?.subscribe(this)
    }

    fun handleState(state: ClubhouseState) {
        val action = state.action
        if (action is ClubhouseActions.ShowLoading) {
            // Dismissing first keeps a repeated ShowLoading from leaving an older dialog on screen
            // with no reference left to hide it.
            loadingDialog?.dismiss()
            loadingDialog = LoadingDialog.Builder(context)
                .setCancelable2(false)
                .setCanceledOnTouchOutside2(false)
                .setMessage(action.message)
                .create()
            loadingDialog?.show()
        } else if (action is ClubhouseActions.ShowPositionedLoading) {
            loadingDialog?.dismiss()
            val info = action.position
            loadingDialog = SpecialLoadingDialog.CreateRoomBuilder(context)
                .setGravity(info.gravity)
                .setHeight(info.height)
                .setBackgroundRes(info.backgroundRes)
                .setShowMessage(info.showMessage)
                .setCancelable2(false)
                .setCanceledOnTouchOutside2(false)
                .setMessage(action.message)
                .create()
            loadingDialog?.show()
        } else if (action is ClubhouseActions.HideLoading) {
            // With no dialog this does nothing; the reference is kept, so a later HideLoading
            // dismisses the same dialog again.
            loadingDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        // Clearing the reference lets the dialog and the context it was built with be released.
        loadingDialog = null
    }
}
