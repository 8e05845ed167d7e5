/*
 * Sends follow or unfollow requests and reports the requested state as a Result<Boolean>. The
 * public override unpacks FollowParams into the private method. That method normalizes the feed
 * id, fills the parameter map and reads the server's errno in the parse step. onNetResponse treats
 * only errno 0 as success.
 */
package com.baidu.searchbox.live.data

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

class LiveRelationRepository : LiveRelationApi {
    override fun updateFollowState(params: FollowParams, callback: OnDataLoaded<Result<Boolean>>) {
        updateFollowState(params.roomId,
                params.followid,
                params.uk,
                params.type,
                params.isFollow,
                params.feedId,
                callback)
    }

    private fun updateFollowState(roomId: String,
                          followid: String,
                          uk: String,
                          type: String,
                          isFollow: Boolean,
                          feedId: String,
                          callback: OnDataLoaded<Result<Boolean>>) {

        // A non-empty feedId gets the "sv_" prefix once: "123" becomes "sv_123", "sv_123" stays as
        // it is, and an empty id stays empty.
        var nid = feedId
        if (nid.isNotEmpty() && !nid.startsWith("sv_")) {
            nid = "sv_$feedId"
        }

        //下发需要的参数
        var realParam : MutableMap<String?, String?> = mutableMapOf()

        realParam.put("uk", uk)
        realParam.put("third_id", followid)
        realParam.put("source", "star_live_float_android")
        realParam.put("room_id", roomId)
        realParam.put("type", type)
        realParam.put("nid", nid)

        fetchData(if(isFollow) followUrl else unFollowUrl, realParam, object : ResponseCallback<Int?> {
            override fun onParseResponseInBackground(pResponse: NetResponse?): Int? {

                pResponse ?: return null

                if (pResponse.isSuccessful()) {
                    return if (pResponse.decodedResponseStr.isNullOrBlank()) {
                        null
                    } else {
                        // optInt gives 0 when errno is absent, so a JSON body without errno counts
                        // as success.
                        JSONObject(pResponse.decodedResponseStr).optInt("errno")
                    }
                } else {
                    return null
                }
            }

            override fun onNetResponse(
                    pResponse: NetResponse?,
                    pResponseObject: Int?
            ) {
                // A null response isn't caught by this check; it reaches the next branch with a
                // null object and is reported as an errno error.
                if (pResponse != null && !pResponse.isSuccessful()) {
                    callback.onDataLoaded(Result.Error(Exception("Relation Response Invalid, code = ${pResponse.responseCode}")))
                    return
                } else if (pResponseObject == null || pResponseObject != 0) {
                    callback.onDataLoaded(Result.Error(Exception("Relation Response Invalid errorno, code = ${pResponseObject}")))
                } else {

                    // Success reports the requested isFollow, not a value read from the answer.
                    callback.onDataLoaded(Result.Success(isFollow))
                }
            }

        }, 17, 112, true )
    }
}
