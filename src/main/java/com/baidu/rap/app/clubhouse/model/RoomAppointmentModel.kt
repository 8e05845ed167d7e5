/*
 * Asks the server through MVideoClient whether a room has an appointment and reports the answer to
 * a StatusCallBack as a string. requestData builds a request for the "room/appointment" API with
 * the room id as its only parameter. It passes the "data" field to the callback when errno is 0,
 * and an empty string otherwise. A failure shows a network toast and also reports an empty string,
 * while a null response never calls the callback.
 */
package com.baidu.rap.app.clubhouse.model

import android.util.Pair

import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R

import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.utils.LogUtils2
import common.utils.ResourceHelper

import org.json.JSONObject

object RoomAppointmentModel {

    private const val TAG = "RoomAppointmentModel"

    /**
     * Callers compare the reported status with this value to tell whether the room is already
     * appointed.
     */
    const val APPOINTMENT_SUCCESS = "1"

    interface StatusCallBack {
        fun start(status: String)
    }

    /**
     * One list is shared by every request from this object, and getParameters clears and refills
     * it on each call, so it holds only the room id of the latest call.
     */
    private val params: MutableList<Pair<String, String>> = mutableListOf()

    fun requestData(roomID: String? = "", callBack: StatusCallBack?) {
        val request = request(roomID)
        MVideoClient.getInstance().call(request, object : MVideoCallback {
            override fun onResponse(data: JSONObject?) {
                data?.let {
                    try {
                        LogUtils2.d(TAG, "data:$it")
                        // A missing errno reads as -1, so it is treated as an error.
                        val errno = it.optInt("errno", -1)
                        val errmsg = it.optString("errmsg")
                        //返回 "status": "" 未预约
                        //返回 "status": "1" 已预约
                        if (errno == 0) {
                            // optString returns an empty string when "data" is missing, which
                            // callers read the same as not appointed.
                            callBack?.start(it.optString("data"))
                        } else {
                            callBack?.start("")
                        }
                    } catch (e: java.lang.Exception) {
                        LogUtils2.d(TAG, "解析异常:$e")
                        callBack?.start("")
                    }
                }
            }

            override fun onFailure(exception: Exception) {
                LogUtils2.d(TAG, "onFailure:$exception")
                ToastUtil2.showToastText(ResourceHelper.getString(R.string.network_invalid))
                callBack?.start("")
            }
        })
    }

    private fun request(roomID: String? = ""): MVideoRequest {
        return object : MVideoRequest {
            override fun getParameters(): MutableList<Pair<String, String>> {
                params.clear()
                // A null room id is sent as an empty room_id parameter.
                params.add(Pair("room_id", roomID ?: ""))
                return params
            }

            override fun getApiName(): String {
                return "room/appointment"
            }
        }
    }
}
