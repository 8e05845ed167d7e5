/*
 * Maps a network response to errno and errmsg, in the same way as SilentResultResp but without an
 * operation type.
 */
package com.baidu.searchbox.live.data.bean

import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONException
import org.json.JSONObject

open class UnSilentResultResp {
    var errno = -1
    var errmsg = ""

    fun resultOk(): Boolean = errno == 0

    companion object {
        fun toModel(p: NetResponse): UnSilentResultResp {
            val resp = UnSilentResultResp()
            try {
                // If parsing fails, errno stays -1 and resultOk returns false; parsed JSON without
                // "errno" gives 0 and counts as success.
                val jsonObj = JSONObject(p.decodedResponseStr)
                resp.errno = jsonObj.optInt("errno")
                resp.errmsg = jsonObj.optString("errmsg")
            } catch (e: JSONException) {
            }
            return resp
        }
    }

    override fun toString(): String {
        return "UnSilentResultResp(errno=$errno, errmsg='$errmsg')"
    }


}
