/*
 * Runs an audio live room's mic-link session by pairing one RtcManager with HTTP requests sent
 * through ThorClient; that single object serves both as the RTC/UI side (rtc) and the signalling
 * side (chatManager). initMediaRoom registers callbacks on it that pass RTC and signalling events
 * on to each RoomEventListener held in listeners, which callers manage with setEventListener,
 * setListener and exitRoom. enterMediaRoom stores the room and user that later requests read for
 * room_id, uk and publish data, and queryMembers clears both. Most mic-link operations follow one
 * path: build a form map, post it, then on the parsed reply send a signal, unmute and request a
 * token with the returned push_url, or answer the caller's ResultCallback directly. Token outcomes
 * are also reported through RtcManager.reportJoinChatResult, with a join type picked for each
 * flow.
 */
package com.baidu.live.thor.listener

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.baidu.live.thor.callback.ResultCallback
import com.baidu.live.thor.callback.RoomSignalApi
import com.baidu.live.thor.callback.RoomUiCallback
import com.baidu.live.thor.flow.FlowItem
import com.baidu.live.thor.flow.FlowTracker
import com.baidu.live.thor.http.JsonParseCallback
import com.baidu.live.thor.http.ThorClient
import com.baidu.live.thor.model.ThorRoom
import com.baidu.live.thor.model.ThorUser
import org.json.JSONObject

internal class InteractManagerImpl : RoomSession {
    /**
     * The single RtcManager behind both rtc and chatManager; the casts to RtcManager elsewhere
     * hold because init assigns both fields from this instance.
     */
    private val rtcManagerImpl = RtcManager()
    val tag = "ThorInteractPPManager"
    val rtc: RoomUiCallback
    val chatManager: RoomSignalApi
    /**
     * Set by enterMediaRoom and cleared by queryMembers; while it is null, requests send an empty
     * room_id and the signal-based methods fail with code -1.
     */
    var roomInfo: ThorRoom? = null
        private set
    /**
     * The user whose isOnLink, publishUrl, bdUK, nickName and avatar the join, mute and reject
     * paths read; leaveSeat overwrites it with the user being removed.
     */
    private var userInfo: ThorUser? = null
    /**
     * Events go to each entry in list order; null entries are skipped by the safe calls. A
     * listener added twice gets every event twice, and changing the list from inside a callback
     * during dispatch throws ConcurrentModificationException.
     */
    val listeners = ArrayList<RoomEventListener?>()

    init {
        rtc = rtcManagerImpl
        chatManager = rtcManagerImpl
    }

    /**
     * Must run before any event can reach listeners, because the two callback objects that forward
     * to them are registered only here, after view and signal setup.
     */
    override fun initMediaRoom(context: Context) {
        rtc.initView(context)
        chatManager.initSignal(context)
        // Each member callback maps to one listener method: onMembersUpdated to
        // onPlayVolumeIndication, onSeatChanged to onleavedForSeconds, onUserStreamChanged to
        // onRemoteStreamStateChanged and onUserJoined to onRemoteVideoRender.
        rtc.showInviteList(object : RoomMemberListener {
            override fun onMembersUpdated(volumes: List<ThorUser>) {
                for (listener in listeners) {
                    listener?.onPlayVolumeIndication(volumes)
                }
            }

            override fun onSeatChanged(seatIndex: Int) {
                for (listener in listeners) {
                    listener?.onleavedForSeconds(seatIndex)
                }
            }

            override fun onUserStreamChanged(rtcRoomId: String, userId: String, isStreamOn: Boolean) {
                listeners.forEach {
                    it?.onRemoteStreamStateChanged(rtcRoomId, userId, isStreamOn)
                }
            }

            override fun onUserJoined(rtcRoomId: String, userId: String) {
                listeners.forEach {
                    it?.onRemoteVideoRender(rtcRoomId, userId)
                }
            }
        })

        chatManager.registerSignalListener(object : RoomInviteListener {
            override fun onInviteReceived(
                room: ThorRoom?,
                user: ThorUser?,
                inviteType: String,
                extension: JSONObject?
            ) {
                // An invite of type RoomSignalApi.accept is not forwarded. userDealAccept confirms
                // it with the server and publishes, and listeners then get onOwnerAcceptResult
                // with true first and the outcome second. Any other type goes to onReceivedInvite.
                if (TextUtils.equals(inviteType, RoomSignalApi.accept)) {
                    userDealAccept(extension, object : ResultCallback<String> {
                        override fun onSuccess(result: String) {
                            (rtc as RtcManager).logInfo("ThorInteractManager", "userDealAccept success")
                            for (listener in listeners) {
                                listener?.onOwnerAcceptResult(true, true, "success", extension)
                            }
                        }

                        override fun onFailed(errorCode: Long, errorMsg: String) {
                            (rtc as RtcManager).logInfo("ThorInteractManager", "userDealAccept onFailed$errorCode$errorMsg")
                            for (listener in listeners) {
                                // The message joins code and text with no separator; for example,
                                // code 5 with "timeout" gives "userDealAccept onFailed5timeout".
                                listener?.onOwnerAcceptResult(
                                    true,
                                    false,
                                    "userDealAccept onFailed$errorCode$errorMsg",
                                    extension
                                )
                            }
                        }

                    })
                } else {
                    for (listener in listeners) {
                        listener?.onReceivedInvite(room, user, extension)
                    }
                }
            }

            override fun onMuteChanged(room: ThorRoom?, user: ThorUser?, isMute: Boolean, extension: JSONObject?) {
                for (listener in listeners) {
                    listener?.onMuteByOther(room, user, isMute, extension)
                }
            }

            override fun onInviteAccepted(room: ThorRoom?, user: ThorUser?, extension: JSONObject?) {
                // Listeners hear onKickOffByOther only after loadApplyList succeeds; if it fails,
                // the event is dropped without any notice.
                rtc.loadApplyList(object : ResultCallback<String> {
                    override fun onSuccess(result: String) {
                        for (listener in listeners) {
                            listener?.onKickOffByOther(room, user, extension)
                        }
                    }

                    override fun onFailed(errorCode: Long, errorMsg: String) {

                    }

                })
            }

            override fun onCustomSignal(content: JSONObject) {
                for (listener in listeners) {
                    listener?.onReceiveCustomSignal(content)
                }
            }

            override fun onInviteRejected(room: ThorRoom?, user: ThorUser?) {
                for (listener in listeners) {
                    listener?.onReceiveRejectInvite(room, user)
                }
            }
        })
    }

    override fun enterMediaRoom(
        roomInfo: ThorRoom,
        userInfo: ThorUser,
        isNeedJoinChat: Boolean,
        listener: ResultCallback<String>,
        extension: JSONObject?
    ) {
        // Both fields are stored before rejectApply runs, so they stay set even when that call
        // fails.
        this.roomInfo = roomInfo
        this.userInfo = userInfo

        logInfo(
            tag,
            "enterRoom roomid:${roomInfo?.roomID} rtcroomid:${roomInfo?.rtcRoomID} user:${userInfo?.imUK} isNeedJoinChat:$isNeedJoinChat"
        )

        // On success the caller is answered either directly or through joinChat, and sendInvite
        // follows in both cases. On failure only the listener is told, and no signal is sent.
        rtc.rejectApply(roomInfo, userInfo, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                if (isNeedJoinChat) {
                    joinChat(extension, listener)
                } else {
                    listener.onSuccess("success")
                }
                // Called as soon as joinChat returns, whether or not its request and token
                // callbacks have fired yet.
                chatManager.sendInvite(roomInfo, userInfo, null)
            }

            override fun onFailed(errorCode: Long, errorMsg: String) {
                listener.onFailed(errorCode, errorMsg)
            }
        })
    }

    /**
     * Starts the room-info fetch and an apply-list query, then clears roomInfo and userInfo. After
     * this, sendInvite, queryApplyList, queryRoomInfo and queryMicStatus fail with -1, and muteMic
     * throws, until enterMediaRoom runs again.
     */
    override fun queryMembers(listener: ResultCallback<String>) {
        rtc.fetchRoomInfo(listener)
        chatManager.queryApplyList(null)
        roomInfo = null
        userInfo = null
    }

    /**
     * Publishes the stored user into the mic link and answers listener once requestToken finishes.
     * Only an isOnLink of exactly 0L takes the server path. A null userInfo or null isOnLink
     * compares unequal and falls to the direct publish, which is then given a null publishUrl.
     */
    fun joinChat(extension: JSONObject?, listener: ResultCallback<String>) {
        // Not on link yet: ask the server for a push url before publishing
        if (userInfo?.isOnLink == 0L) {
            // The flow and its hostJoinMic slot opened here are closed in onParsed, before the mic
            // and token steps run.
            FlowTracker.startFlow(FlowItem("2419", "auidolivechatflow", "audio_live_room", ""))
            FlowTracker.startSlot(
                FlowItem(
                    "2419",
                    "auidolivechatflow",
                    "audio_live_room",
                    ""
                ), "hostJoinMic", null
            )
            logInfo(
                tag,
                "joinChat requestJoin roomid:${roomInfo?.roomID} isOnLink:${userInfo?.isOnLink} publishUrl:${userInfo?.publishUrl}"
            )
            // app_extension is added only for a non-null extension; a null roomInfo sends an empty
            // room_id.
            val data: MutableMap<String, String> = HashMap()
            data["room_id"] = roomInfo?.roomID ?: ""
            if (extension != null) {
                data["app_extension"] = extension.toString()
            }

            ThorClient.sendRequest(
                "https://audio.example/connector/link/v2/link-online", data,
                object : JsonParseCallback<String> {
                    override fun parse(json: JSONObject?): String {
                        // optString returns an empty string when push_url is missing, and a null
                        // json also gives an empty string, so onParsed never receives null.
                        return json?.optString("push_url") ?: ""
                    }

                    override fun onParsed(result: String) {
                        FlowTracker.endSlot(
                            FlowItem("2419", "auidolivechatflow", "audio_live_room", ""),
                            "hostJoinMic"
                        )
                        FlowTracker.endFlow(FlowItem("2419", "auidolivechatflow", "audio_live_room", ""))
                        // Unmutes the local mic before publishing. Its result is only logged on
                        // success and ignored on failure, so it never changes the caller's
                        // outcome.
                        rtc?.queryMicStatus(false, object : ResultCallback<String> {
                            override fun onSuccess(result: String) {
                                logInfo(tag, "joinChat muteMicFalse")
                            }

                            override fun onFailed(errorCode: Long, errorMsg: String) {

                            }
                        })
                        // The server's push_url is passed with true and the label joinChat1. The
                        // caller's listener and reportJoinChatResult get the same outcome, with
                        // code 0 on success.
                        rtc.requestToken(result, true, "joinChat1", object : ResultCallback<String> {
                            override fun onSuccess(s: String) {
                                listener.onSuccess("success")
                                (rtc as RtcManager).reportJoinChatResult(0, "success", RtcManager.getOwnerJoinType())
                            }

                            override fun onFailed(errorCode: Long, errorMsg: String) {
                                listener.onFailed(errorCode, errorMsg)
                                (rtc as RtcManager).reportJoinChatResult(errorCode, "rtcerror:$errorMsg", RtcManager.getOwnerJoinType())
                            }
                        })
                    }

                    override fun onError(errorCode: String, errorMsg: String, userMsg: String) {
                        logInfo(tag, "joinChat request error code:$errorCode errorMsg:$errorMsg userMsg:$userMsg")
                        // The server's string code goes through toLong, which throws
                        // NumberFormatException for a non-numeric code; the caller gets userMsg,
                        // not errorMsg.
                        listener.onFailed(errorCode.toLong(), userMsg)
                    }
                })
        } else {
            logInfo(
                tag,
                "joinChat rtcpublish roomid:${roomInfo?.roomID} isOnLink:${userInfo?.isOnLink} publishUrl:${userInfo?.publishUrl}"
            )
            // Already on link: publishes with the stored publishUrl at once, with no request and
            // no flow tracking, under the label joinChat2.
            rtc.requestToken(userInfo?.publishUrl, true, "joinChat2", object : ResultCallback<String> {
                override fun onSuccess(result: String) {
                    listener.onSuccess("success")
                    (rtc as RtcManager).reportJoinChatResult(0, "success", RtcManager.getOwnerJoinType())
                }

                override fun onFailed(errorCode: Long, errorMsg: String) {
                    listener.onFailed(errorCode, errorMsg)
                    (rtc as RtcManager).reportJoinChatResult(errorCode, "rtcerror:$errorMsg", RtcManager.getOwnerJoinType())
                }
            })
        }
    }

    /**
     * Acts only for a user with a non-empty bdUK; otherwise nothing happens. That user replaces
     * the stored userInfo before kickUser, so later mute, join and reject paths read this user.
     */
    override fun leaveSeat(user: ThorUser) {
        if (!TextUtils.isEmpty(user.bdUK)) {
            userInfo = user
            rtc?.kickUser(user)
        }
    }

    /**
     * Posts the link-end request with room_id and the optional extension; only the server reply
     * decides what listener hears, and a server error reaches it through onFailed with userMsg.
     */
    override fun sendMessage(source: String, extension: JSONObject?, listener: ResultCallback<String>) {
        logInfo(tag, "quitChat")
        val data: MutableMap<String, String> = HashMap()
        data["room_id"] = roomInfo?.roomID ?: ""
        if (extension != null) {
            data["app_extension"] = extension.toString()
        }
        ThorClient.sendRequest(
            "https://audio.example/connector/link/v2/link-end", data,
            object : JsonParseCallback<String> {
                override fun parse(json: JSONObject?): String {
                    // A null json becomes the text "null" through Kotlin's nullable toString, so
                    // listener can receive that string as the result.
                    return json.toString()
                }

                override fun onParsed(result: String) {
                    // The caller is told of success here. The result of loadApplyList is
                    // ignored.
                    listener.onSuccess(result)
                    this@InteractManagerImpl.rtc.loadApplyList(object : ResultCallback<String> {
                        override fun onSuccess(result: String) {

                        }

                        override fun onFailed(errorCode: Long, errorMsg: String) {

                        }
                    })
                }

                override fun onError(errorCode: String, errorMsg: String, userMsg: String) {
                    listener.onFailed(errorCode.toLong(), userMsg)
                    logInfo(tag, "quitChat errorCode:$errorCode msg:$errorMsg umsg:$userMsg")
                }
            })
    }

    /**
     * Needs roomInfo to be set; otherwise it fails at once with -1 and sends nothing.
     */
    override fun sendInvite(user: ThorUser, extension: JSONObject?, listener: ResultCallback<String>) {
        if (roomInfo == null) {
            listener.onFailed(-1, "roominfo null")
            return
        }
        logInfo(
            tag,
            "invite user:$user room:$roomInfo"
        )
        val data: MutableMap<String, String> = HashMap()
        data["room_id"] = roomInfo?.roomID ?: ""
        data["uk"] = user.bdUK
        // Because of the safe call, the value is formatted through the nullable toString, giving
        // "null" when phoneOrder is null.
        data["phone_order"] = user?.phoneOrder.toString()
        if (extension != null) {
            data["app_extension"] = extension.toString()
        }
        ThorClient.sendRequest(
            "https://audio.example/connector/link/v2/invite",
            data,
            object : JsonParseCallback<String> {
                override fun onParsed(result: String) {
                    // The server step is followed by an invite-type signal to the user, and
                    // listener gets the signal's result, not the HTTP one. roomInfo is read again
                    // here, so it must still be set when the response arrives.
                    chatManager.sendAcceptSignal(user, roomInfo!!, RoomSignalApi.invite, null, listener)
                }

                override fun onError(errorCode: String, errorMsg: String, userMsg: String) {
                    listener.onFailed(errorCode.toLong(), userMsg)
                    logInfo(tag, "invite errorCode:$errorCode msg:$errorMsg umsg:$userMsg")
                }

                override fun parse(json: JSONObject?): String {
                    return json.toString()
                }
            })
    }

    /**
     * Changes the stored user's own mic state: status "1" when isMute is true, "0" otherwise.
     * userInfo and its bdUK must be non-null, because the !! throws NullPointerException before
     * any request is sent.
     */
    override fun muteMic(isMute: Boolean, extension: JSONObject?, listener: ResultCallback<String>) {
        logInfo(tag, "muteMic isMute:$isMute")
        val data: MutableMap<String, String> = HashMap()
        data["room_id"] = roomInfo?.roomID ?: ""
        if (isMute) {
            data["status"] = "1"
        } else {
            data["status"] = "0"
        }
        data["uk"] = userInfo?.bdUK!!
        if (extension != null) {
            data["app_extension"] = extension.toString()
        }
        ThorClient.sendRequest(
            "https://audio.example/connector/link/v2/mike-status",
            data,
            object : JsonParseCallback<String> {
                override fun onParsed(result: String) {
                    // Once the server accepts, the local mic is set to isMute and listener gets
                    // the outcome of that call.
                    rtc.queryMicStatus(isMute, listener)
                }

                override fun onError(errorCode: String, errorMsg: String, userMsg: String) {
                    listener.onFailed(errorCode.toLong(), userMsg)
                    logInfo(tag, "muteMic errorCode:$errorCode msg:$errorMsg umsg:$userMsg")
                }

                override fun parse(json: JSONObject?): String {
                    return json.toString()
                }
            })
    }

    /**
     * Same endpoint as muteMic but for another user: status "2" when isMute is true, "0"
     * otherwise, sent with that user's bdUK.
     */
    override fun sendAccept(user: ThorUser, isMute: Boolean, extension: JSONObject?, listener: ResultCallback<String>) {
        logInfo(tag, "muteUser isMute:$isMute user:$user")
        val data: MutableMap<String, String> = HashMap()
        data["room_id"] = roomInfo?.roomID ?: ""
        if (isMute) {
            data["status"] = "2"
        } else {
            data["status"] = "0"
        }
        data["uk"] = user.bdUK
        if (extension != null) {
            data["app_extension"] = extension.toString()
        }
        ThorClient.sendRequest(
            "https://audio.example/connector/link/v2/mike-status",
            data,
            object : JsonParseCallback<String> {
                override fun onParsed(result: String) {
                    // roomInfo is checked again when the response arrives, because queryMembers
                    // can clear it after the request was sent. The mute signal's result goes to
                    // listener.
                    if (roomInfo != null) {
                        chatManager.sendMuteSignal(user, roomInfo, isMute, null, listener)
                    } else {
                        listener.onFailed(-1, "muteUser roominfo null")
                    }
                }

                override fun onError(errorCode: String, errorMsg: String, userMsg: String) {
                    listener.onFailed(errorCode.toLong(), userMsg)
                    logInfo(tag, "muteUser errorCode:$errorCode msg:$errorMsg umsg:$userMsg")
                }

                override fun parse(json: JSONObject?): String {
                    return json.toString()
                }
            })
    }

    /**
     * Only dismisses the dialog through rtc; roomInfo, userInfo and listeners are left as they
     * are.
     */
    override fun leaveRoom() {
        rtc.dismissDialog()
    }

    /**
     * Only calls showLoading on rtc; listeners and stored room state are not cleared.
     */
    override fun destroy() {
        rtc?.showLoading()
    }

    /**
     * Posts the link-off request for user. listener is answered as soon as the server accepts,
     * before the follow-up signal, whose outcome is dropped; that signal is skipped if roomInfo is
     * null when the response arrives.
     */
    override fun sendApply(user: ThorUser, extension: JSONObject?, listener: ResultCallback<String>) {
        logInfo(tag, "kickOffChat user:$user")
        val data: MutableMap<String, String> = HashMap()
        data["room_id"] = roomInfo?.roomID ?: ""
        data["uk"] = user.bdUK
        if (extension != null) {
            data["app_extension"] = extension.toString()
        }
        ThorClient.sendRequest(
            "https://audio.example/connector/link/v2/link-off",
            data,
            object : JsonParseCallback<String> {
                override fun onParsed(result: String) {
                    listener.onSuccess("success")
                    if (roomInfo != null) {
                        chatManager.sendInviteSignal(user, roomInfo, null, object : ResultCallback<String> {
                            override fun onSuccess(result: String) {

                            }

                            override fun onFailed(errorCode: Long, errorMsg: String) {

                            }

                        })
                    }
                }

                override fun onError(errorCode: String, errorMsg: String, userMsg: String) {
                    listener.onFailed(errorCode.toLong(), userMsg)
                    logInfo(tag, "kickOffChat errorCode:$errorCode msg:$errorMsg umsg:$userMsg")
                }

                override fun parse(json: JSONObject?): String {
                    return json.toString()
                }
            })
    }

    /**
     * Passes the request to chatManager with the stored room. It fails with -1 when enterMediaRoom
     * has not run or queryMembers has cleared the room.
     */
    override fun queryApplyList(extension: JSONObject?, listener: ResultCallback<List<ThorUser>>) {
        if (roomInfo != null) {
            chatManager.queryRoomMembers(roomInfo!!, extension, listener)
        } else {
            listener.onFailed(-1, "getApplyList roominfo null")
        }
    }

    /**
     * Answers a user's request, with isAccept choosing the accept or refuse endpoint. On accept,
     * listener gets the outcome of the accept signal sent to user; on refuse, the server reply
     * alone decides success. The parsed push_url is not used here.
     */
    override fun sendMuteToUser(
        user: ThorUser,
        isAccept: Boolean,
        extension: JSONObject?,
        listener: ResultCallback<String>
    ) {
        logInfo(tag, "ownerDealJoinChat user:$user isAccept:$isAccept")
        val data: MutableMap<String, String> = HashMap()
        data["room_id"] = roomInfo?.roomID ?: ""
        data["uk"] = user.bdUK
        val url: String
        if (isAccept) {
            url = "https://audio.example/connector/link/v2/apply-accept"
        } else {
            url = "https://audio.example/connector/link/v2/apply-refuse"
        }
        if (extension != null) {
            data["app_extension"] = extension.toString()
        }
        ThorClient.sendRequest(
            url,
            data,
            object : JsonParseCallback<String> {
                override fun parse(json: JSONObject?): String {
                    return json?.optString("push_url") ?: ""
                }

                override fun onParsed(result: String) {
                    if (isAccept) {
                        // Unlike sendInvite, roomInfo is passed on without a null check.
                        chatManager.sendAcceptSignal(user, roomInfo, RoomSignalApi.accept, null, listener)
                    } else {
                        listener.onSuccess("success")
                    }
                }

                override fun onError(errorCode: String, errorMsg: String, userMsg: String) {
                    listener.onFailed(errorCode.toLong(), userMsg)
                    logInfo(tag, "ownerDealJoinChat errorCode:$errorCode msg:$errorMsg umsg:$userMsg")
                }
            })
    }

    /**
     * Handles the stored user's answer to an invite. Accepting posts to the server, unmutes, and
     * publishes with the returned push_url. Declining sends only a reject signal, with no HTTP
     * request.
     */
    override fun respondToApply(isAccept: Boolean, extension: JSONObject?, listener: ResultCallback<String>) {
        logInfo(tag, "userDealInvite isAccept:$isAccept")
        val data: MutableMap<String, String> = HashMap()
        data["room_id"] = roomInfo?.roomID ?: ""
        if (extension != null) {
            data["app_extension"] = extension.toString()
        }
        if (isAccept) {
            ThorClient.sendRequest(
                "https://audio.example/connector/link/v2/invite-accept",
                data,
                object : JsonParseCallback<String> {
                    override fun parse(json: JSONObject?): String {
                        return json?.optString("push_url") ?: ""
                    }

                    override fun onParsed(result: String) {
                        if (isAccept) {
                            logInfo(tag, "userDealInvite muteMicFalse")
                            rtc?.queryMicStatus(false, object : ResultCallback<String> {
                                override fun onSuccess(result: String) {

                                }

                                override fun onFailed(errorCode: Long, errorMsg: String) {

                                }
                            })
                            // Passes false as the second argument, where joinChat passes true;
                            // outcomes are reported with the owner-invite join type.
                            rtc.requestToken(
                                result,
                                false,
                                "userDealInvite",
                                object : ResultCallback<String> {
                                    override fun onSuccess(s: String) {
                                        listener.onSuccess("success")
                                        (rtc as RtcManager).reportJoinChatResult(0, "success", RtcManager.getOwnerInviteJoinType())
                                    }

                                    override fun onFailed(errorCode: Long, errorMsg: String) {
                                        listener.onFailed(errorCode, errorMsg)
                                        (rtc as RtcManager).reportJoinChatResult(
                                            errorCode,
                                            "rtcerror:$errorMsg",
                                            RtcManager.getOwnerInviteJoinType()
                                        )
                                    }
                                })
                        }
                    }

                    override fun onError(errorCode: String, errorMsg: String, userMsg: String) {
                        listener.onFailed(errorCode.toLong(), userMsg)
                        logInfo(tag, "userDealInvite errorCode:$errorCode msg:$errorMsg umsg:$userMsg")
                    }
                })
        } else {
            // org.json's put removes a key whose value is null, so a null userInfo yields an empty
            // object and a null nickName leaves out user_name.
            val json = JSONObject()
            json.put("user_name", userInfo?.nickName)
            json.put("avatar", userInfo?.avatar)
            chatManager.sendRejectSignal(null, roomInfo, json, listener)
        }
    }

    /**
     * Sends the kick signal for the stored room with no extra content, or fails with -1 when
     * roomInfo is null; no HTTP request is made.
     */
    override fun queryRoomInfo(listener: ResultCallback<String>) {
        if (roomInfo != null) {
            chatManager.sendKickSignal(roomInfo!!, null, listener)
        } else {
            listener.onFailed(-1, "cancelApplyChat roominfo null")
        }
    }

    /**
     * Sends a custom signal for the stored room with no extra content, or fails with -1 when
     * roomInfo is null.
     */
    override fun queryMicStatus(listener: ResultCallback<String>) {
        if (roomInfo != null) {
            chatManager.sendCustomSignal(roomInfo!!, null, listener)
        } else {
            listener.onFailed(-1, "applyChat roominfo null")
        }
    }

    override fun setMicIndex(user: ThorUser, index: Int) {
        rtc?.updateSeat(user, index)
    }

    override fun createView(user: ThorUser): View? {
        return rtc?.createItemView(user)
    }

    override fun requestJoin(room: ThorRoom, user: ThorUser?) {
        rtc?.acceptApply(room, user)
    }

    override fun joinRoom(room: ThorRoom, user: ThorUser?) {
        rtc?.sendApplyRequest(room, user)
    }

    /**
     * Server confirmation run when an accept-type invite arrives in initMediaRoom. It posts
     * room_id and the optional extension, then on success unmutes and publishes with the returned
     * push_url, reporting under the user-apply join type.
     */
    fun userDealAccept(extension: JSONObject?, listener: ResultCallback<String>) {
        logInfo(tag, "userDealAccept")
        val data: MutableMap<String, String> = HashMap()
        data["room_id"] = roomInfo?.roomID ?: ""
        if (extension != null) {
            data["app_extension"] = extension.toString()
        }
        ThorClient.sendRequest(
            "https://audio.example/connector/link/v2/apply-confirm",
            data,
            object : JsonParseCallback<String> {
                override fun parse(json: JSONObject?): String {
                    return json?.optString("push_url") ?: ""
                }

                override fun onParsed(result: String) {
                    logInfo(tag, "userDealAccept muteMicFalse")
                    rtc?.queryMicStatus(false, object : ResultCallback<String> {
                        override fun onSuccess(result: String) {

                        }

                        override fun onFailed(errorCode: Long, errorMsg: String) {

                        }
                    })
                    rtc.requestToken(
                        result,
                        false,
                        "userDealAccept",
                        object : ResultCallback<String> {
                            override fun onSuccess(s: String) {
                                listener.onSuccess("success")
                                (rtc as RtcManager).reportJoinChatResult(0, "success", RtcManager.getUserApplyJoinType())
                            }

                            override fun onFailed(errorCode: Long, errorMsg: String) {
                                listener.onFailed(errorCode, errorMsg)
                                (rtc as RtcManager).reportJoinChatResult(
                                    errorCode,
                                    "rtcerror:$errorMsg",
                                    RtcManager.getUserApplyJoinType()
                                )
                            }
                        })
                }

                // A failed HTTP step reaches listener without any reportJoinChatResult call; only
                // requestToken outcomes are reported.
                override fun onError(errorCode: String, errorMsg: String, userMsg: String) {
                    listener.onFailed(errorCode.toLong(), userMsg)
                    logInfo(tag, "userDealInvite errorCode:$errorCode msg:$errorMsg umsg:$userMsg")
                }
            })
    }

    /**
     * Appends without checking for duplicates.
     */
    override fun setEventListener(listener: RoomEventListener) {
        listeners.add(listener)
    }

    /**
     * Removes only the first entry equal to listener, so a listener added twice stays registered
     * once.
     */
    override fun setListener(listener: RoomEventListener) {
        listeners.remove(listener)
    }

    /**
     * Drops every listener. Room state and the callbacks registered on rtc stay in place, so later
     * events reach no one until listeners are added again.
     */
    override fun exitRoom() {
        listeners.clear()
    }

    /**
     * Acts only on a message whose contentType equals applyListChanged while roomInfo is set. The
     * member list is fetched and sent to each listener through onApplyListChanged; any other
     * message, or a failed fetch, does nothing.
     */
    override fun updateExtraInfo(msg: JSONObject) {
        if (TextUtils.equals(msg.optString(RoomSignalApi.contentType), RoomSignalApi.applyListChanged)) {
            if (roomInfo != null) {
                queryApplyList(
                    null,
                    object : ResultCallback<List<ThorUser>> {
                        override fun onSuccess(result: List<ThorUser>) {
                            for (listener in listeners) {
                                listener?.onApplyListChanged(result)
                            }
                        }

                        override fun onFailed(errorCode: Long, errorMsg: String) {

                        }
                    })
            }
        }
    }

    /**
     * Passes msg on with isDebug fixed to true.
     */
    fun logInfo(tag: String, msg: String) {
        logInternal(tag, msg, true)
    }

    /**
     * Passes the message to RtcManager.logMessage. Since init always assigns rtc the RtcManager
     * instance, the check passes and no message is dropped.
     */
    fun logInternal(tag: String, msg: String, isDebug: Boolean) {
        if (rtc is RtcManager) {
            (rtc as RtcManager).logMessage(tag, msg, isDebug)
        }
    }
}
