/*
 * Turns YY plugin loading notifications into EventDispatcherService events plus a loading toast.
 * Outside the main app it also schedules an automatic dismissal. A start posts a 4-second Runnable
 * on the main looper that calls the LoadingStatusCallback's onDismiss. An end, or a new start,
 * cancels the pending one, so at most one dismissal is ever pending.
 */
package com.baidu.searchbox.live.yy.impl.plugin

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.interfaces.service.EventDispatcherService
import com.baidu.searchbox.live.interfaces.service.ToastService
import com.baidu.searchbox.live.yy.impl.R
import com.yy.mobile.internal.yy2union.LoadingStatusCallback
import com.yy.mobile.internal.yy2union.YY2UnionPluginLoadAction

class YY2UnionPluginLoadActionImpl : YY2UnionPluginLoadAction {
    /**
     * Bound to the main looper, so the dismissal runs on the UI thread whichever thread calls
     * onLoadingStart.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var toastService: ToastService =
        ServiceManager.getService(ToastService.SERVICE_REFERENCE) as ToastService;

    /**
     * The pending dismissal, if any. It is kept so onLoadingEnd can cancel it or the next
     * onLoadingStart can replace it.
     */
    private var runnable: Runnable? = null

    private var isLoading: Boolean = false
    /**
     * Nullable cast: if no dispatcher is available, every event is skipped without error.
     */
    private val service = ServiceManager.getService(EventDispatcherService.SERVICE_REFERENCE) as EventDispatcherService?

    override fun onLoadProcess(processRate: Int) {
        // The rate is forwarded as-is under the key "progress", and no range is enforced here.
        service?.onEvent("yy_plugin_progress", mapOf("progress" to processRate))
    }

    override fun onLoadingEnd(context: Context, errorCode: Int, errorMsg: String?) {
        service?.onEvent("yy_plugin_end", emptyMap<String, Any>())
        isLoading = false
        // Cancelling stops a dismissal from an earlier start from firing after loading has already
        // ended.
        if (runnable != null) {
            handler.removeCallbacks(runnable!!)
        }
        runnable = null
    }

    override fun onLoadingStart(context: Context, callback: LoadingStatusCallback) {
        // The toast text comes from the app context, so without one only the event is sent.
        if (LiveSdkRuntime.getAppContext() != null) {
            toastService.showNormal(
                context,
                LiveSdkRuntime.getAppContext()!!
                    .getString(R.string.yy_impl_plugins_loading),
                Toast.LENGTH_SHORT
            )
        }
        service?.onEvent("yy_plugin_start", emptyMap<String, Any>())

        // outside the main app, dismiss the loading state after a timeout
        if (!LiveSdkRuntime.isMobileBaidu()) {
            // Any pending runnable is replaced, so a quick second start restarts the 4000 ms timer
            // instead of stacking two dismissals.
            if (runnable != null) {
                handler.removeCallbacks(runnable!!)
            }
            runnable = null
            runnable = object : Runnable {
                override fun run() {
                    callback.onDismiss()
                    // Clearing itself after running lets a later onLoadingEnd skip
                    // removeCallbacks.
                    runnable = null
                }
            }
            handler.postDelayed(runnable!!, (4 * 1000).toLong())
        }
        isLoading = true
    }
}
