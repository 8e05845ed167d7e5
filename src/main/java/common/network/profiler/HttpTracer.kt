/*
 * Records per-call network timings in a local SQLite table. Each call gets one row keyed by
 * sequence and session, where session is the moment this object was first initialised.
 * recordCallStart queues the insert of that row, and recordEvent queues updates of single event
 * columns. Both go through the same single-thread executor, so tasks run in the order they were
 * submitted. A call's updates therefore find its row as long as its start is recorded before its
 * other events.
 */
package common.network.profiler

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import common.network.core.NetworkCore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.Call

object HttpTracer {

    /**
     * A single thread keeps every database write in submission order and off the calling threads.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * The database is opened when this object is first used; a new database gets the table from
     * onCreate.
     */
    internal val database: SQLiteDatabase = TracerDbHelper().writableDatabase
    /**
     * The session value lets sequence numbers restart in each process without clashing with
     * earlier rows in the primary key.
     */
    internal val startTime: Long = System.currentTimeMillis()

    fun recordCallStart(sequence: Int, start: Long, call: Call?) {
        executor.execute(FlowInsertTask(call, sequence, start))
    }

    /**
     * eventName is used directly as a column name, so it must match a column in the table, for
     * example "dnsStart".
     */
    fun recordEvent(sequence: Int, eventName: String, time: Long) {
        executor.execute(ColumnUpdateTask(eventName, time, sequence))
    }

    internal class TracerDbHelper : SQLiteOpenHelper(NetworkCore.globalConfig.context, NAME, null, VERSION) {

        override fun onCreate(db: SQLiteDatabase?) {
            db?.execSQL(SQL_CREATE_HTTP_TRACER)
        }

        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

        }

        companion object {
            const val NAME = "http-tracer.db"
            const val VERSION = 1

            const val COLUMN_SESSION = "session"
            const val COLUMN_SEQUENCE = "sequence"
            const val COLUMN_CALL_START = "callStart"
            const val COLUMN_REQUEST_URL = "request_url"
            const val COLUMN_REQUEST_BODY = "request_body"

            const val TABLE_HTTP_TRACER = "flow"

            /**
             * The event columns carry the same names that the event listener passes to
             * recordEvent; the primary key joins sequence and session.
             */
            const val SQL_CREATE_HTTP_TRACER = "CREATE TABLE " + TABLE_HTTP_TRACER + "(" +
                    "session INTEGER NOT NULL," +
                    "sequence INTEGER NOT NULL," +
                    "callStart INTEGER," +
                    "dnsStart INTEGER," +
                    "dnsEnd INTEGER," +
                    "connectStart INTEGER," +
                    "secureConnectStart INTEGER," +
                    "secureConnectEnd INTEGER," +
                    "connectEnd INTEGER," +
                    "connectFailed INTEGER," +
                    "connectionAcquired INTEGER," +
                    "requestHeadersStart INTEGER," +
                    "requestHeadersEnd INTEGER," +
                    "requestBodyStart INTEGER," +
                    "requestBodyEnd INTEGER," +
                    "responseHeadersStart INTEGER," +
                    "responseHeadersEnd INTEGER," +
                    "responseBodyStart INTEGER," +
                    "responseBodyEnd INTEGER," +
                    "connectionReleased INTEGER," +
                    "callEnd INTEGER," +
                    "callFailed INTEGER," +
                    "request_url TEXT," +
                    "request_body BLOB," +
                    "response_body BLOB," +
                    "PRIMARY KEY(" + COLUMN_SEQUENCE + ", " + COLUMN_SESSION + ")" +
                    ")"
        }
    }
}
