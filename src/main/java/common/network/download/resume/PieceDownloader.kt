/*
 * Fetches the whole URL in one GET on a client shared by all instances and built on the DL_CONN
 * dispatcher, writing the body into the target file from offset zero. A transport error, a non-2xx
 * status, a null body or an I/O error each ends in notifier.notifyFail, and a full write ends in
 * notifyComplete.
 */
package common.network.download.resume

import common.network.core.NetworkCore
import common.network.dispatcher.Dispatcher2
import common.network.download.DownloadTask
import common.network.download.TaskNotifier
import java.io.IOException
import java.io.RandomAccessFile
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.Util

class PieceDownloader(val realTask: DownloadTask) {
    companion object {
        private val client: OkHttpClient = NetworkCore.newOkHttpBuilder()
            .dispatcher(Dispatcher2.DL_CONN.dispatcher).build();
    }

    /**
     * The notifier is captured when this object is built, so a later replacement in DownloadTask
     * does not reach these callbacks.
     */
    private val notifier: TaskNotifier = realTask.notifier

    fun download() {
        val request = Request.Builder().get().url(realTask.task.url).build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                notifier.notifyFail(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body()
                if (!response.isSuccessful) {
                    Util.closeQuietly(body)
                    this.onFailure(call, IOException("HTTP " + response.code()))
                    return
                }
                if (body != null) {
                    var file: RandomAccessFile? = null
                    try {
                        // Mode rws syncs content and metadata to storage on every write, and
                        // opening does not truncate an existing file.
                        file = RandomAccessFile(realTask.targetFile, "rws")

                        val bs = ByteArray(Piece.SIZE)
                        val source = body.source()
                        while (!source.exhausted()) {
                            file.write(bs, 0, source.read(bs))
                        }

                        // Closing before notifyComplete makes sure the data is on disk when
                        // completion is reported; the closeQuietly in finally then has nothing
                        // left to do.
                        file.close()
                        notifier.notifyComplete(realTask.targetFile)
                    } catch (e: Exception) {
                        this.onFailure(call, IOException(e))
                    } finally {
                        Util.closeQuietly(file)
                        Util.closeQuietly(body)
                    }
                } else {
                    this.onFailure(call, IOException("见鬼了"))
                }
            }
        })
    }
}
