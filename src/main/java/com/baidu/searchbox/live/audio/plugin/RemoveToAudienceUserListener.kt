/*
 * Remind-dialog listener that, on confirm, asks ThorChatRoomManager to remove the captured user
 * from the wheat and dismisses the card popup once that succeeds.
 */
package com.baidu.searchbox.live.audio.plugin

import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.audio.data.CustomResultListenerImpl
import com.baidu.searchbox.live.audio.view.AudioRemindDialog
import com.baidu.searchbox.live.utils.ToastUtils

class RemoveToAudienceUserListener(private val plugin: AudioPersonCardPlugin, private val audioWheatRemindDialog: AudioRemindDialog, private val liveUserInfo: AudioUserBean?) : AudioRemindDialog.OnItemClickListener {
    override fun onCancel() {
        audioWheatRemindDialog.close()
    }

    override fun onConfirm() {
        audioWheatRemindDialog.close()
        // If the captured user or their userBean is null, confirm only closes the dialog. On
        // failure the card remains and a retry toast shows.
        liveUserInfo?.userBean?.let { userBean ->
            ThorChatRoomManager
                .instance
                .removeUserFromWheat(userBean, object : CustomResultListenerImpl<String>() {
                    override fun success(result: String) {
                        plugin?.audioPersonCardPopupWindow?.dismiss()
                    }

                    override fun failed(errorCode: Long, errorMsg: String) {
                        ToastUtils.show("下麦失败，请重试")
                    }
                })
        }
    }
}
