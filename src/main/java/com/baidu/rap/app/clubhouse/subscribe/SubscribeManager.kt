/*
 * Sends subscribe or unsubscribe requests for a pid through MVideoClient and reports the result.
 * subscribe builds its request with subscribeData, which sends pid and opType to the
 * subscribe/subscribe API. On errno 0 it posts a SubscribeChangedEntity on the default EventBus,
 * shows a toast only when subscribing, and then notifies the optional SubscribeCallback. Failures
 * reach the callback with codes 8 (server error), 1 (exception while handling), 3 (request
 * failure) or 102001 (login cancelled). One shared instance is created lazily under
 * synchronization.
 */
package com.baidu.rap.app.clubhouse.subscribe

import android.util.Pair
import com.baidu.hao123.framework.widget.ToastHelper
import com.baidu.rap.R
import com.baidu.rap.app.clubhouse.model.entity.SubscribeChangedEntity
import com.baidu.rap.app.api.ReLoginCallback as MVideoLoginCallback
import com.baidu.rap.app.login.LoginCallback2 as LoginCallback
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.utils.ResourceUtil
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SubscribeManager private constructor() {

    interface SubscribeCallback {
        fun onFailure(code: Int, error: String)
        fun onSuccess()
    }

    companion object {
        /**
         * These values are sent as decimal strings, and only SUBCRIBE counts as subscribing.
         */
        const val SUBCRIBE = 0
        const val UNSUBCRIBE = 1

        val instance: SubscribeManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SubscribeManager()
        }
    }

    fun subscribe(
        opType: Int, pid: String, callback: SubscribeCallback?,
        isRefresh: Boolean = true, isDot: Boolean = true
    ) {

        MVideoClient.getInstance().call(subscribeData(opType, pid),
            MVideoLoginCallback(object : MVideoCallback {
                override fun onResponse(data: JSONObject) {
                    try {
                        // optInt returns 0 when errno is absent, so a response without errno also
                        // counts as success.
                        if (data.optInt("errno") == 0) {
                            // Any opType other than SUBCRIBE is posted as an unsubscribe; for
                            // example, opType 1 gives isSubscribe false.
                            EventBus.getDefault()
                                .post(SubscribeChangedEntity(pid, opType == SUBCRIBE,
                                    isRefresh))
                            if (opType == SUBCRIBE) {
                                ToastHelper.show(ResourceUtil.getString(R.string.success_subscribe))

                                callback?.onSuccess()
                            } else {
                                callback?.onSuccess()
                            }
                        } else {
                            // optString yields an empty message when errmsg is absent.
                            callback?.onFailure(8, data.optString("errmsg"))
                        }
                    } catch (ex: Exception) {
                        try {
                            callback?.onFailure(1, "请求失败")
                        } catch (e: Exception) {
                            callback?.onFailure(1, "请求失败")
                        }

                    }
                }

                override fun onFailure(exception: Exception) {
                    callback?.onFailure(3, "请求失败")
                }
            }, object : LoginCallback {
                override fun onSuccess() {
                    // retry after login with the default flags
                    subscribe(opType, pid, callback)
                }

                override fun onCancel() {
                    // A cancelled login ends the request here, and no event is posted.
                    callback?.onFailure(102001, MVideoLoginCallback.reLoginHint)
                }

            }))
    }

    /**
     * Parameters are added with pid first, then opType; for example, type 0 and pid "p1" give
     * pid=p1 and opType=0.
     */
    private fun subscribeData(type: Int, pid: String): MVideoRequest {
        return object : MVideoRequest {
            override fun getParameters(): List<Pair<String, String>> {
                val pairList = ArrayList<Pair<String, String>>()
                val pairPid = Pair.create("pid", pid)
                pairList.add(pairPid)
                val pairOpType = Pair.create("opType", type.toString())
                pairList.add(pairOpType)
                return pairList
            }

            override fun getApiName(): String {
                return "subscribe/subscribe"
            }
        }
    }
}
