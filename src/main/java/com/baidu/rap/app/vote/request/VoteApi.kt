/*
 * Wraps two MVideoClient requests for the vote feature: one reads a user's magnet balance and
 * remaining votes for a post, the other spends votes on it. Each request builds its parameter list
 * on demand, parses the JSON reply, and reports through the listener interfaces that
 * VoteGiftManager supplies.
 */
package com.baidu.rap.app.vote.request

import android.util.Pair
import com.baidu.rap.app.vote.listener.VoteResultListener
import com.baidu.rap.app.vote.listener.VoteStatusCallback
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.json.JSONObject

class VoteApi {
    companion object {
        const val MAGNET_URL = "megnet/getusermegnet"
        const val VOTE_URL = "summer/auditionvote"

        /**
         *获取用户投票次数接口
         */
        fun getUserMagnet(index_nid: String?, callback: VoteResultListener) {
            MVideoClient.getInstance().call(object : MVideoRequest {
                override fun getApiName(): String = MAGNET_URL
                override fun getParameters(): List<Pair<String, String>>? {
                    val params: MutableList<Pair<String, String>> = ArrayList()
                    // A null nid sends the request with no parameters.
                    if (index_nid != null) {
                        params.add(Pair.create("nid", index_nid))
                    }
                    return params
                }
            }, object : MVideoCallback {
                override fun onResponse(jsonObject: JSONObject?) {
                    // A null response reaches neither callback method, so the caller hears
                    // nothing.
                    if (jsonObject == null) {
                        return
                    }

                    val data = jsonObject.optJSONObject("data")
                    // optInt yields 0 for a missing field, so both values are null only when the
                    // data object is absent; in that case no callback is made either.
                    val megnet: Int? =
                        data?.optInt("megnet")
                    val vote_remaining_num: Int? =
                        data?.optInt("vote_remaining_num")

                    if (megnet != null && vote_remaining_num != null)
                        callback.onVoteSuccess(vote_remaining_num, megnet)
                }

                override fun onFailure(e: Exception?) {
                    // Failures carry an empty message.
                    callback.onVoteFailure("")
                }
            })
        }

        /**
         *用户投票发放，消耗磁力金
         */
        fun submitVote(vid: String, magnetNum: Int, voteNum: Int, resultCallback: VoteStatusCallback) {
            MVideoClient.getInstance().call(object : MVideoRequest {
                override fun getApiName(): String = VOTE_URL
                override fun getParameters(): List<Pair<String, String>>? {
                    // magnetNum is not sent; it is only echoed back to the callback along with
                    // voteNum.
                    val params: MutableList<Pair<String, String>> = ArrayList()
                    params.add(Pair.create("vid", vid))
                    params.add(Pair.create("vote_num", voteNum.toString()))
                    return params
                }
            }, object : MVideoCallback {
                override fun onResponse(jsonObject: JSONObject?) {
                    if (jsonObject == null) {
                        resultCallback.onFailure("投票失败！", magnetNum, voteNum)
                    } else if (jsonObject.optInt("errno") != 0) {
                        val msg = jsonObject.optString("errmsg", "投票失败！")
                        resultCallback.onFailure(msg, magnetNum, voteNum)
                    } else {
                        resultCallback.onSuccess(magnetNum)
                    }
                }

                override fun onFailure(e: Exception?) {
                    // Network errors use the same default text as a null response.
                    resultCallback.onFailure("投票失败！", magnetNum, voteNum)
                }
            })
        }
    }
}
