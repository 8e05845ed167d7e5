/*
 * Runs on the looper of the thread that constructed it. It turns each posted message back into a
 * call on the BeatDownLoadRequest carried in obj, and chooses the report method by what.
 */
package com.baidu.rap.app.filemanager

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message

@SuppressLint("HandlerLeak")
class ProgressHandler : Handler() {
    override fun handleMessage(msg: Message) {
        if (msg.data == null) {
            return
        }
        val bundle = msg.data
        // obj must be a BeatDownLoadRequest; any other object throws ClassCastException.
        val data = msg.obj as BeatDownLoadRequest
        // Codes outside the four HANDLER values fall through with no effect.
        when (msg.what) {
            BeatDownLoadManager.HANDLER_START -> {
                // Missing ints read as 0 from the Bundle, and a missing URL reads as null, which
                // matches no pair.
                data.reportStart(
                    bundle.getString(BeatDownLoadManager.URL),
                    bundle.getInt(BeatDownLoadManager.PROGRESS),
                    bundle.getInt(BeatDownLoadManager.COUNT)
                )
            }
            BeatDownLoadManager.HANDLER_PROGRESS -> {
                data.reportProgress(
                    bundle.getString(BeatDownLoadManager.URL),
                    bundle.getInt(BeatDownLoadManager.PROGRESS),
                    bundle.getInt(BeatDownLoadManager.COUNT)
                )
            }
            BeatDownLoadManager.HANDLER_SUCCESS -> {
                data.reportSuccess(
                    bundle.getString(BeatDownLoadManager.URL), bundle.getString(BeatDownLoadManager.TARGET)
                )
            }
            BeatDownLoadManager.HANDLER_FAILED -> {
                data.reportFailure(bundle.getString(BeatDownLoadManager.URL))
            }
        }

    }

}
