package com.baidu.searchbox.live.audio.plugin

import android.app.Activity
import com.baidu.live.utils.PermissionUtils
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.base.AbsLivePlugin
import com.baidu.searchbox.live.frame.LiveState

/**
 * Asks for the microphone when the room needs it (RequestAudioRecordAction): a host entering
 * without it, or a listener going on the mic.
 */
class AudioRecordPlugin : AbsLivePlugin() {

    override fun subscribe(state: LiveState) {
        if (state.action is AudioAction.RequestAudioRecordAction) {
            (context as? Activity)?.let { PermissionUtils.requestPermissionsIfNeeded(it, REQUEST_CODE_RECORD_AUDIO) }
        }
    }

    companion object {
        const val REQUEST_CODE_RECORD_AUDIO = 626
    }
}
