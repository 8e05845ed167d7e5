/*
 * Gives each OkHttp call its own listener, numbered by a shared factory, and forwards the call's
 * events to HttpTracer. callStart queues the insert of the call's row, and every other event
 * stores the nanoseconds elapsed since the listener was created into the column named after that
 * event. callEnd and callFailed also set isFinished. The sequence together with HttpTracer's
 * session value identifies the row, so each listener writes only to its own call's record.
 */
package common.network.profiler

import android.util.Log
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * [EventListener] that records the timing of each call event in [HttpTracer].
 */
class SequencedEventListener private constructor(val sequence: Int) : EventListener() {

    /**
     * Taken when the factory creates the listener for a call; every event time is an offset from
     * this value.
     */
    private val startNanos: Long = System.nanoTime()
    /**
     * Set by callEnd or callFailed; only this class can change it.
     */
    var isFinished: Boolean = false
        private set

    override fun callStart(call: Call) {
        // Inserts the row that later event updates rely on; startNanos is stored as the call
        // start.
        HttpTracer.recordCallStart(sequence, startNanos, call)
    }

    override fun dnsStart(call: Call, domainName: String) {
        logEvent("dnsStart")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        logEvent("dnsEnd")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        logEvent("connectStart")
    }

    override fun secureConnectStart(call: Call) {
        logEvent("secureConnectStart")
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        logEvent("secureConnectEnd")
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        logEvent("connectEnd")
        // Logs the sequence padded to three characters, then the host and the protocol; for
        // example, sequence 7 over HTTP/2 gives "  7|host|h2".
        Log.i(TAG, String.format("%3d|%s|%s", sequence, call.request().url().host(), protocol!!.toString()))
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        logEvent("connectFailed")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        logEvent("connectionAcquired")
    }

    override fun requestHeadersStart(call: Call) {
        logEvent("requestHeadersStart")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        logEvent("requestHeadersEnd")
    }

    override fun requestBodyStart(call: Call) {
        logEvent("requestBodyStart")
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        logEvent("requestBodyEnd")
    }

    override fun responseHeadersStart(call: Call) {
        logEvent("responseHeadersStart")
    }

    override fun responseHeadersEnd(call: Call, response: Response?) {
        logEvent("responseHeadersEnd")
    }

    override fun responseBodyStart(call: Call) {
        logEvent("responseBodyStart")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        logEvent("responseBodyEnd")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        logEvent("connectionReleased")
    }

    override fun callEnd(call: Call) {
        logEvent("callEnd")
        isFinished = true
    }

    override fun callFailed(call: Call, ioe: IOException?) {
        logEvent("callFailed")
        isFinished = true
    }

    private fun logEvent(name: String) {
        // Example: an event 2,500,000 ns after creation stores 2500000 in its column.
        HttpTracer.recordEvent(sequence, name, System.nanoTime() - startNanos)
    }

    companion object {
        const val TAG = "OkHttpEventListener"
        /**
         * One factory serves every call; the AtomicInteger hands out unique increasing sequence
         * numbers, starting at 0, even when calls are created on different threads.
         */
        val factory: Factory = object : Factory {
            private val nextSequence = AtomicInteger(0)

            override fun create(call: Call): EventListener {
                return SequencedEventListener(nextSequence.getAndIncrement())
            }
        }
    }
}
