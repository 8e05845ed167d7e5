/*
 * Holds one activity task parsed from server JSON and reports it finished once play time passes a
 * threshold. parseTask builds the task and sets it to INIT or NO_SUPPORT. The handler loop times
 * play, then resetPendingTask and reportTaskFinish run. The server reply either completes the task
 * and notifies listeners or, if the task was marked CLOSE, closes it. The task, the listener list
 * and lastPlayTime are shared state with no synchronization, used through the singleton instance.
 */
package com.baidu.rap.app.activies

import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair
import com.baidu.hao123.framework.BaseApplication
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.activies.entitiy.ActivitiesTask
import com.baidu.rap.app.activies.entitiy.ActivitiesTaskStatus
import com.baidu.rap.infrastructure.utils.DeviceUtils
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import java.lang.ref.WeakReference
import org.json.JSONObject

class MatrixActivitiesManager {

    private var task: ActivitiesTask? = null
        private set
    /**
     * Weak references, so listeners here do not keep their objects alive; entries whose referent
     * is gone are skipped on notify. closeTask empties the list.
     */
    private val listeners = ArrayList<WeakReference<TaskListener>>()

    /**
     * elapsedRealtime of the first handler message in the current timing run; 0 means not started,
     * and resetPendingTask sets it back to 0.
     */
    private var lastPlayTime = 0L

    interface TaskListener {
        fun onTaskUpdated(task: ActivitiesTask?)
        fun onMessage(message: String)
    }

    companion object {
        /**
         * Created on first access under a lock; reportTaskFinish reads the task through this
         * instance.
         */
        val instance: MatrixActivitiesManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MatrixActivitiesManager()
        }

        // 达到30秒后才开始调用
        const val TRIGGER_TIME = 1
        // 去请求的时间轮询， 2秒钟一次
        const val PLAY_DURATION_UNIT = 2000L

        const val SPRING_TASK_KEY = "eopa_task"
    }

    /**
     * Built lazily with the no-argument Handler constructor, so it binds to the Looper of the
     * thread that first touches it. Each message, whatever its what, starts the clock if needed.
     * It then either reposts what=TRIGGER_TIME after 2000 ms or, once more than TRIGGER_TIME*30000
     * = 30000 ms have passed, stops and reports. Example: the first message at t sets
     * lastPlayTime=t and reposts at t+2000 through t+30000; at t+30000 the difference is 30000,
     * which is not greater, so the message at about t+32000 fires the report.
     */
    val handler: Handler by lazy { Handler(Handler.Callback {
        if (lastPlayTime == 0L) {
            lastPlayTime = SystemClock.elapsedRealtime()
        }
        if (SystemClock.elapsedRealtime() - lastPlayTime > TRIGGER_TIME * 30000) {
            // Clears lastPlayTime and removes queued messages before reporting, so the loop does
            // not keep running.
            resetPendingTask()
            reportTaskFinish()
        } else {
            handler.sendEmptyMessageDelayed(TRIGGER_TIME,PLAY_DURATION_UNIT)
        }
        true
    }) }

    fun getTask(): ActivitiesTask? {
        return task
    }

    /**
     * Null or empty input returns early and keeps any existing task. Bad JSON throws before the
     * task is replaced and is swallowed. Missing keys become empty strings through optString.
     */
    fun parseTask(dataJson: String?) {
        try {
            if (TextUtils.isEmpty(dataJson)) {
                return
            }
            val json = JSONObject(dataJson)
            val token = json.optString("token")
            val image = json.optString("img")
            val message = json.optString("text")
            val version = json.optString("ver", "")
            val url = json.optString("url")
            task = ActivitiesTask()
            task?.apply {
                this.token = token
                this.image = image
                this.message = message
                this.version = version
                this.url = url
                // A version that DeviceUtils.compareVersion rates at 1 or more against the fixed
                // string is marked NO_SUPPORT; any other starts at INIT.
                if (DeviceUtils.compareVersion(this.version, "1.23.0.10") >= 1) {
                    status = ActivitiesTaskStatus.NO_SUPPORT
                } else {
                    status = ActivitiesTaskStatus.INIT
                }
            }
        } catch (e: Exception) {
        }
    }

    fun reportTaskFinish() {
        val request = createTaskFinishRequest()
        MVideoClient.getInstance().call(request, object : MVideoCallback {
            override fun onResponse(data: JSONObject) {
                var errorMessage = ""
                try {
                    errorMessage = data.optString("errmsg")
                    val errorCode = data.opt("errno")
                    // opt returns the raw object, so this matches only a stored integer 0; a
                    // missing errno or a value of another type takes the errmsg branch.
                    if (errorCode == 0) {
                        // 成功返回
                        val dataObject = data.optJSONObject("data") ?: return
                        instance.getTask()?.let {
                            it.image = dataObject.optString("image_url")
                            it.message = dataObject.optString("message")
                            it.scheme = dataObject.optString("scheme")

                            // A task marked CLOSE before the reply arrives is closed and loses its
                            // listeners instead of being shown as complete.
                            if (it.status == ActivitiesTaskStatus.CLOSE) {
                                closeTask()
                            } else {
                                it.status = ActivitiesTaskStatus.TASK_COMPLETE
                                notifyTaskListeners(it)
                            }
                        }
                    } else {
                        notifyMessageListeners(errorMessage)
                    }
                } catch (e: Exception) {
                    // Uses the generic failure string when the exception came before errmsg was
                    // read or errmsg was empty.
                    if (TextUtils.isEmpty(errorMessage)) {
                        notifyMessageListeners(BaseApplication.get().resources.getString(R.string.activities_request_fail))
                    } else {
                        notifyMessageListeners(errorMessage)
                    }
                }
            }

            override fun onFailure(exception: Exception) {
                notifyMessageListeners(BaseApplication.get().resources.getString(R.string.activities_request_fail))
            }
        })
    }

    private fun createTaskFinishRequest(): MVideoRequest {

        return object : MVideoRequest {
            override fun getParameters(): List<Pair<String, String?>> {
                val list = ArrayList<Pair<String, String?>>()
                // The task is read when the client asks for parameters, not when the request is
                // built; with no task the token is null.
                list.add(Pair.create("token", task?.token))
                return list
            }

            override fun getApiName(): String {
                return "activity/watchTaskFinish"
            }
        }
    }

    private fun notifyTaskListeners(task: ActivitiesTask?) {
        // map is used only for its side effect; cleared references yield null and are skipped.
        listeners.map { it.get()?.onTaskUpdated(task)}
    }

    private fun notifyMessageListeners(msg: String) {
        listeners.map { it.get()?.onMessage(msg)}
        // Every message is also shown as a toast, even when no listener is registered.
        ToastUtil2.showToastText(msg)
    }

    fun resetPendingTask() {
        lastPlayTime = 0
        handler.removeMessages(TRIGGER_TIME)
        // Only PENDING goes back to INIT; other statuses stay as they are.
        if (task?.status == ActivitiesTaskStatus.PENDING) {
            task?.status = ActivitiesTaskStatus.INIT
        }
    }

    fun closeTask() {
        resetPendingTask()
        task?.reset()
        notifyTaskListeners(task)
        // Listeners receive the reset task first and are then dropped.
        clearListeners()
    }

    fun clearListeners() {
        listeners.clear()
    }

}
