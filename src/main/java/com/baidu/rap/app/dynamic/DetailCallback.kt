/*
 * Turns the dynamic/detail response into a DynamicItemModel for the listener. A null body, a
 * nonzero errno, or a missing data or dynamic_info object ends in onError without parsing.
 */
package com.baidu.rap.app.dynamic

import com.baidu.rap.data.main.DynamicItemModel
import common.network.mvideo.MVideoCallback
import common.utils.json.JsonParser
import org.json.JSONObject

class DetailCallback(private val listener: DetailListener?) : MVideoCallback {
    override fun onResponse(json: JSONObject?) {
        if (json == null) {
            listener?.onError("数据为空")
            return
        }
        try {
            val errno = json.optInt("errno")
            if (0 != errno) {
                val errmsg = json.optString("errmsg")
                // Errno 100012 gets a fixed user-facing message. Any other nonzero errno passes
                // the server's errmsg through, which may be empty.
                val msg = if (100012 == errno) "动态不存在，看看别的吧~" else errmsg
                listener?.onError(msg)
                return
            }
            val data = json.optJSONObject("data") ?: run {
                listener?.onError("数据为空")
                return
            }
            val dynamicInfo = data.optJSONObject("dynamic_info") ?: run {
                listener?.onError("数据为空")
                return
            }
            val result = JsonParser.getInstance().fromJson(dynamicInfo.toString(), DynamicItemModel::class.java)
            listener?.onSuccess(result)
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onError(e.localizedMessage)
        }
    }

    override fun onFailure(exception: Exception?) {
        listener?.onError(exception?.localizedMessage)
    }
}
