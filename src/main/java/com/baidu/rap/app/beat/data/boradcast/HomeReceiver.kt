package com.baidu.rap.app.beat.data.boradcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.baidu.rap.app.beat.BeatFragment
import com.baidu.rap.app.collection.BeatsFragment

/**
 * Registered by the beat screens for ACTION_CLOSE_SYSTEM_DIALOGS. When the home key sends the app
 * away, the pause that follows is a real one: a pending "skip the next pause" flag (set when the
 * screen opens another beat screen) must not keep the beat playing in the background.
 */
class HomeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
            return
        }
        if (intent.getStringExtra(REASON) == REASON_HOME_KEY) {
            BeatFragment.setSkipPause(false)
            BeatsFragment.setSkipResume(false)
        }
    }

    companion object {
        private const val REASON = "reason"
        private const val REASON_HOME_KEY = "homekey"
    }
}
