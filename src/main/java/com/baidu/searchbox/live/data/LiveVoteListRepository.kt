/*
 * Both vote calls go through one private helper. It POSTs the params, turns the reply into a
 * Result off the main thread and hands that Result to OnDataLoaded. The list call parses the whole
 * reply into LiveVoteListModel, while the vote call only reports success as true.
 */
package com.baidu.searchbox.live.data

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.model.LiveVoteListModel
import org.json.JSONObject

/**
 * The room's votes: the list of votes of a room (voteListInfo) and a viewer's vote for one option
 * (voteInfo). A failed request or a non-zero errno arrives as Result.Error, on the main thread.
 */
class LiveVoteListRepository {

    fun fetchVoteListInfo(id: String, source: String, callback: OnDataLoaded<Result<LiveVoteListModel>>) {
        request(voteListInfo, mapOf("room_id" to id, "source" to source), callback) { json ->
            LiveVoteListModel().apply { parseJson(json.toString()) }
        }
    }

    fun requestVoteInfo(id: String, source: String, voteId: String, optionId: Int,
                        callback: OnDataLoaded<Result<Boolean>>) {
        // optionId is sent as text like the other form fields, so 2 goes as "2".
        val params = mapOf("room_id" to id, "source" to source, "vote_id" to voteId, "option_id" to optionId.toString())
        request(voteInfo, params, callback) { true }
    }

    private fun <T> request(url: String, params: Map<String, String>, callback: OnDataLoaded<Result<T>>,
                            parse: (JSONObject) -> T) {
        fetchData(url, params, object : ResponseCallback<Result<T>> {
            override fun onParseResponseInBackground(res: NetResponse?): Result<T>? {
                // A failed call becomes an error that carries the response code; a reply with
                // errno 5, for example, gives an error carrying 5 and the errmsg.
                if (res == null || !res.isSuccessful) {
                    return Result.Error(Exception("request failed, code = ${res?.responseCode}"))
                }
                val json = JSONObject(res.decodedResponseStr ?: "")
                val errno = json.optInt("errno")
                if (errno != 0) {
                    return Result.Error(Exception("errno = $errno, ${json.optString("errmsg")}"), errno)
                }
                return Result.Success(parse(json))
            }

            override fun onNetResponse(res: NetResponse?, resData: Result<T>?) {
                // A null parse result still reaches the caller as an error, so the caller hears
                // back even then.
                callback.onDataLoaded(resData ?: Result.Error(Exception("answer not readable")))
            }
        })
    }
}
