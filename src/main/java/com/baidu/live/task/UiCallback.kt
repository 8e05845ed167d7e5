package com.baidu.live.task

/**
 * Receives a [BackgroundTask]'s result on the main thread.
 */
interface UiCallback<T> {
    fun onReturnDataInUI(data: T)
}
