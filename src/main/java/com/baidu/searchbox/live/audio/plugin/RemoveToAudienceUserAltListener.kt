/*
 * Remind-dialog listener that, on confirm, removes the given user from the wheat through
 * ThorChatRoomManager and dismisses the card popup on success.
 */
package com.baidu.searchbox.live.audio.plugin

import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.audio.data.CustomResultListenerImpl
import com.baidu.searchbox.live.audio.view.AudioRemindDialog
import com.baidu.searchbox.live.utils.ToastUtils

class RemoveToAudienceUserAltListener(private val plugin: AudioPersonCardPlugin, private val audioWheatRemindDialog: AudioRemindDialog, private val liveUserInfo: AudioUserBean?) : AudioRemindDialog.OnItemClickListener {
    override fun onCancel() {
        audioWheatRemindDialog.close()
    }

    override fun onConfirm() {
        audioWheatRemindDialog.close()
        // A null user or userBean makes confirm only close the dialog. On failure a retry toast
        // appears and the card stays open.
        liveUserInfo?.userBean?.let { userBean ->
            ThorChatRoomManager.instance.removeUserFromWheat(userBean, object : CustomResultListenerImpl<String>() {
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
