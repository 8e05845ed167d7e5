/*
 * Decodes the invite-queue response in the background, building DateConnectBean entries from
 * "data.list" through UserInfoParser and storing them with "data.count" in respData; the steps
 * match the apply-queue message.
 */
package com.baidu.live.master.message

import com.baidu.live.master.command.LiveCommands
import com.baidu.live.master.data.DateConnectBean
import com.baidu.live.master.data.UserInfoParser
import com.baidu.live.master.date.connect.DateConnectListRespData
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage

import org.json.JSONObject

class LiveDateInviteQueueRspMessage : JsonHttpResponsedMessage(LiveCommands.CDM_DATE_INVITE_QUEUE_INFO) {

    val respData = DateConnectListRespData()

    override fun decodeLogicInBackGround(cmd: Int, retJson: JSONObject?) {
        retJson?.let { json ->
            json.optJSONObject("data")?.let { data ->
                val list = mutableListOf<DateConnectBean>()
                // A missing "list" still sets count and stores an empty list, so callers get an
                // empty list rather than the previous one.
                data.optJSONArray("list")?.let { jsonArr ->
                    for (i in 0 until jsonArr.length()) {
                        val jsonUser = jsonArr.optJSONObject(i)
                        list.add(UserInfoParser.parseUserInfo(jsonUser))
                    }
                }
                respData.count = data.optInt("count")
                respData.list = list
            }
        }
    }
}
