/*
 * Shows a centered dialog with a message and leave, dissolve and cancel buttons for a room.
 * showOptions fills the shared content view from a ClMessageBean. Each button click dismisses the
 * dialog before dispatching that button's action to the store. show() calls adjustWindow after
 * super.show(), so the size and transparent background are reapplied on every show.
 */
package com.baidu.live.clubhouse.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import com.baidu.live.arch.frame.FrameStore
import com.baidu.live.clubhouse.ClubhouseActions
import com.baidu.live.clubhouse.ClubhouseState
import com.baidu.live.clubhouse.R
import com.baidu.live.clubhouse.data.bean.ClMessageBean
import com.baidu.live.utils.ScreenUtils

/**
 * 离开或解散房间的弹窗
 */
class LeaveOrCloseCreateClubDialog(context: Context) : Dialog(context) {

    /**
     * The single content view; showOptions writes its background, text and buttons.
     */
    private val dialogView = ButtonListDialogView(context)

    init {
        dialogView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        )
        setContentView(dialogView)
    }

    override fun show() {
        super.show()
        adjustWindow()
    }

    /**
     * Width is 76% of screen width, truncated by toInt; a 1080 px screen gives 1080 * 0.76 =
     * 820.8, so 820 px. The window background is cleared so only the view's own drawable shows.
     * window!! throws if the dialog has no window.
     */
    fun adjustWindow() {
        val wm = window!!.windowManager
        wm.defaultDisplay //获取屏幕宽、高的类
        val p = window!!.attributes
        p.width = (ScreenUtils.getScreenWidth(context) * 0.76f).toInt()    //宽度为屏幕宽度的76%
        p.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = p
        window!!.setBackgroundDrawableResource(R.color.transparent)
    }

    fun showOptions(roomId: String, store: FrameStore<ClubhouseState>?) {
        val listDialog = ClMessageBean.Builder().setMessage("离开后下\u2f00个发\u2f94\u2f08会变成房主，结束房间将会解散该房间")
            .addButton("离开房间", ClubhouseActions.LeaveRoom(roomId))
            .addButton("解散房间", ClubhouseActions.DissolveRoom(roomId))
            .addButton("取消", ClubhouseActions.CancelItem())
            .build()

        dialogView.setBackgroundResource(R.drawable.cl_bg_toast)
        dialogView.setText(listDialog.text)
        // Only items with a non-null button become buttons. With a null store, a click only
        // dismisses the dialog.
        dialogView.setButtons(listDialog.items.mapNotNull { it.button }.toTypedArray()) {
            this.dismiss()
            store?.dispatch(it.action)
        }
    }
}
