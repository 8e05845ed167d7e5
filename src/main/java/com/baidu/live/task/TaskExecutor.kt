package com.baidu.live.task

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs background tasks on a shared pool and hands each result to its callback on the main thread.
 */
object TaskExecutor {

    private val pool: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "live-task").apply { isDaemon = true }
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A task that throws delivers nothing; the exception goes to the thread's handler.
     */
    @JvmStatic
    fun <T> execute(task: BackgroundTask<T>, callback: UiCallback<T>?) {
        pool.execute {
            val result = task.doInBackground()
            if (callback != null) {
                mainHandler.post { callback.onReturnDataInUI(result) }
            }
        }
    }
}
