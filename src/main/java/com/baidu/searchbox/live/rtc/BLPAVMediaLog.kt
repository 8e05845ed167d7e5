/*
 * Routes RTC diagnostic text to one of two places: to logcat in debug builds, and otherwise to a
 * UBC common event carrying the text and the store's state.
 */
package com.baidu.searchbox.live.rtc

import android.util.Log
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.LiveUbc
import org.json.JSONObject

class BLPAVMediaLog {
    companion object {
        private const val TAG = "BLPAVMediaLog"
        /**
         * Read once when the class loads, so every log call takes exactly one of the two branches
         * below.
         */
        private val DEBUG = LiveSdkRuntime.isDebug()
        fun log(content: String, store: Store<LiveState>? = null) {
            if (DEBUG) {
                Log.d(TAG, content)
            }
            if (!DEBUG) {
                val ext = JSONObject()
                ext.put("date_living_content", content)
                // A null store sends a null state with the event.
                LiveUbc.getInstance().reportCommonEvent(
                        "4030",
                        "notice",
                        "date_living",
                        ext,
                        store?.state
                )
            }
        }
    }
}
