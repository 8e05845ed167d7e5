/*
 * Shows the remind dialog when a OneToOne remind event arrives, and on confirm sends the
 * notify-close request for the current room. The event's flag selects the dialog's extended or
 * short layout. The dialog is kept in a field so that the request callbacks can dismiss it.
 * Success and failure each post a toast, record the outcome with setRemindOnce and post a Success
 * event carrying the result.
 */
package com.baidu.live.start.room.remind

import com.baidu.live.res.StringResources.ResourceIds.StringRes2
import com.baidu.live.master.command.AlaSettings
import com.baidu.live.master.utils.LiveSession
import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.common.ContextAssemble
import com.baidu.live.start.common.api.ApiService
import com.baidu.live.start.common.toast.ToastMessage
import com.baidu.live.start.room.RoomAssemble
import com.baidu.live.start.room.remind.api.NotifyCloseRequest
import com.baidu.live.start.room.remind.dialog.RemindDialog

internal class RemindController : AbstractComponent<RoomAssemble>() {

    private var dialog: RemindDialog? = null

    init {
        subscribeTo(RemindEvents.RemindEvent.OneToOne::class) {
            // A new dialog is built for every OneToOne event and replaces the stored reference, so
            // later callbacks act on the most recent dialog.
            RemindDialog(getValue(ContextAssemble.getContextKey())).apply {
                dialog = this
                listener = object : RemindDialog.Listener {
                    override fun onCancel() {
                        // Cancel only closes the dialog. No request is sent and no Success event
                        // is posted.
                        dialog?.dismiss()
                    }

                    override fun onConfirm() {
                        sendRemindRequest()
                    }
                }
                applyState(oneToOne)
                show()
            }
        }
    }

    private fun sendRemindRequest() {
        post2(object : NotifyCloseRequest() {
            // The room id is read from RoomAssemble each time the request object is built, so each
            // confirm uses the current room.
            override val roomId: String = getValue(RoomAssemble.roomInfoKey).roomId

            override fun execute(): Any? = dialog

            // Order on success: toast, remember the remind with 1, notify subscribers, close the
            // dialog, then set the persisted flag.
            override fun onSuccess(data: Unit) {
                post2(ToastMessage.Payload(StringRes2.live_start_consult_endlive_remind_success))
                LiveSession.getInstance().setRemindOnce(1)
                post2(RemindEvents.RemindEvent.Success(true))
                dialog?.dismiss()
                // set the red dot flag only once
                val key = AlaSettings.resolveKey("key_sp_endlive_remind_reddot")
                if (AlaSettings.getInstance().getBoolean(key, false)) {
                    return
                }
                AlaSettings.getInstance().putBoolean(key, true)
            }

            // On failure the dialog is not dismissed, so confirm can be pressed again. The remind
            // value is set to 0 instead of 1.
            override fun onFailure(e: ApiService.ApiException) {
                post2(ToastMessage.Payload(e.message))
                LiveSession.getInstance().setRemindOnce(0)
                post2(RemindEvents.RemindEvent.Success(false))
            }
        })
    }
}
