/*
 * Fetches every unfinished piece from the resume store with its own ranged GET and writes each
 * body into the target file at the piece's start offset. All requests are queued at once through
 * OkHttp's asynchronous calls. Their results are handled on the task's scheduler executor, which
 * marks pieces, saves the store, reports progress and decides when the transfer has ended. The end
 * is reached once every piece is either completed or flagged as downloading. The file is then
 * closed and either completion or failure is reported.
 */
package common.network.download.resume

import common.network.download.DownloadRequest
import common.network.download.DownloadTask
import common.network.download.TaskNotifier
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.ExecutorService
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class SegmentDownloader(realTask: DownloadTask) {
    private val client: OkHttpClient = realTask.client
    private val segments: ResumeConfig = realTask.resumeConfig
    private val file: File = realTask.targetFile
    private val listener: TaskNotifier = realTask.notifier
    private val executor: ExecutorService = realTask.schedulerExecutor
    private val spec: DownloadRequest = realTask.task

    /**
     * Counts completed pieces; this count is the progress value passed to notifyProgress.
     */
    fun countDone(): Int {
        var count = 0
        for (completed in segments.pieces) {
            if (completed.isCompleted) {
                count++
            }
        }
        return count
    }

    private fun allSegmentsDone(): Boolean {
        for (piece in segments.pieces) {
            if (!piece.isCompleted) {
                return false
            }
        }
        return true
    }

    /**
     * True when each piece is completed or flagged as downloading; with no pieces at all the loop
     * never runs and the result is true.
     */
    private fun allDoneOrActive(): Boolean {
        for (piece in segments.pieces) {
            if (!piece.isCompleted) {
                if (piece.isDownloading) {
                    continue
                }
                return false
            }
        }
        return true
    }

    fun start() {
        var opened: RandomAccessFile? = null
        try {
            // Start is announced before the file is opened, so a failure to open still follows a
            // start notice.
            listener.notifyStart(file, 0, 1)
            // Mode "rws" makes each write update the file's content and metadata on storage
            // synchronously.
            val raf = RandomAccessFile(file, "rws")
            opened = raf
            // Counts the requests actually queued, so that a store whose pieces are all complete
            // can finish without any network call.
            var requested = 0
            for (piece in segments.pieces) {
                if (piece.isCompleted) {
                    continue
                }
                val request = Request.Builder()
                        .get()
                        .url(spec.url)
                        .header("Range", piece.rangeHeader)
                        .build()
                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // A cancelled call reports nothing, so cancelling does not produce a
                        // failure notice.
                        if (call.isCanceled) {
                            return
                        }
                        // Piece state and the end check run on the executor, the same place where
                        // successful writes are handled.
                        executor.execute {
                            segments.markPieceDownloading(piece)
                            if (allDoneOrActive()) {
                                raf.close()
                                listener.notifyFail(e)
                            }
                        }
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        // The whole piece body is held in memory before it is written. Only a
                        // partial-content answer carries the bytes of this piece.
                        val bytes = try {
                            if (response.code() == 206) response.body()?.bytes() else null
                        } catch (e: IOException) {
                            onFailure(call, e)
                            return
                        } finally {
                            // The response is closed whether reading the body succeeded or threw.
                            response.close()
                        }
                        if (bytes != null) {
                            executor.execute {
                                try {
                                    // Each piece lands at its own start offset, so pieces may
                                    // finish in any order.
                                    raf.seek(piece.start.toLong())
                                    raf.write(bytes)
                                } catch (e: IOException) {
                                    // A write error takes the same path as a network failure for
                                    // this piece.
                                    onFailure(call, e)
                                    return@execute
                                }
                                // The piece is marked and the store saved only after its bytes are
                                // written, so a saved completed piece always has its data in the
                                // file.
                                segments.markPieceCompleted(piece)
                                segments.save()
                                listener.notifyProgress(countDone(), segmentCount)
                                // The file is closed only once no piece is left outside the
                                // completed or downloading state.
                                if (allDoneOrActive()) {
                                    raf.close()
                                    if (allSegmentsDone()) {
                                        // The resume store is deleted only when every piece
                                        // completed; otherwise it stays for a later resume and a
                                        // failure is reported.
                                        segments.delete()
                                        listener.notifyComplete(file)
                                    } else {
                                        listener.notifyFail(Exception("有分片失败"))
                                    }
                                }
                            }
                        } else {
                            // A missing body or an unexpected status takes the same path as a
                            // network failure.
                            onFailure(call, IOException("见鬼了"))
                        }
                    }
                })
                requested++
            }
            // With nothing to request, for example when all stored pieces are already complete or
            // there are none, the download is reported complete at once.
            if (requested == 0) {
                raf.close()
                segments.delete()
                listener.notifyComplete(file)
            }
        } catch (e: Exception) {
            try {
                // Closes the file only if it was opened before the error; a close error is ignored
                // so that the original failure is what gets reported.
                opened?.close()
            } catch (ignored: IOException) {
            }
            listener.notifyFail(e)
        }
    }

    /**
     * Total used for progress; it falls back to 1 when there are no pieces, so with 0 pieces the
     * total is 1, not 0.
     */
    val segmentCount: Int
        get() = if (segments.pieces.size != 0) segments.pieces.size else 1
}
