/*
 * Drives one download: start picks a path by the current state, probes the server with RangeProbe,
 * then hands off to SegmentDownloader when resumeConfig holds pieces or to PieceDownloader for a
 * single stream. Progress and results go out through notifier, which PieceDownloader and the probe
 * callback also use. State moves to RUNNING here and to COMPLETED or FAILED inside TaskNotifier.
 */
package common.network.download

import common.network.core.NetworkCore
import common.network.dispatcher.Dispatcher2
import common.network.download.resume.PieceDownloader
import common.network.download.resume.RangeProbe
import common.network.download.resume.ResumeConfig
import common.network.download.resume.SegmentDownloader
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference
import okhttp3.OkHttpClient

class DownloadTask(
    val task: DownloadRequest,
    private val mBaseDir: File,
    val schedulerExecutor: ExecutorService,
    val downloaderListenerManager: DownloadListenerManager
) {
    companion object {
        @JvmStatic
        fun getFileName(file: File): String {
            return file.name
        }
    }

    val client: OkHttpClient = NetworkCore.newOkHttpBuilder()
        .dispatcher(Dispatcher2.DL_PIECE.dispatcher).build();
    var notifier: TaskNotifier = TaskNotifier(this, null)
        private set

    private val mState = AtomicReference(State.PAUSED)
    val resumeConfig: ResumeConfig

    init {
        // targetFile is a getter over constructor properties only, so it is ready here even though
        // it is declared below.
        resumeConfig = ResumeConfig(task, targetFile)
    }

    val name: String
        get() = task.name

    val targetFile: File
        get() = File(task.name).let { if (it.isAbsolute) it else File(mBaseDir, task.name) }

    val procCount: Int
        get() = resumeConfig.procCount

    val startTime: Long
        get() = resumeConfig.startTime

    var state: State
        get() = mState.get()
        set(state) {
            mState.set(state)
        }

    @Synchronized
    fun start(listener: DownloadListener2?) {
        if (listener != null) {
            notifier = TaskNotifier(this, listener)
        }

        // A RUNNING task falls through to the empty branch, so a repeated start while downloading
        // does nothing; a completed single-connection task reports start(1, 1) and completion at
        // once with no network call.
        when (state) {
            State.COMPLETED -> if (task.connectionCount == 1) {
                notifier.notifyStart(targetFile, 1, 1)
                notifier.notifyComplete(targetFile)
            } else {
                startPlanning()
            }

            State.PAUSED -> startPlanning()

            State.FAILED -> startPlanning()

            else -> {}
        }
    }

    @Synchronized
    fun cancel() {
        if (!resumeConfig.hasPieces()) {
            return
        }

        client.dispatcher().cancelAll();
        notifier = TaskNotifier(this, null);
    }

    private fun startPlanning() {
        state = State.RUNNING

        RangeProbe(this).probe(object : RangeProbe.ProbeListener {
            override fun onSuccess(probe: RangeProbe) {
                if (resumeConfig.hasPieces()) {
                    SegmentDownloader(this@DownloadTask).start()
                } else {
                    PieceDownloader(this@DownloadTask).download()
                }
            }

            override fun onError(e: Exception) {
                notifier.notifyFail(e)
            }
        })
    }
}
