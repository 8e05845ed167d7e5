/*
 * Relays download events to an optional listener and then to the task's DownloadListenerManager,
 * posting both onto a Handler that defaults to the main looper.
 */
package common.network.download

import android.os.Handler
import android.os.Looper
import java.io.File

class TaskNotifier @JvmOverloads constructor(private val realTask: DownloadTask, private val listener: DownloadListener2?, handler: Handler = Handler(Looper.getMainLooper())) {
    private val handler: Handler = handler

    fun notifyStart(downloadedFile: File, completed: Int, total: Int) {
        // Start and progress leave the task state unchanged.
        handler.post {
            listener?.onStart(downloadedFile, completed, total)
            realTask.downloaderListenerManager.dispatchStart(realTask)
        }
    }

    fun notifyProgress(completed: Int, total: Int) {
        handler.post {
            listener?.onProgress(completed, total)
            realTask.downloaderListenerManager.dispatchProgress(realTask)
        }
    }

    fun notifyComplete(downloadedFile: File) {
        // State is set on the calling thread before the post, so it already reads COMPLETED when
        // the callbacks run; notifyFail does the same with FAILED.
        realTask.state = State.COMPLETED
        handler.post {
            listener?.onComplete(downloadedFile)
            realTask.downloaderListenerManager.dispatchComplete(realTask)
        }
    }

    fun notifyFail(exception: Exception) {
        realTask.state = State.FAILED
        handler.post {
            listener?.onFail(exception)
            realTask.downloaderListenerManager.dispatchFail(realTask, exception)
        }
    }
}
