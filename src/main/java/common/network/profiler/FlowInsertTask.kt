/*
 * Creates the first tracer row for a call, keyed by session and sequence, holding the call start
 * value, the request URL and the request body bytes. Later event updates find this row by the same
 * key.
 */
package common.network.profiler

import android.content.ContentValues
import okhttp3.Call
import okio.Buffer

internal class FlowInsertTask(
        private val call: Call?,
        private val sequence: Int,
        private val callStart: Long) : Runnable {

    override fun run() {

        val buff = Buffer()
        // The body is written into an in-memory buffer to capture its bytes; with a null call or
        // no body the buffer stays empty and an empty byte array is stored.
        call?.request()?.newBuilder()?.build()?.body()?.writeTo(buff)

        val values = ContentValues(5)
        values.put(HttpTracer.TracerDbHelper.COLUMN_SESSION, HttpTracer.startTime)
        values.put(HttpTracer.TracerDbHelper.COLUMN_SEQUENCE, sequence)
        values.put(HttpTracer.TracerDbHelper.COLUMN_CALL_START, callStart)
        // With a null call the URL column gets null.
        values.put(HttpTracer.TracerDbHelper.COLUMN_REQUEST_URL, call?.request()?.url()?.toString())
        values.put(HttpTracer.TracerDbHelper.COLUMN_REQUEST_BODY, buff.readByteArray())

        HttpTracer.database.insert(HttpTracer.TracerDbHelper.TABLE_HTTP_TRACER, null, values)
    }
}
