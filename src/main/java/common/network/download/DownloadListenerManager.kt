/*
 * Fans each download task event out to every registered TaskListener, in list order, on whatever
 * thread calls the dispatch method; TaskNotifier calls it from its handler.
 */
package common.network.download

class DownloadListenerManager {
    val listeners: MutableList<TaskListener> = ArrayList()

    fun dispatchStart(task: DownloadTask) {
        for (listener in listeners) {
            listener.onStart(task)
        }
    }

    fun dispatchProgress(task: DownloadTask) {
        for (listener in listeners) {
            listener.onProgress(task)
        }
    }

    fun dispatchComplete(task: DownloadTask) {
        for (listener in listeners) {
            listener.onComplete(task)
        }
    }

    fun dispatchFail(task: DownloadTask, e: Exception) {
        for (listener in listeners) {
            listener.onFail(task, e)
        }
    }
}
