/*
 * Turns each ApiService.Session published to this component into an HTTP request. start takes a
 * request context from execute, allocates an id, registers a task and an ApiListener under that
 * id, and sends the message. The listener later posts removal of its id, decodes the body as a
 * String and parses JSON on a worker thread. It then hands a failure or the parsed result to the
 * callback on the main thread. pendingListeners, keyed by id, is shared by start, removeRequest
 * and the listeners, and results reach the callback only while execute still returns the context
 * captured at send time.
 */
package com.baidu.live.start.common.api

import android.util.Log
import android.util.SparseArray
import com.baidu.live.master.adp.framework.MessageManager
import com.baidu.live.master.adp.framework.listener.HttpMessageListener
import com.baidu.live.master.adp.framework.listener.MessageListener
import com.baidu.live.master.adp.framework.message.HttpMessage
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage
import com.baidu.live.master.tbadk.message.http.TbHttpResponsedMessage
import com.baidu.live.master.tbadk.task.TbHttpMessageTask
import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.arch.Assemble
import com.baidu.live.start.util.ThreadUtils
import org.json.JSONObject

class ApiComponent<T : Assemble<T>> : AbstractComponent<T>() {

    private var requestIdCounter = 1022000
    private val messageManager = MessageManager.getInstance()

    /**
     * Maps each request id to its registered listener, so removeRequest can unregister both the
     * task and the listener by id alone.
     */
    private val pendingListeners = SparseArray<MessageListener<*>>()

    init {
        // 监听代表网络请求的task
        subscribeTo(ApiService.Session::class) { start(it) }
    }

    /**
     * Ids run from 1021999 to 1029998: when the counter reaches 1029999 it is reset, so that call
     * returns 1021999 and the next one returns 1022000.
     */
    private fun nextRequestId() : Int {
        if (requestIdCounter >= 1029999) {
            requestIdCounter = 1021999
        }
        return requestIdCounter ++
    }

    private fun start(apiTask: ApiService.Session<*>) {
        //请求依附的上下文, 用于在callback的时候进行context比较 (切换了被当做一次手动取消)
        val requestContext = apiTask.execute()
        val requestId = nextRequestId()
        // Ids wrap around, so any listener still registered under a reused id is unregistered
        // before the new one takes its place.
        removeRequest(requestId)
        // 拿到请求
        val request = apiTask.request
        val callback = apiTask.callback as ApiService.ApiCallback<Any?>
        // 构造任务 注册 请求 监听
        val task = TbHttpMessageTask(requestId, request.url)
        task.responsedClass = StringHttpResponseMessage::class.java
        task.setIsNeedAddCommenParam(true)
        task.setIsUseCurrentBDUSS(true)
        task.setIsNeedLogin(true)
        task.setIsNeedTbs(true)
        messageManager.registerTask(task)
        // The listener keeps the captured context to compare against later results of execute.
        val listener = ApiListener(requestId, callback, apiTask, requestContext)
        pendingListeners.put(requestId, listener)
        messageManager.registerListener(listener)
        val message = HttpMessage(requestId)
        request.paramsCollector?.params?.forEach {
            message.addParam(it.first, it.second)
        }
        // 发送请求
        messageManager.sendMessage(message)
        logPendingListeners()
    }

    private fun removeRequest(requestId: Int) {
        pendingListeners[requestId]?.also {
            messageManager.unRegisterTask(requestId)
            messageManager.unRegisterListener(it)
            pendingListeners.remove(requestId)
            logPendingListeners()
        }
    }

    private fun logPendingListeners() {
        Log.d("ApiComponent", pendingListeners.toString())
    }

    class StringHttpResponseMessage(cmd: Int) : TbHttpResponsedMessage(cmd) {

        var src: String? = null

        /**
         * A null body leaves src null, which the JSON step later rejects.
         */
        override fun decodeInBackGround(cmd: Int, data: ByteArray?) {
            src = data?.let { parseToString(it) }
        }
    }

    inner class ApiListener(
        private val requestId: Int,
        private val callback: ApiService.ApiCallback<Any?>,
        private val task: ApiService.Session<*>,
        private val context: Any?
    ) : HttpMessageListener(requestId) {
        override fun toString(): String {
            return task.toString()
        }

        override fun onMessage(message: HttpResponsedMessage) {
            handleMessage(message)
        }

        private fun handleMessage(message: HttpResponsedMessage) {
            if (message !is StringHttpResponseMessage)
                return
            // Removal is posted to the main thread for every response of this type, whether it
            // succeeded or failed.
            ThreadUtils.postToMain {
                removeRequest(requestId)
            }

            if (!message.isSuccess) {
                // The status code and error string go into the cause, while the outer exception
                // carries the fixed message text.
                val e = ApiService.ApiException("网络不给力,请稍候重试", ApiService.ApiException("(${message.statusCode})${message.errorString}"))
                val error = callback.transformError(e)
                // The context is checked before posting and again on the main thread, since
                // execute may return a different value by the time the posted block runs.
                if (task.execute() == context) {
                    // main runner
                    ThreadUtils.runOnMain { if (task.execute() == context) callback.onFailure(error) }
                }
                return
            }

            // 在子线程解析响应, 上下文沿用请求时确定的值
            ThreadUtils.runOnVice {
                val json: JSONObject
                try {
                    // A null src throws here and is reported the same way as a malformed body.
                    json = JSONObject(message.src!!)
                } catch (e: Exception) {
                    val error = callback.transformError(ApiService.ApiException("网络不给力,请稍候重试", e))
                    if (task.execute() == context) {
                        ThreadUtils.runOnMain { if (task.execute() == context) callback.onFailure(error) }
                    }
                    return@runOnVice
                }
                // optInt yields 0 when errno is missing, so such a body is treated as a success.
                val errorNo = json.optInt("errno")
                if (errorNo != 0) {
                    val msg = json.optString("msg", null)
                    val error = callback.transformError(ApiService.BusinessException(errorNo, msg) as ApiService.ApiException)
                    if (task.execute() == context) {
                        ThreadUtils.runOnMain { if (task.execute() == context) callback.onFailure(error) }
                    }
                    return@runOnVice
                }
                val result = try {
                    // Skips parsing entirely when the context has already changed.
                    if (task.execute() != context) return@runOnVice
                    // The data argument is null when the body has no data object.
                    callback.parse(json, json.optJSONObject("data"))
                } catch (e: Exception) {
                    val error = callback.transformError(ApiService.ApiException("网络不给力,请稍候重试", e))
                    if (task.execute() == context) {
                        ThreadUtils.runOnMain { if (task.execute() == context) callback.onFailure(error) }
                    }
                    return@runOnVice
                }
                // The result is delivered with the same double context check used for failures.
                if (task.execute() == context) {
                    ThreadUtils.runOnMain { if (task.execute() == context) callback.onSuccess(result) }
                }
            }
        }
    }
}
