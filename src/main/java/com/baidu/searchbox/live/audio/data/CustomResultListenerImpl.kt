package com.baidu.searchbox.live.audio.data

import android.os.Handler
import android.os.Looper
import com.baidu.live.thor.callback.ResultCallback

/**
 * Adapts ResultCallback so results reach the abstract success and failed methods on the main
 * thread.
 */
abstract class CustomResultListenerImpl<T> : ResultCallback<T> {

    private var mMainHandler: Handler? = null

    override fun onSuccess(result: T) {
        runOnUIThread(Runnable { success(result) })
    }

    override fun onFailed(errorCode: Long, errorMsg: String) {
        runOnUIThread(Runnable { failed(errorCode, errorMsg) })
    }

    private fun runOnUIThread(runnable:Runnable){
        // The main-looper handler is created on first use and then reused. Each callback is
        // posted, so it runs later even when already on the main thread.
        if(mMainHandler == null){
            mMainHandler = Handler(Looper.getMainLooper())
        }
        mMainHandler?.post(runnable)
    }

    abstract fun failed(errorCode: Long, errorMsg: String)
    abstract fun success(result: T)
}
