package com.baidu.live.thor

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.baidu.live.thor.room.RoomController
import com.baidu.live.thor.room.RoomListener
import com.baidu.live.thor.room.UserListManager
import com.baidu.live.thor.callback.HttpPoster
import com.baidu.live.thor.callback.ImProvider
import com.baidu.live.thor.callback.FlowTracker as LinkageEntity
import com.baidu.live.thor.callback.PairResultCallback
import com.baidu.live.thor.callback.ResultCallback
import com.baidu.live.thor.callback.RoomSignalApi
import com.baidu.live.thor.callback.TripleResultCallback
import com.baidu.live.thor.flow.FlowItem
import com.baidu.live.thor.flow.FlowTracker
import com.baidu.live.thor.http.JsonParseCallback
import com.baidu.live.thor.http.ThorClient
import com.baidu.live.thor.listener.InteractManagerImpl
import com.baidu.live.thor.listener.RoomEventListener
import com.baidu.live.thor.listener.RoomSession
import com.baidu.live.thor.message.MessageBuffer
import com.baidu.live.thor.message.MessageListener2
import com.baidu.live.thor.model.ThorRoom
import com.baidu.live.thor.model.ThorUser
import com.baidu.live.thor.model.UserListResult
import com.baidu.live.thor.utils.MainHandler
import org.json.JSONObject

/**
 * Chat room manager: user lists, mic linking and the room heartbeat.
 *
 *
 *  &nbsp;聊天室管理&nbsp;
 */
class ThorChatRoomManager private constructor() {
    private val tag = "ThorChatRoomManager"
    /* 消息分发   Message distribution */
    private var messageDispatcher: MessageListener2 = MessageBuffer()

    /* 管理房间人列表的增删查改   Manage the add, delete, check, and change of the room list */
    private var chatListManager: RoomController = UserListManager()

    var interactManager: RoomSession = InteractManagerImpl()
        private set

    private var appType = "1" // 为整个app标记, 注意是string类型
    private var currentRoomId = ""

    private var heartbeatRunnable = Runnable {
        heartbeat()
    }

    private var currentUser: ThorUser? = null
    private var subappType: String? = null
    private var roomInfoProvider: ImProvider? = null
    private var appContext: Context? = null

    /**
     * Singleton instance and configuration.
     *
     *
     *  &nbsp;组件单例与配置&nbsp;
     */
    companion object {
        /**
         * Instance.
         *
         *
         *  &nbsp;实例对象&nbsp;
         *  @return  Returns a value of this type.
         *
         */
        val instance: ThorChatRoomManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            // The constructor is private and creation is synchronized, so all callers share this
            // one manager and its state.
            ThorChatRoomManager()
        }


        /**
         * Version number.
         *
         *
         *  &nbsp;版本号&nbsp;
         */
        var version:String = "1.0.0"
            /**
             * Every companion setting has a private setter, so updateConfig is the only way to
             * change it. Values are shared process-wide.
             */
            private set

        /**
         * Application ID.
         *
         *
         *  &nbsp;应用 ID&nbsp;
         */
        var appId: String = "100001"
            private set

        /**
         * YY RTC application ID.
         *
         *
         *  &nbsp;YY RTC 应用 ID&nbsp;
         */
        var yyRtcAppId: String = "1344730065"
            private set


        /**
         * Room mode. Type: int.
         *
         *
         *  &nbsp;房间模式&nbsp;
         */
        var roomMode: Int = 0
            private set


        /**
         * Audio config. Type: int.
         *
         *
         *  &nbsp;声音配置&nbsp;
         */
        var audioConfig: Int = 7
            private set


        /**
         * Sound effect. Type: int.
         *
         *
         *  &nbsp;音效&nbsp;
         */
        var soundEffect: Int = -1
            private set


        /**
         * Communication mode. Type: int.
         *
         *
         *  &nbsp;通话模式&nbsp;
         */
        var commutMode:Int = 2
            private set


        /**
         * App id key.
         *
         *
         *  &nbsp;appid key&nbsp;
         */
        var appIdKey: String = "appid_key"
            private set

        /**
         * YY RTC application ID key.
         *
         *
         *  &nbsp;YY RTC 应用 ID key&nbsp;
         */
        var yyRtcAppIdKey: String = "yy_rtc_appid_key"
            private set


        /**
         * Room mode key. Type: int.
         *
         *
         *  &nbsp;房间模式&nbsp;
         */
        var yyRtcRoomModeKey: String = "yy_rtc_room_mode_key"
            private set

        /**
         * Audio config key. Type: int.
         *
         *
         *  &nbsp;声音配置&nbsp;
         */
        var yyRtcAudioConfigKey: String = "yy_rtc_audio_config_key"
            private set


        /**
         * Sound effect key.
         *
         *
         *  &nbsp;音效&nbsp;
         */
        var yyRtcSoundEffectKey: String = "yy_rtc_sound_effect_key"
            private set

        /**
         * Communication model key. Type: int.
         *
         *
         *  &nbsp;通话模式&nbsp;
         */
        var yyRtcCommutModeKey: String = "yy_rtc_commut_mode_key"
            private set


        /**
         * Audio mix strategy with other apps, key.
         *
         *
         *  &nbsp;音频mix策略 与其他app串流&nbsp;
         */
        var audioMixWithOthersKey: String = "audio_mix_with_others"
            private set


        /**
         * Audio mix strategy with other apps.
         *
         *
         *  &nbsp;音频mix策略 与其他app串流&nbsp;
         */
        var audioMixWithOthers: Int = 0
            private set

    }

    /**
     * Sends one heartbeat and schedules the next on the main handler 5000 ms later. joinRoom and
     * leaveRoom control the loop only through heartbeatRunnable, so the loop runs until its
     * callbacks are removed.
     */
    private fun heartbeat() {
        val params = HashMap<String, String>()
        // Before fetchUserList or joinRoom has run, currentRoomId is still "" and is sent as is.
        params.put("room_id", this.currentRoomId)
        params.put("app_id", this.appType)

        // im_uk 也要每次触发
        this.roomInfoProvider?.run {
            params.put("im_uk", this.getCurrentImUk().toString())
            this@ThorChatRoomManager.currentUser?.run {
                // Backfills the user's imUK only while it is still 0. A non-zero value is never
                // overwritten here, even if the provider later reports another one.
                if (this.imUK == 0L) {
                    this.imUK = this@ThorChatRoomManager.roomInfoProvider?.getCurrentImUk()
                }
            }
        } ?: run {
            params.put("im_uk", "0")
        }

        // Every beat posts to this fixed endpoint with room_id, app_id and im_uk.
        val url: String = "https://audio.example/connector/room/v2/refresh"
        ThorClient.sendRequest(url, params, object: JsonParseCallback<String> {
            // The response body is not used, so parse yields "" and onParsed does nothing.
            override fun parse(json: JSONObject?): String {
                kotlin.run {
                    return ""
                }
            }

            // Failures are only logged. No retry is made here, and the next beat is scheduled
            // regardless.
            override fun onError(errorCode: String, errorMsg: String, userMsg: String) {
                log(
                    "ThorChatRoomManager",
                    "heartbeatfailed code:$errorCode msg:$errorMsg usermsg:$userMsg",
                    true
                )
            }
            override fun onParsed(result: String) {
            }
        })
        // The reschedule is outside the callbacks, so the heartbeat keeps ticking whatever the
        // request outcome.
        MainHandler.getInstance().postDelayed(this.heartbeatRunnable, 5 * 1000)
    }

    /**
     * Initializes the manager.
     *
     *
     *  &nbsp;初始化&nbsp;
     *  @param  appContext  The appContext of type Context.
     *
     *  @param  subappType  The subappType of type String.
     *
     *  @param  user  The user of type ThorUser.
     *
     *  @param  netWork  The netWork of type HttpPoster.
     *
     *  @param  linkPager  The linkPager of type LinkageEntity?.
     *
     *  @param  listener  The listener of type ResultCallback<String>?.
     *
     *  @param  roomInfoProvider  The roomInfoProvider of type ImProvider?.
     *
     */
    fun initialize(
        appContext: Context,
        subappType: String,
        user: ThorUser,
        netWork: HttpPoster,
        linkPager: LinkageEntity?,
        listener: ResultCallback<String>?,
        roomInfoProvider: ImProvider?,

    ) {
        // These assignments replace process-wide collaborators on ThorClient and FlowTracker, so a
        // later initialize call overrides them for every user of those objects.
        ThorClient.setHttpPoster(netWork)
        FlowTracker.setReporter(linkPager)
        this.roomInfoProvider = roomInfoProvider
        this.appContext = appContext
        this.subappType =  subappType
        // joinRoom dereferences currentUser with !!, so initialize must run before joinRoom or it
        // throws.
        this.currentUser = user
        interactManager.initMediaRoom(appContext)
        chatListManager.addListener(object : RoomListener {
            override fun onChatListUserUpdate(
                roomId: String,
                users: List<ThorUser>?,
                user: ThorUser?
            ) {
                // When a chat list update names a user, that user is taken off their seat in the
                // media room. Updates without a user are ignored.
                user?.run {
                    interactManager.leaveSeat(this)
                }
            }

            override fun onAudiencesChanged(
                roomId: String,
                audiences: UserListResult?,
                adds: UserListResult?,
                user: ThorUser?
            ) {
            }
        })


    }

    /**
     * Updates the configuration from the given params.
     *
     *
     *  &nbsp;配置&nbsp;
     *  @param  params  The params of type HashMap<String, String>.
     *
     */
    fun updateConfig(params: HashMap<String, String>) {

        // Each key is applied only when it is present and maps to a non-null value. Otherwise the
        // previous value is kept.
        if (params.containsKey(appIdKey)) {
            params.get(appIdKey)?.run {
                appId = this
            }
        }

        if (params.containsKey(yyRtcAppIdKey)) {
            params.get(yyRtcAppIdKey)?.run {
                yyRtcAppId = this
            }
        }


        if (params.containsKey(yyRtcRoomModeKey)) {
            params.get(yyRtcRoomModeKey)?.run {
                // Numeric settings go through toIntOrNull, so a non-numeric string is ignored. For
                // example, "2" sets roomMode to 2, while "abc" leaves it at its current value (0
                // by default).
                this.toIntOrNull()?.run {
                    roomMode = this
                }
            }
        }

        if (params.containsKey(yyRtcAudioConfigKey)) {
            params.get(yyRtcAudioConfigKey)?.run {
                this.toIntOrNull()?.run {
                    audioConfig = this
                }
            }
        }

        if (params.containsKey(yyRtcSoundEffectKey)) {
            params.get(yyRtcSoundEffectKey)?.run {

                this.toIntOrNull()?.run {
                    soundEffect = this
                }
            }
        }

        if (params.containsKey(yyRtcCommutModeKey)) {
            params.get(yyRtcCommutModeKey)?.run {
                this.toIntOrNull()?.run {
                    commutMode = this
                }
            }
        }


        if (params.containsKey(audioMixWithOthersKey)) {
            params.get(audioMixWithOthersKey)?.run {
                this.toIntOrNull()?.run {
                    audioMixWithOthers = this?:0
                }
            }
        }

        // The whole params map is written to the log, not only the recognised keys.
        log(tag, "configParams " +
                "params:$params " +
                "APPID:$appId " +
                "YY_RTC_APPID:$yyRtcAppId " +
                "YY_RTC_ROOM_MODE:$roomMode " +
                "YY_RTC_AUDIO_CONFIG:$audioConfig " +
                "YY_RTC_SOUND_EFFECT:$soundEffect " +
                "YY_RTC_COMMUT_MODE:$commutMode " +
                "AUDIO_MIX_WITH_OTHERS:$audioMixWithOthers",
            true
        )

    }


    /**
     * Get user list.
     *
     *
     *  &nbsp;获取用户数据&nbsp;
     *  @param  room  The room of type ThorRoom.
     *
     *  @param  tags  The tags of type String.
     *
     *  @param  userListListener  The userListListener of type TripleResultCallback<UserListResult, UserListResult, ThorUser>.
     *
     *  @param  wheatListListener  The wheatListListener of type PairResultCallback<ArrayList<ThorUser>?, ThorUser?>.
     *
     */
    fun fetchUserList(
        room: ThorRoom,
        tags: String,
        userListListener: TripleResultCallback<UserListResult, UserListResult, ThorUser>,
        wheatListListener: PairResultCallback<ArrayList<ThorUser>?, ThorUser?>
    ) {
        // appType goes to loadRoomData as a string, in the same form the heartbeat uses for
        // app_id.
        chatListManager.loadRoomData(
            room.roomID,
            tags,
            this@ThorChatRoomManager.appType,
            userListListener,
            object : PairResultCallback<ArrayList<ThorUser>?, ThorUser?> {
                override fun onSuccess(t: ArrayList<ThorUser>?, selfUser: ThorUser?) {
                    // If the wheat list result includes the current user, that user leaves the
                    // seat before the caller's listener sees the result.
                    selfUser?.run {
                        interactManager.leaveSeat(this)
                    }
                    wheatListListener.onSuccess(t, selfUser)
                }

                override fun onFailed(errorCode: Long, errorMsg: String) {
                    wheatListListener.onFailed(errorCode, errorMsg)
                }
            })

        // Recording the room here means the heartbeat and the synthesized signals target this room
        // even before joinRoom is called.
        this@ThorChatRoomManager.currentRoomId = room.roomID

    }

    /**
     * Join the room.
     *
     *
     *  &nbsp;加入房间&nbsp;
     *  @param  room  The room of type ThorRoom.
     *
     *  @param  autoRtc  The autoRtc of type Boolean.
     *
     *  @param  rtcListener  The rtcListener of type ResultCallback<String>.
     *
     */
    fun joinRoom(room: ThorRoom, autoRtc: Boolean, rtcListener: ResultCallback<String>) {
        // Throws if initialize has not set currentUser.
        interactManager.enterMediaRoom(room, this@ThorChatRoomManager.currentUser!!, autoRtc, rtcListener)
        this@ThorChatRoomManager.currentRoomId = room.roomID
        // Removing before posting keeps a single heartbeat loop when joinRoom is called more than
        // once. The post runs the first beat right away; later beats follow every 5 s.
        MainHandler.getInstance().removeCallbacks(this@ThorChatRoomManager.heartbeatRunnable)
        MainHandler.getInstance().post(this@ThorChatRoomManager.heartbeatRunnable)
    }

    /**
     * Exit the room.
     *
     *
     *  &nbsp;退出房间&nbsp;
     *  @param  roomId  The roomId of type String.
     *
     */
    fun leaveRoom(roomId: String, listener: ResultCallback<String>) {
        log(tag, "leaveRoom roomid:${roomId} currentRoomId:$currentRoomId", true)
        // Teardown runs when either id is empty or both match. A leave for a room other than the
        // current one does nothing, and its listener is never called.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(currentRoomId) || TextUtils.equals(
                roomId,
                currentRoomId
            )
        ) {
            // currentRoomId is not reset here, so later synthesized signals still carry the old
            // room id.
            interactManager.queryMembers(listener)
            MainHandler.getInstance().removeCallbacks(this@ThorChatRoomManager.heartbeatRunnable)
            // This also affects the listener registered in initialize, which is added again only
            // by another initialize call.
            this@ThorChatRoomManager.chatListManager.clearListeners()
        }
    }

    /**
     * Listen to RoomController events.
     *
     *
     *  &nbsp;监听 RoomController 事件&nbsp;
     *  @param  listener  The listener of type RoomListener.
     *
     */
    fun addChatListListener(listener: RoomListener) {
        chatListManager.addListener(listener)
    }

    /**
     * Initiates a request.
     *
     *
     *  &nbsp;发起请求&nbsp;
     *  @param  source  The source of type String.
     *
     *  @param  listener  The listener of type ResultCallback<String>.
     *
     *  @param  params  The params of type JSONObject?.
     *
     */
    fun sendRequest(
        source: String,
        listener: ResultCallback<String>,
        params: JSONObject? = null
    ) {
        interactManager.sendMessage(source, params, listener)
    }

    /**
     * Send a request to a user.
     *
     *
     *  &nbsp;发起对某个用户的请求&nbsp;
     *  @param  user  The user of type ThorUser.
     *
     *  @param  listener  The listener of type ResultCallback<String>.
     *
     *  @param  customJ  The customJ of type JSONObject?.
     *
     */
    fun sendUserRequest(
        user: ThorUser,
        listener: ResultCallback<String>,
        customJ: JSONObject? = null
    ) {
        interactManager.sendInvite(user, customJ, listener)
    }

    /**
     * Get the linked list information.
     *
     *
     *  &nbsp;获取连麦列表信息&nbsp;
     *  @param  listener  The listener of type ResultCallback<String>.
     *
     */
    fun fetchLinkList(
        listener: ResultCallback<String>
    ) {
        interactManager.queryMicStatus(object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                listener.onSuccess(result)
                // The tag refresh is raised only after the caller has been told of success.
                // Nothing is raised on failure.
                sendUserTagChanged()
            }
            override fun onFailed(errorCode: Long, errorMsg: String) {
                listener.onFailed(errorCode, errorMsg)
            }
        })
    }

    /**
     * Get audience list information.
     *
     *
     *  &nbsp;获取观众列表信息&nbsp;
     *  @param  listener  The listener of type ResultCallback<String>.
     *
     */
    fun fetchAudienceList(
        listener: ResultCallback<String>
    ) {
        interactManager.queryRoomInfo(object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                listener.onSuccess(result)
                sendUserTagChanged()
            }

            override fun onFailed(errorCode: Long, errorMsg: String) {
                listener.onFailed(errorCode, errorMsg)
            }
        })
    }

    /**
     * Mute microphone.
     *
     *
     *  &nbsp;禁麦&nbsp;
     *  @param  mute  The mute of type Boolean.
     *
     *  @param  listener  The listener of type ResultCallback<String>.
     *
     *  @param  customJ  The customJ of type JSONObject?.
     *
     */
    fun toggleMic(
        mute: Boolean,
        listener: ResultCallback<String>,
        customJ: JSONObject? = null
    ) {
        interactManager.muteMic(mute, customJ, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                listener.onSuccess(result)
                // linklistchanged is synthesized only on success, so a failed mute does not
                // refresh the link list.
                sendLinkListChanged()
            }

            override fun onFailed(errorCode: Long, errorMsg: String) {
                listener.onFailed(errorCode, errorMsg)
            }
        })
    }

    /**
     * Set user mute.
     *
     *
     *  &nbsp;让某用禁麦&nbsp;
     *  @param  user  The user of type ThorUser.
     *
     *  @param  mute  The mute of type Boolean.
     *
     *  @param  listener  The listener of type ResultCallback<String>.
     *
     */
    fun setUserMute(
        user: ThorUser,
        mute: Boolean,
        listener: ResultCallback<String>
    ) {
        // mute=true maps to index 0 and mute=false maps to 100.
        interactManager.setMicIndex(
            user,
            if (mute) 0 else 100
        )
        listener.onSuccess("")
        sendLinkListChanged()
    }

    /**
     * Set the user as a speaker.
     *
     *
     *  &nbsp;设置某个用户出麦&nbsp;
     *  @param  user  The user of type ThorUser.
     *
     *  @param  disconnect  The disconnect of type Boolean.
     *
     *  @param  listener  The listener of type ResultCallback<String>.
     *
     *  @param  customJ  The customJ of type JSONObject?.
     *
     */
    fun setUserSpeaker(
        user: ThorUser,
        disconnect: Boolean,
        listener: ResultCallback<String>,
        customJ: JSONObject? = null
    ) {
        interactManager.sendAccept(user, disconnect, customJ, object :
            ResultCallback<String> {
            override fun onSuccess(result: String) {
                listener.onSuccess(result)
                sendLinkListChanged()
            }

            override fun onFailed(errorCode: Long, errorMsg: String) {
                listener.onFailed(errorCode, errorMsg)
            }
        })
    }

    /**
     * Changes the link state of a user, then refreshes the link list and the user tags.
     *
     *
     *  &nbsp;修改某个用户的连麦状态&nbsp;
     *  @param  user  The user of type ThorUser.
     *
     *  @param  listener  The listener of type ResultCallback<String>.
     *
     *  @param  customJ  The customJ of type JSONObject?.
     *
     */
    fun changeUserLink(
        user: ThorUser,
        listener: ResultCallback<String>,
        customJ: JSONObject? = null
    ) {
        interactManager.sendApply(user, customJ, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                listener.onSuccess(result)
                // On success the link list is refreshed first and the user tags second, and both
                // come after the caller's onSuccess.
                sendLinkListChanged()
                sendUserTagChanged()
            }

            override fun onFailed(errorCode: Long, errorMsg: String) {
                listener.onFailed(errorCode, errorMsg)
            }
        })
    }

    /**
     * Switches the link state of a user, then refreshes the link list and the user tags.
     *
     *
     *  &nbsp;切换某个用户的连麦状态&nbsp;
     *  @param  user  The user of type ThorUser.
     *
     *  @param  enable  The enable of type Boolean.
     *
     *  @param  listener  The listener of type ResultCallback<String>.
     *
     *  @param  customJ  The customJ of type JSONObject?.
     *
     */
    fun switchUserLink(
        user: ThorUser,
        enable: Boolean,
        listener: ResultCallback<String>,
        customJ: JSONObject? = null
    ) {
        interactManager.sendMuteToUser(user, enable, customJ, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                listener.onSuccess(result)
                sendLinkListChanged()
                sendUserTagChanged()
            }

            override fun onFailed(errorCode: Long, errorMsg: String) {
                listener.onFailed(errorCode, errorMsg)
            }
        })
    }

    /**
     * Requests mic authorization; when enabled the request is tracked as a flow step.
     *
     *
     *  &nbsp;麦克风授权&nbsp;
     *  @param  enable  The enable of type Boolean.
     *
     *  @param  listener  The listener of type ResultCallback<String>.
     *
     *  @param  customJ  The customJ of type JSONObject?.
     *
     */
    fun requestMicAuth(
        enable: Boolean,
        listener: ResultCallback<String>,
        customJ: JSONObject? = null
    ) {
        // Only enable=true is tracked as a flow. Disabling goes straight to the request.
        if (enable) {
            // Start and end build separate FlowItem instances with identical field values.
            FlowTracker.startFlow(FlowItem("2420", "auidolivechatflow", "audio_live_room", ""))
            FlowTracker.startSlot(FlowItem("2420", "auidolivechatflow", "audio_live_room", ""), "micAuthApi", null)
        }
        interactManager.respondToApply(enable, customJ, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                if (enable) {
                    // The step is ended before the flow, mirroring the start order. This happens
                    // only on success; on failure neither is ended here.
                    FlowTracker.endSlot(FlowItem("2420", "auidolivechatflow", "audio_live_room", ""), "micAuthApi")
                    FlowTracker.endFlow(FlowItem("2420", "auidolivechatflow", "audio_live_room", ""))
                }
                listener.onSuccess(result)
                sendLinkListChanged()
                sendUserTagChanged()
            }

            override fun onFailed(errorCode: Long, errorMsg: String) {
                listener.onFailed(errorCode, errorMsg)
            }
        })
    }

    /**
     * Fetch wheat list.
     *
     *
     *  &nbsp;获取上麦列表&nbsp;
     *  @param  listener  The listener of type ResultCallback<List<ThorUser>>.
     *
     *  @param  customJ  The customJ of type JSONObject?.
     *
     */
    fun fetchWheatListInfo(
        listener: ResultCallback<List<ThorUser>>,
        customJ: JSONObject? = null
    ) {
        interactManager.queryApplyList(customJ, listener)
    }


    /**
     * Enter the room.
     *
     *
     *  &nbsp;进入房间&nbsp;
     *  @param  room  The room of type ThorRoom.
     *
     *  @param  user  The user of type ThorUser?.
     *
     */
    fun enterRoom(room: ThorRoom, user: ThorUser?) {
        interactManager.joinRoom(room, user)
    }


    /**
     * Re-enter the room.
     *
     *
     *  &nbsp;重新进房间&nbsp;
     *  @param  room  The room of type ThorRoom.
     *
     *  @param  user  The user of type ThorUser?.
     *
     */
    fun reenterRoom(
        room: ThorRoom,
        user: ThorUser?
    ) {
        interactManager.requestJoin(room, user)
    }

    /**
     * Gets the video view of a user.
     *
     *
     *  &nbsp;获取某个用户的视频 view&nbsp;
     *  @param  user  The user of type ThorUser.
     *
     *  @return  Returns a value of type View.
     *
     */
    fun getUserView(user: ThorUser): View? {
        return interactManager.createView(user)
    }

    /**
     * Stop sound.
     *
     *
     *  &nbsp;停止声音&nbsp;
     */
    fun stopRtc() {
        // Calls interactManager.destroy(), as distinct from destroy() below, which calls
        // exitRoom().
        interactManager.destroy()
    }


    /**
     * Exit the mic mode.
     *
     *
     *  &nbsp;退出连麦状态&nbsp;
     */
    fun exitChat() {
        interactManager.leaveRoom()
    }

    /**
     * Add link mic signal monitor.
     *
     *
     *  &nbsp;增加连麦信令监听&nbsp;
     *  @param  listener  The listener of type RoomEventListener.
     *
     */
    fun addInteractListener(listener: RoomEventListener) {
        interactManager.setEventListener(listener)
    }

    /**
     * Exit link mic signal monitor.
     *
     *
     *  &nbsp;取消连麦信令监听&nbsp;
     *  @param  listener  The listener of type RoomEventListener.
     *
     */
    fun removeInteractListener(listener: RoomEventListener) {
        interactManager.setListener(listener)
    }

    /**
     * Destroy.
     *
     *
     *  &nbsp;销毁&nbsp;
     */
    fun destroy() {
        interactManager.exitRoom()
    }

    /**
     * Handles dispatched text messages.
     *
     *
     *  &nbsp;接收分发下来的文本消息&nbsp;
     *  @param  msg  The msg of type JSONObject.
     *
     */
    fun dispatchMessage(msg: JSONObject) {
        // Order of delivery: the interact manager first, then the message dispatcher, then the
        // chat list manager.
        interactManager.updateExtraInfo(msg)
        this.messageDispatcher?.onMessage(msg)
        this.chatListManager.handleMessage(msg)
    }


    /**
     * Builds a local signal shaped like a server message and feeds it straight to chatListManager.
     * It bypasses messageDispatcher and interactManager, so only chat list listeners react.
     */
    fun sendLinkListChanged() {
        val json = JSONObject()
        json.put(
            RoomSignalApi.contentType,
            "linklistchanged"
        )
        json.put("room_id",
                this@ThorChatRoomManager.currentRoomId)
        this@ThorChatRoomManager.chatListManager.handleMessage(json)
    }


    fun sendUserTagChanged() {
        val json = JSONObject()
        json.put(
            RoomSignalApi.contentType,
            "usertagchanged"
        )
        json.put("room_id",
                this@ThorChatRoomManager.currentRoomId)

        val data = JSONObject()
        // tags is stored as JSON-array text inside a string, not as a JSONArray, so the resulting
        // data looks like {"tags":"[\"follow\",\"others\"]"}.
        data.put("tags", "[\"follow\",\"others\"]")
        json.put("data", data)

        this@ThorChatRoomManager.chatListManager.handleMessage(json)
    }

    /**
     * Logging depends on interactManager being an InteractManagerImpl. It is created as one and
     * nothing here reassigns it, but any other RoomSession would drop log lines silently.
     */
    fun log(tag: String, msg: String, withModuleName: Boolean) {
        (this.interactManager as? InteractManagerImpl)?.logInternal(tag, msg, withModuleName)
    }


    /**
     * The host answers a listener's request for the mic: isAccept puts the user on the mic, else
     * refuses.
     */
    fun setUserMicOn(user: ThorUser, isAccept: Boolean, listener: ResultCallback<String>, customJ: JSONObject? = null) {
        interactManager.sendMuteToUser(user, isAccept, customJ, listener)
    }

    /**
     * The host takes a user off the mic.
     */
    fun removeUserFromWheat(user: ThorUser, listener: ResultCallback<String>, customJ: JSONObject? = null) {
        interactManager.sendApply(user, customJ, listener)
    }

    /**
     * The room page is in front again (onAppForeground): audio focus is asked back and an engine
     * whose RTC app id went invalid re-enters the room.
     */
    fun stopRecord() {
        (this.interactManager as? InteractManagerImpl)?.rtc?.showLoading()
    }

    /**
     * The room page went to the background (onAppBackground): focus gains are ignored until it
     * is back.
     */
    fun cancelRecord() {
        (this.interactManager as? InteractManagerImpl)?.rtc?.dismissDialog()
    }
}
