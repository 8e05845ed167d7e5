package com.baidu.live.start.common.api

import androidx.annotation.WorkerThread
import com.baidu.live.master.tbadk.TbConfig
import com.baidu.live.start.arch.Assemble
import com.baidu.live.start.arch.Component
import org.json.JSONObject

/**
 * The start pages' server requests: a task is posted as an event (post2) and the assembly's
 * ApiComponent sends it and answers its callback.
 */
interface ApiService {

    /**
     * A request as ApiComponent runs it: where to send it, whom to answer, and the context it
     * runs for (an answer is dropped once execute() gives another one, e.g. a closed panel).
     */
    interface Session<T> : Component.Event<Assemble<*>> {
        val request: ApiRequest
        val callback: ApiCallback<T>

        fun execute(): Any? = null
    }

    /**
     * A request to post; subclasses give its request and callback.
     */
    abstract class ApiTask<T> : Session<T>

    /**
     * Reads an answer (parse runs off the main thread) and is told its result on the main thread.
     */
    interface ApiCallback<T> {

        @WorkerThread
        fun parse(root: JSONObject, body: JSONObject?): T

        fun onSuccess(data: T)

        fun onFailure(e: ApiException)

        /**
         * What a failure is reported as; by default as it is.
         */
        @WorkerThread
        fun transformError(e: ApiException): ApiException = e
    }

    /**
     * Where a request goes and the parameters it carries.
     */
    open class ApiRequest(val url: String, block: (ParamsCollector.() -> Unit)? = null) {
        val paramsCollector: ParamsCollector? = block?.let { ParamsCollector().apply(it) }
    }

    /** A request to the live show's server (its path, e.g. "/live/consult/list"). */
    class LiveShowRequest(path: String, block: (ParamsCollector.() -> Unit)? = null) :
        ApiRequest(serverUrl(path), block)

    /** A request to the live connection's server (its path, e.g. "/liveconnect/pay/refund"). */
    class LiveConnectRequest(path: String, block: (ParamsCollector.() -> Unit)? = null) :
        ApiRequest(serverUrl(path), block)

    class ParamsCollector {
        val params = ArrayList<Pair<String, String>>()

        fun addParam(name: String, value: Any?) {
            params.add(Pair(name, value?.toString() ?: ""))
        }
    }

    /** A failed request: the message to show and what caused it. */
    open class ApiException(message: String?, cause: Throwable? = null) : Exception(message, cause)

    /** The server refused the request with its error code (errno) and message. */
    class BusinessException(val code: Int, message: String?) : ApiException(message)

    companion object {
        private fun serverUrl(path: String): String =
            TbConfig.SERVER_ADDRESS.trimEnd('/') + "/" + path.trimStart('/')
    }
}
