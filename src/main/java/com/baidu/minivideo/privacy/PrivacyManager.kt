/*
 * Process-wide entry point to the privacy flow. init stores the context, prepares PreferenceUtils
 * and creates a cached thread pool, and it must run before any off-main-thread task queued by
 * afterPrivacyConfirmed fires. Confirmation goes through PrivacyConfirmation.
 */
package com.baidu.minivideo.privacy

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.Observable
import java.util.Observer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object PrivacyManager {
    var TAG: String = "PrivacyManager"
    private lateinit var executor: ExecutorService
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context
        PreferenceUtils.init(context)
        executor = Executors.newCachedThreadPool()
    }

    /**
     * Reads 0 when privacy_notice was never written, so isFirstEnterApp is true for a first run.
     */
    private val privacyShowConf: Int
        get() = PreferenceUtils.getInt("privacy_notice", 0)

    fun isFirstEnterApp() = privacyShowConf == 0

    fun privacyConfirmed() {
        PrivacyConfirmation.confirm()
    }

    /**
     * Each call registers another observer. Every update that PrivacyConfirmation delivers runs r
     * again, either on the main looper or on the executor.
     */
    fun afterPrivacyConfirmed(r: Runnable, onMainThread: Boolean) {
        PrivacyConfirmation.addObserver(object : Observer {
            override fun update(o: Observable?, arg: Any?) {
                if (onMainThread) {
                    Handler(Looper.getMainLooper()).post(r)
                } else {
                    executor.execute(r)
                }
            }
        })
    }

    fun showDialog(builder: PrivacyDialog.Builder): Dialog {
        return builder.show()
    }
}
