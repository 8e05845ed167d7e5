/*
 * Opens the title editor on ShowEditTitleAction and replaces any editor already open. On submit it
 * dispatches an EditRoomInfoParam request into the store instead of calling the network itself.
 * The editor closes only on EditRoomTitleSuccess. On EditRoomTitleFail it stays open for another
 * try, and a non-empty error is toasted.
 */
package com.baidu.searchbox.live.audio.plugin

import android.text.TextUtils
import android.view.View
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.audio.view.EditTitlePopwindow
import com.baidu.searchbox.live.base.AbsLivePlugin
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.ToastUtils

/**
 * The host's title editor: ShowEditTitleAction opens it, a submit sends the new title and
 * description, and the editor closes when the room's info is saved.
 */
class AudioTitlePlugin : AbsLivePlugin() {

    private var editTitlePopwindow: EditTitlePopwindow? = null

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is AudioAction.ShowEditTitleAction -> {
                // An earlier editor is dismissed first, so two never stack and the field only
                // tracks the newest one.
                editTitlePopwindow?.dismiss()
                editTitlePopwindow = EditTitlePopwindow(context, action.title, action.desc).apply {
                    setSubmitListener(object : EditTitlePopwindow.OnCompleteInput {
                        override fun onClickSubmit(view: View, title: String?, desc: String?) {
                            // Title and desc may be null and are passed on as given. The outcome
                            // comes back as the success or fail action handled below.
                            store?.dispatch(LiveAction.RequestAction(AudioRoomParams.EditRoomInfoParam(title, desc)))
                        }
                    })
                    show()
                }
            }
            is AudioAction.AudioCoreAction.EditRoomTitleSuccess -> editTitlePopwindow?.dismiss()
            is AudioAction.AudioCoreAction.EditRoomTitleFail -> {
                if (!TextUtils.isEmpty(action.errMsg)) {
                    ToastUtils.show(action.errMsg)
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        editTitlePopwindow?.dismiss()
        super.onDestroy()
    }
}
