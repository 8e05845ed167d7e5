package com.baidu.live.task

/**
 * Work that [TaskExecutor] runs off the main thread; its result goes to the [UiCallback].
 */
interface BackgroundTask<T> {
    fun doInBackground(): T
}
