/*
 * Writes one timing value into a single named column of the tracer row that matches the current
 * session and the given sequence, and leaves every other column unchanged.
 */
package common.network.profiler

import android.content.ContentValues

internal class ColumnUpdateTask(private val column: String, private val value: Long, private val sequence: Int) : Runnable {
    override fun run() {
        val values = ContentValues(1)
        values.put(column, value)

        HttpTracer.database.update(HttpTracer.TracerDbHelper.TABLE_HTTP_TRACER, values,
                HttpTracer.TracerDbHelper.COLUMN_SESSION + " = ? AND "
                        + HttpTracer.TracerDbHelper.COLUMN_SEQUENCE + " = ?",
                arrayOf(HttpTracer.startTime.toString(), sequence.toString()))
    }
}
