/*
 * Sends a live room's audio chat requests as fetchData calls and turns each JSON reply into a
 * model object for the caller. These cover the wait list, joining and leaving the queue, paid
 * entry and refund, a token, a media report and mute. Each method checks a busy flag and builds a
 * string parameter map. It then passes fetchData a ResponseCallback: onParseResponseInBackground
 * clears the flag and parses the reply, and onNetResponse turns the outcome into a Result for the
 * caller's OnDataLoaded. Seven methods share isRequestIng, so only one of them is in flight at a
 * time, and a call dropped by a busy flag returns without invoking its callback.
 */
package com.baidu.searchbox.live.data

import android.text.TextUtils
import com.baidu.android.imsdk.account.AccountManager
import com.baidu.live.chat.model.AudioChatConfig
import com.baidu.live.chat.model.AudioChatRoomState
import com.baidu.live.chat.model.ChatInfo2
import com.baidu.live.chat.model.ChatOptions
import com.baidu.live.chat.model.ChatSettings
import com.baidu.live.chat.action.ChatListData
import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.utils.log
import org.json.JSONObject

/**
 * The busy flags are instance fields, so the one-at-a-time rule holds only among calls made on the
 * same instance; a second instance has its own flags.
 */
class LiveAudioChatRepository {

    /**
     * 数据获取标志(避免重复请求)
     */
    var isRequestIng: Boolean = false
    /**
     * Busy flag for fetchRequestToken only, so a token request can run while a queue or payment
     * call holds isRequestIng.
     */
    var isTokenRequestIng: Boolean = false
    /**
     * Busy flag for fetchMediaReport; it blocks a new report only together with a matching
     * mMediaReportAction.
     */
    var isMediaReportRequestIng: Boolean = false

    /**
     * Action code of the latest media report sent, starting at 0; it is compared with the incoming
     * action to decide whether a report in flight blocks the new one.
     */
    var mMediaReportAction = 0

    /**
     * Loads one page of the wait queue: room_id, session and pn go to the server, and parseData
     * turns the reply into an AudioChatRoomState.
     */
    fun fetchChatWaitListMsg(
        pn: String,
        session: String,
        roomId: String,
        callback: OnDataLoaded<Result<AudioChatRoomState>>
    ) {

        // If any of the seven calls sharing isRequestIng is in flight, this returns at once and
        // the caller's callback is never invoked for the dropped request.
        if (isRequestIng) {
            return
        }
        // Set before the request so a second call made before the reply is parsed is dropped; it
        // is cleared again in onParseResponseInBackground, not in onNetResponse.
        isRequestIng = true
        val params: Map<String, String> = mapOf(
            "room_id" to roomId,
            "session" to session,
            "pn" to pn,
        )

        // isPost = true is passed here, as in every fetchData call in this class.
        fetchData(audioChatWaitConnectQueueUrl,
            params,
            object :
                ResponseCallback<AudioChatRoomState?> {

                override fun onParseResponseInBackground(netResponse: NetResponse?): AudioChatRoomState? {
                    // Cleared first, before any parsing, so a reply that fails to parse below does
                    // not leave the shared flag set.
                    isRequestIng = false
                    if (netResponse != null && netResponse.isSuccessful) {
                        val jsonStr = netResponse.decodedResponseStr
                        // A null decoded body is parsed as an empty string instead.
                        return parseData(jsonStr ?: "")
                    }
                    return null
                }

                override fun onNetResponse(
                    response: NetResponse?,
                    resData: AudioChatRoomState?
                ) {
                    // A failed status and a null parse result both end in Result.Error; the
                    // message carries the response code, or null when no response arrived.
                    if (response != null && response.isSuccessful && resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetch chat wait queue Invalid, code =" + response?.responseCode)))
                    }
                }
            },
            isPost = true
        )
    }

    /**
     * Asks to join the wait queue for the author in roomId; anonymity and rtc_type are passed
     * through as given, and the current user's IM uk is sent as bim_uk.
     */
    fun fetchJoinChatWaitQueueMsg(
        roomId: String,
        authorId: String,
        isAnonymity: String,
        rtcType: String,
        callback: OnDataLoaded<Result<ChatSettings>>
    ) {

        if (isRequestIng) {
            return
        }
        isRequestIng = true
        // The uk comes from AccountManager for the app context and is turned into a string; the
        // same lookup is repeated in fetchPayAccelerateAudioChat and payAudioChat.
        val imuk = AccountManager.getUK(LiveSdkRuntime.getAppContext()).toString() ?: "-1"
        val params: Map<String, String> = mapOf(
            "room_id" to roomId,
            "author_id" to authorId,
            "bim_uk" to imuk,
            "anonymity" to isAnonymity,
            "rtc_type" to rtcType,
        )
        fetchData(audioChatWaitConnectApplyUrl,
            params,
            object :
                ResponseCallback<ChatSettings?> {

                override fun onParseResponseInBackground(netResponse: NetResponse?): ChatSettings? {
                    isRequestIng = false
                    if (netResponse != null && netResponse.isSuccessful) {
                        // A body that is not a JSON object makes this constructor throw; for
                        // missing keys, optInt and optString below fall back to 0 and an empty
                        // string.
                        val result = JSONObject(netResponse.decodedResponseStr)
                        val errno = result.optInt("errno")
                        val errmsg = result.optString("errmsg")
                        val usermsg = result.optString("usermsg")
                        val logid = result.optString("logid")
                        // heart_expire defaults to 0 when the key is missing, but the whole value
                        // is null when the reply has no data object.
                        val heartExpire = result.optJSONObject("data")?.optInt("heart_expire", 0)
                        // Only an anonymity of exactly 1 gives true; 0, any other number or a
                        // missing data object (null == 1) gives false.
                        val anonymity =
                            result.optJSONObject("data")?.optInt("anonymity", 0) == 1
                        val anonymityName =
                            result.optJSONObject("data")?.optString("anonymity_name")
                        // comp_type and the four component fields all come from display_comp;
                        // without it, quality and all four component values are null.
                        val quality = result.optJSONObject("display_comp")?.optString("comp_type")

                        val optJSONObject = result.optJSONObject("display_comp")?.optJSONObject("component")
                        val background: String? = optJSONObject?.optString("text")
                        // optInt gives 0 when displayTime is absent, so volume is 0, not null,
                        // whenever the component object exists.
                        val volume: Int? = optJSONObject?.optInt("displayTime")
                        val theme: String? = optJSONObject?.optString("title")
                        val language: String? = optJSONObject?.optString("button_text")


                        // ChatSettings carries the raw server reply. errno goes into mode, errmsg
                        // into url and logid into fontSize. heart_expire goes into maxCount, and
                        // the display_comp component fields go into background, volume, theme and
                        // language; the reply is also kept under the names the queue's readers use
                        // (code, message, logId, interval, isAnonymous, nickname). Fields from a
                        // missing "data" or "component" object are null.
                        val settings = ChatSettings()
                        settings.mode = errno
                        settings.url = errmsg
                        settings.maxCount = heartExpire
                        settings.isEnabled = anonymity
                        settings.roomName = anonymityName
                        settings.quality = quality
                        settings.background = background
                        settings.volume = volume
                        settings.theme = theme
                        settings.language = language
                        settings.fontSize = logid
                        settings.code = errno
                        settings.message = usermsg
                        settings.logId = logid
                        settings.interval = heartExpire
                        settings.isAnonymous = anonymity
                        settings.nickname = anonymityName
                        return settings
                    }

                    return null
                }

                override fun onNetResponse(
                    response: NetResponse?,
                    resData: ChatSettings?
                ) {
                    if (response != null && response.isSuccessful && resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetch join chat queue Invalid, code =" + response?.responseCode)))
                    }
                }

            },
            isPost = true
        )
    }


    /**
     * Sends a paid join request to the same audioChatPayApplyUrl as payAudioChat, with the same
     * five parameters as fetchJoinChatWaitQueueMsg but none of the optional payment fields, and
     * returns the reply as an AudioChatConfig.
     */
    fun fetchPayAccelerateAudioChat(
        roomId: String,
        authorId: String,
        isAnonymity: String,
        rtcType: String,
        callback: OnDataLoaded<Result<AudioChatConfig>>
    ) {

        if (isRequestIng) {
            return
        }
        isRequestIng = true
        val imuk = AccountManager.getUK(LiveSdkRuntime.getAppContext()).toString() ?: "-1"
        val params: Map<String, String> = mapOf(
            "room_id" to roomId,
            "author_id" to authorId,
            "bim_uk" to imuk,
            "anonymity" to isAnonymity,
            "rtc_type" to rtcType,
        )
        fetchData(audioChatPayApplyUrl,
            params,
            object :
                ResponseCallback<AudioChatConfig?> {

                override fun onParseResponseInBackground(netResponse: NetResponse?): AudioChatConfig? {
                    isRequestIng = false
                    if (netResponse != null && netResponse.isSuccessful) {
                        val result = JSONObject(netResponse.decodedResponseStr)
                        val result_pay_status = result.optInt("errno")
                        val result_pay_title = result.optString("errmsg")
                        val result_pay_subtitle = result.optString("logid")
                        // order_id is read from data and is null when the reply has no data
                        // object.
                        val result_order_id = result.optJSONObject("data")?.optString("order_id")

                        val typeType = result.optJSONObject("display_comp")?.optString("comp_type")
                        val optJSONObject =
                            result.optJSONObject("display_comp")?.optJSONObject("component")
                        val noteVal = optJSONObject?.optString("text")
                        val levelVal = optJSONObject?.optInt("displayTime")
                        val tagVal = optJSONObject?.optString("title")
                        val extraVal = optJSONObject?.optString("button_text")


                        // The display_comp values go into mode, note, level, tag and extra, while
                        // errno, errmsg, logid and the order id go into status, title, subtitle
                        // and content.
                        val settings = AudioChatConfig()
                        settings.mode = typeType
                        settings.note = noteVal
                        settings.level = levelVal
                        settings.tag = tagVal
                        settings.extra = extraVal

                        settings.status = result_pay_status
                        settings.title = result_pay_title
                        settings.subtitle = result_pay_subtitle
                        settings.content = result_order_id

                        // Logs the full reply object under the pay_audio_chat tag; an unsuccessful
                        // or missing response logs a fixed fail line instead.
                        log("pay_audio_chat", "pay result=$result")
                        return settings
                    }
                    log("pay_audio_chat", "pay result=fail")

                    return null
                }

                override fun onNetResponse(
                    response: NetResponse?,
                    resData: AudioChatConfig?
                ) {
                    if (response != null && response.isSuccessful && resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetch join chat queue Invalid, code =" + response?.responseCode)))
                    }
                }

            },
            isPost = true
        )
    }


    /**
     * Sends the paid join request with optional payment fields; the reply is read like the
     * join-queue reply, with the order id from data added in region.
     */
    fun payAudioChat(
        roomId: String,
        authorId: String,
        isAnonymity: String,
        rtcType: String,
        callback: OnDataLoaded<Result<ChatSettings>>,
        payModel: String?,
        payEnter: String?,
        isConsult: String,
        coupon_id: String?
    ) {

        if (isRequestIng) {
            return
        }
        isRequestIng = true
        val imuk = AccountManager.getUK(LiveSdkRuntime.getAppContext()).toString() ?: "-1"
        // A mutable map is used, not mapOf, because three of the parameters are added only when
        // present.
        val params = HashMap<String, String>()

        params.put("room_id", roomId)
        params.put("author_id", authorId)
        params.put("bim_uk", imuk)
        params.put("anonymity", isAnonymity)
        params.put("is_consult", isConsult)
        params.put("rtc_type", rtcType)

        // pay_model and pay_enter are sent whenever they are non-null, even when empty; for
        // example, payEnter = "" still adds pay_enter with an empty value.
        payModel?.let { params.put("pay_model", it) }
        payEnter?.let { params.put("pay_enter", it) }
        // coupon_id is skipped for both null and an empty string, so the !! below only runs on a
        // non-null value.
        if (!TextUtils.isEmpty(coupon_id)) {
            params.put("coupon_id", coupon_id!!)
        }

        fetchData(audioChatPayApplyUrl,
            params,
            object :
                ResponseCallback<ChatSettings?> {

                override fun onParseResponseInBackground(netResponse: NetResponse?): ChatSettings? {
                    isRequestIng = false
                    if (netResponse != null && netResponse.isSuccessful) {
                        val result = JSONObject(netResponse.decodedResponseStr)
                        val errno = result.optInt("errno")
                        val errmsg = result.optString("errmsg")
                        val usermsg = result.optString("usermsg")
                        val logid = result.optString("logid")
                        val heartExpire = result.optJSONObject("data")?.optInt("heart_expire", 0)
                        val anonymity =
                            result.optJSONObject("data")?.optInt("anonymity", 0) == 1
                        val anonymityName =
                            result.optJSONObject("data")?.optString("anonymity_name")
                        // The order id is the one field this parse reads beyond the join reply,
                        // and it goes into region.
                        val pay_order_id = result.optJSONObject("data")?.optString("order_id")
                        val quality = result.optJSONObject("display_comp")?.optString("comp_type")

                        val optJSONObject = result.optJSONObject("display_comp")?.optJSONObject("component")
                        val background: String? = optJSONObject?.optString("text")
                        val volume: Int? = optJSONObject?.optInt("displayTime")
                        val theme: String? = optJSONObject?.optString("title")
                        val language: String? = optJSONObject?.optString("button_text")


                        val settings = ChatSettings()
                        settings.mode = errno
                        settings.url = errmsg
                        settings.maxCount = heartExpire
                        settings.isEnabled = anonymity
                        settings.roomName = anonymityName
                        settings.quality = quality
                        settings.background = background
                        settings.volume = volume
                        settings.theme = theme
                        settings.language = language
                        settings.fontSize = logid
                        settings.region = pay_order_id
                        settings.code = errno
                        settings.message = usermsg
                        settings.logId = logid
                        settings.interval = heartExpire
                        settings.isAnonymous = anonymity
                        settings.nickname = anonymityName
                        return settings
                    }
                    log("pay_audio_chat", "pay result=fail")
                    return null
                }

                override fun onNetResponse(
                    response: NetResponse?,
                    resData: ChatSettings?
                ) {
                    if (response != null && response.isSuccessful && resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else {
                        // When the response exists and its netErrorCode equals 999999, no callback
                        // is made at all; every other failure, including a missing response,
                        // reports Result.Error.
                        if (response == null || response.netErrorCode != 999999) {
                            callback.onDataLoaded(Result.Error(Exception("fetch join chat queue Invalid, code =" + response?.responseCode)))
                        }
                    }
                }

            },
            isPost = true
        )
    }


    /**
     * Asks for a refund of the payment payOrderId in roomId; both may be null and are put into the
     * map as they are.
     */
    fun fetchPayAccelerateAudioChatApplyRefund(
        roomId: String?,
        payOrderId: String?,
        callback: OnDataLoaded<Result<AudioChatConfig>>
    ) {

        if (isRequestIng) {
            return
        }
        isRequestIng = true

        val params: Map<String, String?> = mapOf(
            "pay_order_id" to payOrderId,
            "room_id" to roomId,
        )
        fetchData(audioChatPayApplyRefundUrl,
            params,
            object :
                ResponseCallback<AudioChatConfig?> {

                override fun onParseResponseInBackground(netResponse: NetResponse?): AudioChatConfig? {
                    isRequestIng = false
                    if (netResponse != null && netResponse.isSuccessful) {
                        // Only errno, errmsg and logid are read, into status, title and subtitle;
                        // no other AudioChatConfig field is set by this code.
                        val result = JSONObject(netResponse.decodedResponseStr)
                        val result_pay_status = result.optInt("errno")
                        val result_pay_title = result.optString("errmsg")
                        val result_pay_subtitle = result.optString("logid")



                        val settings = AudioChatConfig()

                        settings.status = result_pay_status
                        settings.title = result_pay_title
                        settings.subtitle = result_pay_subtitle
                        log("pay_audio_chat", "refund result=$result")
                        return settings
                    }
                    log("pay_audio_chat", "refund result=fail")

                    return null
                }

                override fun onNetResponse(
                    response: NetResponse?,
                    resData: AudioChatConfig?
                ) {
                    if (response != null && response.isSuccessful && resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetch join chat queue Invalid, code =" + response?.responseCode)))
                    }
                }

            },
            isPost = true
        )
    }

    /**
     * Leaves the wait queue of roomId; the reply is read into a ChatSettings that holds only the
     * status fields.
     */
    fun fetchQuitChatWaitQueueMsg(
        roomId: String,
        callback: OnDataLoaded<Result<ChatSettings>>
    ) {

        if (isRequestIng) {
            return
        }
        isRequestIng = true
        val params: Map<String, String> = mapOf(
            "room_id" to roomId,
        )

        fetchData(audioChatWaitConnectCancelUrl,
            params,
            object :
                ResponseCallback<ChatSettings?> {

                override fun onParseResponseInBackground(netResponse: NetResponse?): ChatSettings? {
                    isRequestIng = false
                    if (netResponse != null && netResponse.isSuccessful) {
                        val result = JSONObject(netResponse.decodedResponseStr)
                        val errno = result.optInt("errno")
                        val errmsg = result.optString("errmsg")
                        val usermsg = result.optString("usermsg")
                        val logid = result.optString("logid")

                        val settings = ChatSettings()
                        // Only errno, errmsg, usermsg and logid are read for a cancel, kept as in
                        // the join reply.
                        settings.mode = errno
                        settings.url = errmsg
                        settings.fontSize = logid
                        settings.code = errno
                        settings.message = usermsg
                        settings.logId = logid
                        return settings
                    }

                    return null
                }

                override fun onNetResponse(
                    response: NetResponse?,
                    resData: ChatSettings?
                ) {
                    if (response != null && response.isSuccessful && resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetch quit chat queue Invalid, code =" + response?.responseCode)))
                    }
                }

            },
            isPost = true
        )
    }


    /**
     * Fetches a token for appid and uk; it uses its own busy flag, so queue and payment calls
     * neither block it nor are blocked by it.
     */
    fun fetchRequestToken(
        appid: String,
        imuk: String,
        callback: OnDataLoaded<Result<ChatInfo2>>
    ) {

        if (isTokenRequestIng) {
            return
        }
        isTokenRequestIng = true
        val params: Map<String, String> = mapOf(
            "appid" to appid,
            "uk" to imuk,
        )
        fetchData(genTokenUrl,
            params,
            object :
                ResponseCallback<ChatInfo2?> {

                override fun onParseResponseInBackground(netResponse: NetResponse?): ChatInfo2? {
                    isTokenRequestIng = false
                    if (netResponse != null && netResponse.isSuccessful) {
                        val result = JSONObject(netResponse.decodedResponseStr)
                        // The token is taken from data.token and is null when data is missing; it
                        // reaches the caller in title.
                        val token = result.optJSONObject("data")?.optString("token")
                        return ChatInfo2().apply {
                            title = token
                        }
                    }
                    return null
                }

                override fun onNetResponse(
                    response: NetResponse?,
                    resData: ChatInfo2?
                ) {
                    // Every path reports Result.Success, so the caller detects failure by a null
                    // or empty title and reads the status text in content. For example, a failed
                    // response with code 500 and no exception gives title null and content "
                    // code=500 , msg=null".
                    if (null != resData) {
                        if (response != null && response.isSuccessful) {
                            resData.content = " get token success "
                            callback.onDataLoaded(Result.Success(resData))
                        } else {
                            // Reached when a token object exists but the response is not
                            // successful; the parsed title is kept, and content gets the code and
                            // exception.
                            resData.content = " code=" + response?.responseCode + " , msg=" + response?.exception
                            callback.onDataLoaded(Result.Success(resData))
                        }
                    } else {
                        callback.onDataLoaded(
                            Result.Success(
                                ChatInfo2().apply {
                                    title = null
                                    content = " code=" + response?.responseCode + " , msg=" + response?.exception
                                }
                            )
                        )
                    }
                }
            },
            isPost = true
        )
    }


    /**
     * Reports a media event for an order in the room; action is sent as its decimal string, and
     * the reply's errno and errmsg come back in a ChatOptions.
     */
    fun fetchMediaReport(
        liveRoomId: String,
        orderId: String,
        action: Int,
        streamErrorRate: String,
        source: String,
        callback: OnDataLoaded<Result<ChatOptions>>
    ) {

        // A report in flight blocks only a new report with the same action. For example, with
        // action 1 in flight, a call with action 2 is sent and sets mMediaReportAction to 2, after
        // which another action 1 call is also sent.
        if (isMediaReportRequestIng && mMediaReportAction == action) {
            return
        }
        isMediaReportRequestIng = true
        mMediaReportAction = action
        val params: Map<String, String> = mapOf(
            "room_id" to liveRoomId,
            "order_id" to orderId,
            "action" to action.toString(),
            "stream_error_rate" to streamErrorRate.toString(),
            "source" to source,
        )
        fetchData(lianmaiMediaReport,
            params,
            object :
                ResponseCallback<ChatOptions?> {

                override fun onParseResponseInBackground(netResponse: NetResponse?): ChatOptions? {
                    // Clearing this lets any action through again, whatever mMediaReportAction
                    // holds.
                    isMediaReportRequestIng = false
                    if (netResponse != null && netResponse.isSuccessful) {
                        val result = JSONObject(netResponse.decodedResponseStr)
                        val result_pay_status = result.optInt("errno")
                        val result_pay_title = result.optString("errmsg")


                        // errno goes into level and errmsg into label.
                        val settings = ChatOptions()

                        settings.level = result_pay_status
                        settings.label = result_pay_title
                        return settings
                    }
                    return null
                }

                override fun onNetResponse(
                    response: NetResponse?,
                    resData: ChatOptions?
                ) {
                    if (response != null && response.isSuccessful && resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetch quit chat queue Invalid, code =" + response?.responseCode)))
                    }
                }

            },
            isPost = true
        )
    }

    /**
     * roomId : 直播间id
     * isMute :  false -> 开麦
     *           true  -> 禁麦
     */
    fun audioChatMute(roomId: String, isMute: Boolean) {

        // An empty roomId returns before the busy flag is touched, so it never blocks the shared
        // calls.
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        // This call checks and sets the same isRequestIng flag as the queue and payment calls, so
        // a mute can drop one of them or be dropped by one of them.
        if (isRequestIng) {
            return
        }
        isRequestIng = true
        // false is sent as "0" and true as "1".
        val muteVal = if (!isMute) "0" else "1"
        val params: Map<String, String> = mapOf(
            "room_id" to roomId,
            "is_mute" to muteVal
        )

        fetchData(audioChatMuteUrl, params, object : ResponseCallback<Int> {
            // The reply body is never read and nothing is parsed; the method takes no callback, so
            // no outcome is reported to the caller.
            override fun onParseResponseInBackground(res: NetResponse?): Int? {
                isRequestIng = false
                return null
            }

            // The flag is cleared here as well as in the parse callback, so whichever callback
            // runs frees the shared flag.
            override fun onNetResponse(res: NetResponse?, resData: Int?) {
                isRequestIng = false
            }

        }, isPost = true)


    }

    /**
     * Builds the wait queue state from a reply body: ChatListData parses the JSON, and its fields
     * are copied one by one into AudioChatRoomState.
     */
    fun parseData(responseString: String): AudioChatRoomState {
        val data = ChatListData().also {
            it.parseJson(responseString)
        }

        val audioChatInfo = AudioChatRoomState()
        // Fields are not matched by name: list goes into onlineUsers, top into micUsers,
        // currentUserInfo into host, total into status and sessionInfo into notice.
        audioChatInfo.onlineUsers = data.list
        audioChatInfo.micUsers = data.top
        audioChatInfo.host = data.currentUserInfo
        audioChatInfo.status = data.total
        audioChatInfo.notice = data.sessionInfo

        // pn, hasMore and bannerUrl go into anonymousStatus, muted and callId, so readers of those
        // AudioChatRoomState fields get the paging and banner values.
        audioChatInfo.anonymousStatus = data.pn
        audioChatInfo.muted = data.hasMore
        audioChatInfo.callId = data.bannerUrl

        // The parsed list of audio chat types is carried over as payItems.
        audioChatInfo.payItems = data.audioChatTypeList

        return audioChatInfo
    }
}
