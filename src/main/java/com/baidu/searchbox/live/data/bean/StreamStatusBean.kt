/*
 * Parses a stream status message from JSON into a bean. parse2Bean never throws on bad input and
 * returns a bean with default values instead.
 */
package com.baidu.searchbox.live.data.bean

import android.text.TextUtils
import com.baidu.searchbox.live.di.LiveSdkRuntime
import org.json.JSONException
import org.json.JSONObject

/**
 * 推流状态信息描述类，目前有三种状态，正常，不佳，中断
 * @see STREAM_NORMAL      正常
 * @see STREAM_BAD         不佳
 * @see STREAM_INTERRUPT   中断
 */
data class StreamStatusBean (
    var status: Int = 0,
    var roomId: String = "",
    var timeStamp: Long = 0L,
    var localTime: Long = System.currentTimeMillis()
) {
    companion object {
        const val STREAM_NORMAL = 0

        const val STREAM_BAD = 1

        const val STREAM_INTERRUPT = 2

        @JvmStatic
        fun parse2Bean(json: String?): StreamStatusBean {
            // localTime is stamped when the bean is constructed and is never read from the JSON.
            val statusBean = StreamStatusBean()
            // Null or empty input returns the defaults: status 0 (STREAM_NORMAL), an empty room id
            // and timestamp 0.
            if (TextUtils.isEmpty(json)) {
                return statusBean
            }
            try {
                // The getX calls throw on a missing key, so fields parsed before the failing key
                // keep their values; for example, a missing "timestamp" keeps status and roomId
                // and leaves timeStamp at 0.
                val jsonObject = JSONObject(json)
                statusBean.status = jsonObject.getInt("status")
                statusBean.roomId = jsonObject.getString("room_id")
                statusBean.timeStamp = jsonObject.getLong("timestamp")
            } catch (e: JSONException) {
                // The stack trace is printed only in debug runtime.
                if (LiveSdkRuntime.isDebug()) {
                    e.printStackTrace()
                }
            }
            return statusBean
        }

    }
}
