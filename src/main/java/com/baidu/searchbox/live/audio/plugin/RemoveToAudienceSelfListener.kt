/*
 * Handles the dialog in which the current user leaves the wheat themselves. Confirm closes the
 * dialog and sends a chat-room request through ThorChatRoomManager. On success it dismisses the
 * card, closes the card dialog and requests fresh link results for the room.
 */
package com.baidu.searchbox.live.audio.plugin

import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.CustomResultListenerImpl
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.audio.utils.AudioUserBeanUtil
import com.baidu.searchbox.live.audio.view.AudioRemindDialog
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.utils.ToastUtils

class RemoveToAudienceSelfListener(private val plugin: AudioPersonCardPlugin, private val audioWheatRemindDialog: AudioRemindDialog) : AudioRemindDialog.OnItemClickListener {

    override fun onCancel() {
        audioWheatRemindDialog.close()
    }

    override fun onConfirm() {
        audioWheatRemindDialog.close()
        // The dialog is already closed when the async result arrives, so on failure only a retry
        // toast is shown.
        ThorChatRoomManager.instance.sendRequest("自己下麦", object : CustomResultListenerImpl<String>() {
            override fun success(result: String) {
                plugin?.audioPersonCardPopupWindow?.dismiss()
                plugin?.store?.dispatch(AudioAction.ClosePersonCardDialogAction())
                val roomId: String? = AudioUserBeanUtil.getRoomInfo()?.liveBean?.roomId
                // Link results are requested only when a room id is known; the card is closed
                // either way.
                if (roomId != null) {
                    plugin?.store?.dispatch(LiveAction.RequestAction(AudioRoomParams.LinkResultParams(roomId)))
                }
            }

            override fun failed(errorCode: Long, errorMsg: String) {
                ToastUtils.show("下麦失败，请重试")
            }
        })
    }
}
