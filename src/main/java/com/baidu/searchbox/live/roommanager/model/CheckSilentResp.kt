/*
 * Builds a silent-check result from a JSON response body: errno and errmsg are copied, status only
 * when errno is 0, and requestOk judges success by errno alone.
 */
package com.baidu.searchbox.live.roommanager.model

import com.baidu.searchbox.live.interfaces.net.NetResponse

import org.json.JSONException
import org.json.JSONObject

class CheckSilentResp {
    var status: Int = 0
    var errno: Int = -1
    var errmsg: String = ""

    companion object {
        fun toModel(p: NetResponse): CheckSilentResp {
            val ret = CheckSilentResp()
            // Bad JSON is swallowed and errno stays -1. A body lacking errno reads as 0 through
            // optInt and counts as success.
            try {
                val obj = JSONObject(p.decodedResponseStr)
                val errno = obj.optInt("errno")
                val errmsg = obj.optString("errmsg")
                ret.errno = errno
                ret.errmsg = errmsg
                if (errno == 0) {
                    ret.status =obj.optJSONObject("data")?.optInt("status") ?: 0
                }
            }catch (e: JSONException) {
            }
            return ret
        }
    }

    fun requestOk(): Boolean {
        return errno == 0
    }
}
