/*
 * Parses a vote-list response string and appends to liveVoteList each entry of data.list that
 * LiveVoteItemInfo.parseJson accepts. JSON errors are caught and printed.
 */
package com.baidu.searchbox.live.model

import com.baidu.searchbox.live.domain.LiveVoteItemInfo

import org.json.JSONException
import org.json.JSONObject

class LiveVoteListModel {
    var liveVoteList: ArrayList<LiveVoteItemInfo> = arrayListOf<LiveVoteItemInfo>()

    fun parseJson(data: String?) {
        try {
            data?.apply {
                val rootJson = JSONObject(data)
                val jsonObject = rootJson.optJSONObject("data")
                jsonObject?.apply {
                    val array = jsonObject.optJSONArray("list")
                    array?.let {
                        for (i in 0 until it.length()) {
                            val jsonObject = it.optJSONObject(i)
                            jsonObject?.apply {
                                // Entries for which parseJson returns null are dropped, so the
                                // list can be shorter than the source array.
                                LiveVoteItemInfo.parseJson(jsonObject)?.let { liveVoteList.add(it) }
                            }
                        }
                    }
                }
            }
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }
}
