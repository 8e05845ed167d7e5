/*
 * Fetches and reports live-room red-envelope data over the network: the pendant, the envelope
 * list, a grab attempt, the user list for one envelope, and an action report. Each request method
 * has its own busy flag and drops the call while that flag is set. Otherwise it builds a query map
 * from its params and passes it to fetchData with a parse callback and a response callback. The
 * parse callback turns a successful response into a model through parseData or
 * parseGrabRedEnvelopeData, returning null when nothing usable came back. onNetResponse maps that
 * result to Result.Success or Result.Error for the caller. Both callbacks clear the flag, so the
 * next call of the same kind can be sent.
 */
package com.baidu.searchbox.live.redenvelope.model

import android.os.Build
import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.ActionReportRedEnvelopeParams
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.grabRedEnvelopeListInfo
import com.baidu.searchbox.live.data.redEnvelopeActionInfo
import com.baidu.searchbox.live.data.redEnvelopeListInfo
import com.baidu.searchbox.live.data.redEnvelopePendantInfo
import com.baidu.searchbox.live.data.redEnvelopeUserListInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.redenvelope.data.LiveGrabRedEnvelopeModel
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeInfo
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeListModel
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeParams
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeUserListModel
import org.json.JSONObject

/**
 * One instance holds all five busy flags, so throttling is shared only among calls on the same
 * instance; a new instance starts with every flag false.
 */
class LiveRedEnvelopeRepository {

    /**
     * Each flag guards the request method of the matching name. It is set when that request
     * starts, cleared in both of its callbacks, and checked on entry, so a second call made while
     * the flag is true is dropped.
     */
    var isRequestPendant = false
    var isRequestList = false
    var isRequestGrab = false
    var isRequestUserList = false
    var isRequestActionReport = false

    fun requestRedEnvelopePendant(
            params: LiveRedEnvelopeParams.FetchRedEnvelopePendantParams,
            callback: OnDataLoaded<Result<LiveRedEnvelopeInfo>>) {

        // A dropped call never invokes its callback, so a caller waiting on it gets neither
        // Success nor Error.
        if (isRequestPendant) {
            return
        }
        isRequestPendant = true
        val queryParams = mapOf("room_id" to params.roomId)

        fetchData(
                redEnvelopePendantInfo,
                queryParams,
                object : ResponseCallback<LiveRedEnvelopeInfo?> {
                    override fun onParseResponseInBackground(response: NetResponse?): LiveRedEnvelopeInfo? {
                        // The flag is cleared here as well as in onNetResponse, so it is false
                        // after whichever of the two runs first.
                        isRequestPendant = false
                        return if (response != null && response.isSuccessful) {
                            val parsed = parseData(response.decodedResponseStr)
                            // Unlike the other requests, the pendant treats an empty payload as
                            // success. For example, errno 5 makes parseData leave data null; if
                            // netErrorCode is 0, the caller still gets Success wrapping
                            // LiveRedEnvelopeInfo(null). Only a non-zero net code yields null
                            // here.
                            when {
                                parsed.data != null -> LiveRedEnvelopeInfo(parsed)

                                response.netErrorCode == 0 -> LiveRedEnvelopeInfo(null)
                                else -> null
                            }
                        } else {
                            null
                        }
                    }

                    override fun onNetResponse(response: NetResponse?, resData: LiveRedEnvelopeInfo?) {
                        isRequestPendant = false
                        // Branch order matters: a model always wins. With no model, an
                        // unsuccessful response reports its responseCode. Anything else (a null
                        // response, or a successful response whose body gave no model) reports
                        // netErrorCode, which prints as null when response is null.
                        when {
                            resData != null -> callback.onDataLoaded(Result.Success(resData))
                            response != null && !response.isSuccessful ->
                                callback.onDataLoaded(Result.Error(Exception("requestRedEnvelopePendant " +
                                        "Invalid, code = ${response.responseCode}")))
                            else ->
                                callback.onDataLoaded(Result.Error(Exception("requestRedEnvelopePendant " +
                                        "Invalid, net code = ${response?.netErrorCode}")))
                        }
                    }
                },
                17,
                163,
                true)
    }

    fun requestRedEnvelopeList(
            params: LiveRedEnvelopeParams.FetchRedEnvelopeListParams,
            callback: OnDataLoaded<Result<LiveRedEnvelopeListModel>>) {

        if (isRequestList) {
            return
        }
        isRequestList = true
        val queryParams = mapOf("room_id" to params.roomId)

        fetchData(
                redEnvelopeListInfo,
                queryParams,
                object : ResponseCallback<LiveRedEnvelopeListModel?> {
                    override fun onParseResponseInBackground(response: NetResponse?): LiveRedEnvelopeListModel? {
                        isRequestList = false
                        return if (response != null && response.isSuccessful) {
                            val parsed = parseData(response.decodedResponseStr)
                            // The list model is built only when errno is 0 and the body has a data
                            // object. Any other errno gives null, which ends as an Error carrying
                            // the net code rather than the errno.
                            return if (parsed.data != null) LiveRedEnvelopeListModel(parsed) else null
                        } else {
                            null
                        }
                    }

                    override fun onNetResponse(response: NetResponse?, resData: LiveRedEnvelopeListModel?) {
                        isRequestList = false
                        when {
                            // Same three-way mapping as the pendant: model, then HTTP response
                            // code, then net error code.
                            resData != null -> callback.onDataLoaded(Result.Success(resData))
                            response != null && !response.isSuccessful ->
                                callback.onDataLoaded(Result.Error(Exception("requestRedEnvelopeList " +
                                        "Invalid, code = ${response.responseCode}")))
                            else ->
                                callback.onDataLoaded(Result.Error(Exception("requestRedEnvelopeList " +
                                        "Invalid, net code = ${response?.netErrorCode}")))
                        }
                    }
                },
                17,
                164,
                true)
    }

    fun requestGrabRedEnvelope(
            params: LiveRedEnvelopeParams.GrabRedEnvelopeParams,
            callback: OnDataLoaded<Result<LiveGrabRedEnvelopeModel>>) {

        if (isRequestGrab) {
            return
        }
        isRequestGrab = true
        // Besides the room and envelope ids, the grab sends the sub-app type from the SDK runtime
        // context and the device's OS release, brand and model read from android.os.Build.
        val queryParams = mapOf(
                "room_id" to params.roomId,
                "red_envelope_id" to params.redEnvelopeId,
                "subapp_type" to LiveSdkRuntime.liveContext.subAppType,
                "_os_version" to Build.VERSION.RELEASE,
                "brand" to Build.BRAND,
                "model" to Build.MODEL)

        fetchData(
                grabRedEnvelopeListInfo,
                queryParams,
                object : ResponseCallback<LiveGrabRedEnvelopeModel?> {
                    override fun onParseResponseInBackground(response: NetResponse?): LiveGrabRedEnvelopeModel? {
                        isRequestGrab = false
                        return if (response != null && response.isSuccessful) {
                            // Destructuring takes only the first component, data. errno and errmsg
                            // are dropped, so the grab model never sees which error occurred.
                            val (data) = parseGrabRedEnvelopeData(response.decodedResponseStr)
                            // Because parseGrabRedEnvelopeData returns an empty object for errno
                            // 300001 through 300100, those errors reach the caller as Success with
                            // a model built from an empty object. For example, errno 300050 gives
                            // Success, while errno 300101 gives null here and then an Error.
                            return if (data != null) LiveGrabRedEnvelopeModel(data) else null
                        } else {
                            null
                        }
                    }

                    override fun onNetResponse(response: NetResponse?, resData: LiveGrabRedEnvelopeModel?) {
                        isRequestGrab = false
                        when {
                            resData != null -> callback.onDataLoaded(Result.Success(resData))
                            response != null && !response.isSuccessful ->
                                callback.onDataLoaded(Result.Error(Exception("requestGrabRedEnvelope " +
                                        "Invalid, code = ${response.responseCode}")))
                            else ->
                                callback.onDataLoaded(Result.Error(Exception("requestGrabRedEnvelope " +
                                        "Invalid, net code = ${response?.netErrorCode}")))
                        }
                    }
                },
                17,
                165,
                true)
    }

    fun requestRedEnvelopeUserList(
            params: LiveRedEnvelopeParams.FetchRedEnvelopeUserListParams,
            callback: OnDataLoaded<Result<LiveRedEnvelopeUserListModel>>) {

        if (isRequestUserList) {
            return
        }
        isRequestUserList = true
        // The user list is scoped to one envelope in one room, so both ids are sent.
        val queryParams = mapOf(
                "room_id" to params.roomId,
                "red_envelope_id" to params.redEnvelopeId)

        fetchData(
                redEnvelopeUserListInfo,
                queryParams,
                object : ResponseCallback<LiveRedEnvelopeUserListModel?> {
                    override fun onParseResponseInBackground(response: NetResponse?): LiveRedEnvelopeUserListModel? {
                        isRequestUserList = false
                        return if (response != null && response.isSuccessful) {
                            val parsed = parseData(response.decodedResponseStr)
                            // As with the list, a non-zero errno or a missing data object gives
                            // null and thus an Error.
                            return if (parsed.data != null) LiveRedEnvelopeUserListModel(parsed) else null
                        } else {
                            null
                        }
                    }

                    override fun onNetResponse(response: NetResponse?, resData: LiveRedEnvelopeUserListModel?) {
                        isRequestUserList = false
                        when {
                            resData != null -> callback.onDataLoaded(Result.Success(resData))
                            response != null && !response.isSuccessful ->
                                callback.onDataLoaded(Result.Error(Exception("requestRedEnvelopeUserList " +
                                        "Invalid, code = ${response.responseCode}")))
                            else ->
                                callback.onDataLoaded(Result.Error(Exception("requestRedEnvelopeUserList " +
                                        "Invalid, net code = ${response?.netErrorCode}")))
                        }
                    }
                },
                17,
                166,
                true)
    }

    fun requestRedEnvelopeActionReport(
            params: ActionReportRedEnvelopeParams,
            callback: OnDataLoaded<Result<String>>) {

        if (isRequestActionReport) {
            return
        }
        isRequestActionReport = true
        // All five params values go into the query as given, with no checks or defaults here.
        val queryParams = mapOf(
                "room_id" to params.roomId,
                "action" to params.action,
                "anchor_id" to params.anchorId,
                "action_value" to params.actionValue,
                "material_id" to params.materialId)

        fetchData(
                redEnvelopeActionInfo,
                queryParams,
                object : ResponseCallback<String?> {
                    override fun onParseResponseInBackground(response: NetResponse?): String? {
                        isRequestActionReport = false
                        // The body is passed through as raw text without parseData, so any
                        // successful HTTP response counts as Success whatever errno the body
                        // holds.
                        return if (response != null && response.isSuccessful) {
                            return response.decodedResponseStr
                        } else {
                            null
                        }
                    }

                    override fun onNetResponse(response: NetResponse?, resData: String?) {
                        isRequestActionReport = false
                        when {
                            // The caller receives the undecoded response string and must parse it
                            // itself.
                            resData != null -> callback.onDataLoaded(Result.Success(resData))
                            response != null && !response.isSuccessful ->
                                callback.onDataLoaded(
                                    Result.Error(
                                        Exception(
                                            "requestRedEnvelopeActionReport " +
                                                    "Invalid, code = ${response.responseCode}"
                                        )
                                    )
                                )
                            else ->
                                callback.onDataLoaded(
                                    Result.Error(
                                        Exception(
                                            "requestRedEnvelopeActionReport " +
                                                    "Invalid, net code = ${response?.netErrorCode}"
                                        )
                                    )
                                )
                        }
                    }
                },
                17,
                167,
                true)
    }

    /**
     * Holds the parsed response envelope. data is non-null only when the errno rule of the parser
     * that built it allows it, while errno and errmsg are kept as read from the body.
     */
    data class ParsedData(val data: JSONObject?, val errno: Int, val errmsg: String?)

    /**
     * Used by the pendant, list and user-list requests. optInt returns 0 when errno is absent, so
     * a body without errno is treated as success. Its data value is returned when it is a JSON
     * object and null otherwise.
     */
    fun parseData(responseString: String): ParsedData {
        return try {
            val json = JSONObject(responseString)
            val errno = json.optInt("errno")
            val errmsg = json.optString("errmsg")
            // A non-zero errno discards data even when the body carries one, so callers only ever
            // see data for errno 0.
            ParsedData(if (errno == 0) json.optJSONObject("data") else null,
                    errno, errmsg)
        } catch (e: Exception) {
            // Any parse failure, such as a body that is not valid JSON, becomes errno -23 with the
            // exception message as errmsg and no data. Callers checking only data treat it the
            // same as a server error.
            ParsedData(null, -23, e.message)
        }
    }

    /**
     * Used only by the grab request. It reads the body like parseData, except that a band of
     * non-zero errno values also produces a data object.
     */
    fun parseGrabRedEnvelopeData(responseString: String): ParsedData {
        return try {
            val json = JSONObject(responseString)
            val errno = json.optInt("errno")
            val errmsg = json.optString("errmsg")
            var data: JSONObject? = null
            // For errno 0, data may still be null if the body has no data object, which the grab
            // request then reports as an Error.
            if (errno == 0) {
                data = json.optJSONObject("data")
            } else if (300001 <= errno &&
                    300100 >= errno) {
                // errors in this range still yield an (empty) data object
                data = JSONObject()
            }
            ParsedData(data, errno, errmsg)
        } catch (e: Exception) {
            // Same fallback as parseData: errno -23, the exception message, and null data.
            ParsedData(null, -23, e.message)
        }
    }
}
