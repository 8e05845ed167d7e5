/*
 * Sends silent and unsilent requests through fetchData with string parameters built from the
 * params objects, and reports each outcome to the caller's callback as a Result. A response is
 * parsed into a model only when it is present and successful. The model, or null, then reaches
 * onNetResponse, which wraps it in Success or in an Error naming an HTTP or network error code.
 */
package com.baidu.searchbox.live.roommanager.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.SilentParams
import com.baidu.searchbox.live.data.UnSilentParams
import com.baidu.searchbox.live.data.bean.SilentResultResp
import com.baidu.searchbox.live.data.bean.UnSilentResultResp
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.silentUrl
import com.baidu.searchbox.live.data.unSilentUrl
import com.baidu.searchbox.live.interfaces.net.NetResponse

class LiveRoomManagerRepository {

    fun silentRequest(params: SilentParams, callback: OnDataLoaded<Result<SilentResultResp>>) {
        // Each value passes through toString, so a null field would be sent as the text null
        // rather than left out. Only this request sends room_id.
        var requestParams = mapOf(
            "anchor_uid" to params.anchorUid.toString(),
            "ban_uid" to params.uid.toString(),
            "operation_type" to params.operationType.toString(),
            "manager_id" to params.managerId.toString(),
            "room_id" to params.roomId.toString()
        )
        fetchData(
            silentUrl,
            requestParams,
            object : ResponseCallback<SilentResultResp> {
                override fun onParseResponseInBackground(rsp: NetResponse?): SilentResultResp? {
                    if (rsp != null && rsp.isSuccessful) {
                        return SilentResultResp.toModel(rsp).apply {
                            // Copies the requested operation type onto the parsed model. The !!
                            // throws if params.operationType is null.
                            this.operationType = params.operationType!!
                        }
                    }
                    return null
                }

                override fun onNetResponse(rsp: NetResponse?, resData: SilentResultResp?) {
                    if (resData != null ) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else {
                        // A present but unsuccessful response reports its responseCode. Every
                        // other case falls to the network error code, including a null rsp or a
                        // successful response that parsed to null, and that code reads as null
                        // when rsp is null.
                        val code = if (rsp != null && !rsp.isSuccessful)
                            "code = ${rsp.responseCode}" else "net code = ${rsp?.netErrorCode}"
                        callback.onDataLoaded(Result.Error(Exception("silentRequest Invalid, $code")))
                    }
                }
            },
            17,
            202,
            true
        )
    }

    fun unSilentRequest(params: UnSilentParams, callback: OnDataLoaded<Result<UnSilentResultResp>>) {
        // Unlike the silent request, this request sends no room_id, and no operation type is
        // copied onto its parsed model.
        var requestParams = mapOf(
            "anchor_uid" to params.anchorUid.toString(),
            "ban_uid" to params.uid.toString(),
            "manager_id" to params.managerId.toString(),
            "operation_type" to params.operationType.toString()
        )
        fetchData(
            unSilentUrl,
            requestParams,
            object : ResponseCallback<UnSilentResultResp> {
                override fun onParseResponseInBackground(rsp: NetResponse?): UnSilentResultResp? {
                    if (rsp != null && rsp.isSuccessful) {
                        return UnSilentResultResp.toModel(rsp)
                    }
                    return null
                }

                override fun onNetResponse(rsp: NetResponse?, resData: UnSilentResultResp?) {
                    if (resData != null ) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else {
                        // Same code choice as in silentRequest: the HTTP code for a failed
                        // response, otherwise the network error code.
                        val code = if (rsp != null && !rsp.isSuccessful)
                            "code = ${rsp.responseCode}" else "net code = ${rsp?.netErrorCode}"
                        callback.onDataLoaded(Result.Error(Exception("unSilentRequest Invalid, $code")))
                    }
                }
            },
            17,
            203,
            true
        )
    }
}
