/*
 * Works out how a download will be split into byte ranges before segmented fetching starts. If the
 * resume store already holds pieces, probe reports success at once. Otherwise it sends a HEAD
 * request, reads the length and whether byte ranges are accepted, and cuts the length into 128 KiB
 * pieces. The pieces are then stored and saved on the task's scheduler executor before the
 * listener hears of it. Only a transport failure or a failure while storing reaches onError.
 */
package common.network.download.resume

import android.text.TextUtils
import common.network.download.DownloadTask
import java.io.IOException
import java.util.concurrent.ExecutorService
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class RangeProbe(private val task: DownloadTask) {
    private val store: ResumeConfig = task.resumeConfig
    private val executor: ExecutorService = task.schedulerExecutor
    fun probe(callback: ProbeListener) {
        // Pieces already stored, for example from an earlier run, are reused and no request is
        // made; in that case success is reported on the caller's thread, not on the executor.
        if (store.hasPieces()) {
            callback.onSuccess(this)
        } else {
            requestHeaders(callback)
        }
    }

    private fun requestHeaders(listener: ProbeListener) {

        // The start time is stamped before the HEAD request is sent, whether or not the probe
        // later succeeds.
        store.startTime = System.currentTimeMillis()

        val request = Request.Builder().head().url(task.task.url).build()
        task.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // The failure is handed to the executor, so both listener outcomes arrive on the
                // task's scheduler executor rather than on OkHttp's callback thread.
                executor.execute {
                    listener.onError(e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                var pieces: Array<Piece>
                var size: Int

                try {
                    // A missing Content-Length counts as 0; a value that does not parse as Int
                    // throws and lands in the catch below.
                    size = (response.header("Content-Length")?:"0").toInt()
                    // TextUtils.equals accepts a null header, so a missing Accept-Ranges is
                    // treated like any value other than exactly "bytes".
                    if (!TextUtils.equals(response.header("Accept-Ranges"), "bytes")) {
                        throw Exception("不支持分片")
                    }
                    pieces = createSegments(size)
                } catch (e: Exception) {
                    // An unparseable length and a server without byte-range support both end as
                    // size 0 with no pieces, which is still stored and reported as success.
                    size = 0
                    pieces = emptyArray()
                }

                executor.execute {
                    try {
                        store.initPieces(size, pieces)
                        store.save()
                        listener.onSuccess(this@RangeProbe)
                    } catch (e: Exception) {
                        listener.onError(e)
                    }
                }
            }
        })
    }

    interface ProbeListener {
        fun onSuccess(probe: RangeProbe)
        fun onError(e: Exception)
    }

    companion object {
        /** Splits [size] bytes into pieces of 128 KiB each. */
        @JvmStatic
        fun createSegments(size: Int): Array<Piece> {
            val segmentSize = 128 * 1024
            val segmentCount = (size / segmentSize)
            if (size == 0) {
                return emptyArray()
            }
            // A size below 128 KiB, for example 100000 bytes, gives segmentCount 0 and a single
            // Piece(0, 0).
            if (segmentCount == 0) {
                return arrayOf(Piece(0, 0))
            }

            return if (size % segmentCount == 0) {
                Array(segmentCount) {
                    // Only the last piece gets the extra 0 argument; every other piece starts at
                    // its index times 131072.
                    if (it == segmentCount - 1) Piece(it * segmentSize, 0) else Piece(it * segmentSize)
                }
            } else {
                Array(segmentCount + 1) {
                    if (it == segmentCount) Piece(it * segmentSize, 0) else Piece(it * segmentSize)
                }
            }
        }

    }

}
