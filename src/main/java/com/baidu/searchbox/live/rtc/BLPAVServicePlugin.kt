/*
 * Connects a live room's store to a BLPAVEngine for video dating chat. When the store reports a
 * successful response for a room that is live, the plugin builds the engine with the delegates
 * defined here, loads the native plugins, registers chat and render services with the manager, and
 * starts listening for IM B2C messages. Engine callbacks come back as store dispatches and log
 * lines, and engine network calls go through the app's fetch and download helpers. The heartbeat
 * middleware is created in onCreate and started or stopped by the engine's heartbeat delegate.
 * Detach and onDestroy both stop the heartbeat, unregister the IM listener and destroy the engine.
 */
package com.baidu.searchbox.live.rtc

import android.text.TextUtils
import android.util.Log
import com.baidu.android.imsdk.BIMManager
import com.baidu.android.imsdk.mcast.ILiveMsgReceiveListener
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.net.FileDownloadCallback
import com.baidu.live.net.ResponseCallback
import com.baidu.live.runtime.LiveRuntime
import com.baidu.live.stream.core.BLPAVEngine
import com.baidu.live.stream.core.delegate.BLPAVEngineHeartBeatDelegate
import com.baidu.live.stream.core.delegate.BLPAVEngineLogEventDelegate
import com.baidu.live.stream.core.delegate.BLPAVEngineNetworkDelegate
import com.baidu.live.stream.core.delegate.BLPAVEngineRoomEventDelegate
import com.baidu.live.stream.core.delegate.BLPAVEngineStreamEventDelegate
import com.baidu.live.stream.core.model.config.BLPAVEngineConfig
import com.baidu.live.stream.core.model.message.BLPAVMessageInfo
import com.baidu.live.stream.core.model.stream.BLPAVStream
import com.baidu.live.stream.core.model.user.BLPAVUser
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.data.downLoadData
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.lib.imx.utils.UiThreadUtil
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.CuidUtils
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.LiveUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * subscribe only runs after onCreate registers this plugin with the store, and onCreate is also
 * where mHeartBeat is created, so the heartbeat delegate can rely on it.
 */
class BLPAVServicePlugin : AbsPlugin(), Subscriber<LiveState> {
    /**
     * Null until onCreate fetches it from the manager. Every dispatch and log below uses a safe
     * call, so events that arrive before then are dropped.
     */
    private var store: Store<LiveState>? = null

    /**
     * Rebuilt on each in-live ResSuccess and set to null on Detach or onDestroy. All delegate and
     * listener code reaches it through safe calls, so a late callback after teardown does nothing.
     */
    private var blpAVEngine: BLPAVEngine? = null
    /**
     * Null before onCreate, so startHeartBeat and stopHeartBeat do nothing until then.
     */
    private var mHeartBeat: BLPAVSendHeartBeatMiddleware? = null

    private var chatService: BLPAVDateChatServiceImpl? = null
    private var renderService: BLPAVRenderServiceImpl? = null

    /**
     * Shared by both retry paths in loadPlugins and tryReloadPlugins. Each path stops retrying
     * once this count reaches 3.
     */
    private var retryLoadPluginTimes = 0

    /**
     * Lazy, so the same instance is passed to register and unregister. Each element of the array
     * becomes a BLPAVMessageInfo with type 107 and the current uid, or "" when there is none, and
     * is handed to the engine. A null array is ignored, and a null element is sent as "{}". The
     * whole array is logged once per element.
     */
    private val b2cMsgReceiveListener: ILiveMsgReceiveListener by lazy {
        object : ILiveMsgReceiveListener {
            override fun onReceiveMessage(error: Int, extra: JSONArray?) {
                extra?.let {
                    for (i in 0 until extra.length()) {
                        BLPAVMediaLog.log("fun_name = onReceiveMessage, error:" + error + " " + it.toString(),store)
                        val msgInfoJson = extra.optJSONObject(i)?.toString() ?: JSONObject().toString()
                        val receiveMsg = BLPAVMessageInfo(AccountManager.getUid()?:"",107,msgInfoJson)
                        blpAVEngine?.onReceiveIMB2CMsgInfo(receiveMsg)
                    }
                }
            }

        }

    }

    /**
     * Most callbacks here only log. The invite, invite-cancel, user-leave and kickoff callbacks
     * also dispatch chat actions into the store.
     */
    private val blpEventRoomDelegate: BLPAVEngineRoomEventDelegate by lazy {
        object : BLPAVEngineRoomEventDelegate {
            override fun onRemoteUserListSynced(roomId: String, rtcRoomId: String, userList: ArrayList<BLPAVUser>, ext: JSONObject?) {

                BLPAVMediaLog.log("fun_name = onRemoteUserListSynced, roomId = " + roomId +
                        ", rtcRoomId = " + rtcRoomId + ", ext = " + ext, store)

            }


            override fun onRoomReceivedApply(roomId: String, rtcRoomId: String, user: BLPAVUser, ext: JSONObject?) {

                BLPAVMediaLog.log("fun_name = onRoomReceivedApply, roomId = " + roomId +
                        ", rtcRoomId = " + rtcRoomId + ", user = [ " + user + " ], ext = " + ext, store)

            }


            override fun onRoomReceivedApplyCancel(roomId: String, rtcRoomId: String, user: BLPAVUser, ext: JSONObject?) {

                BLPAVMediaLog.log("fun_name = onRoomReceivedApplyCancel, roomId = " + roomId +
                        ", rtcRoomId = " + rtcRoomId + ", user = [ " + user + " ], ext = " + ext, store)

            }


            override fun onRoomReceivedRing(roomId: String, rtcRoomId: String, user: BLPAVUser, ext: JSONObject?) {
                BLPAVMediaLog.log("fun_name = onRoomReceivedRing, roomId = " + roomId +
                        ", rtcRoomId = " + rtcRoomId + ", user = [ " + user + " ], ext = " + ext, store)

            }


            /**
             * The dispatched user is the engine's current user, not the user parameter. If the
             * engine is null, an empty BLPAVUser is used instead.
             */
            override fun onRoomReceivedInvite(roomId: String, rtcRoomId: String, user: BLPAVUser, ext: JSONObject?) {
                store?.dispatch(BLPAVChatAction.ReceivedInviteAction(
                        roomId, blpAVEngine?.currentUser() ?: BLPAVUser(), ext))

                BLPAVMediaLog.log("fun_name = onRoomReceivedInvite, roomId = " + roomId +
                        ", rtcRoomId = " + rtcRoomId + ", user = [ " + blpAVEngine?.currentUser() + " ], ext = " + ext, store)
            }


            /**
             * The cancelled invite is identified by the sender's userId.
             */
            override fun onRoomReceivedInviteCancel(roomId: String, rtcRoomId: String, user: BLPAVUser, ext: JSONObject?) {
                store?.dispatch(BLPAVChatAction.ReceivedCancelInviteAction(roomId, user.userId))

                BLPAVMediaLog.log("fun_name = onRoomReceivedInviteCancel, roomId = " + roomId +
                        ", rtcRoomId = " + rtcRoomId + ", user = [ " + user + " ], ext = " + ext, store)
            }


            override fun onRoomReceivedInviteTimeout(roomId: String, rtcRoomId: String, user: BLPAVUser, ext: JSONObject?) {
                BLPAVMediaLog.log("fun_name = onRoomReceivedInviteTimeout, roomId = " + roomId +
                        ", rtcRoomId = " + rtcRoomId + ", user = [ " + user + " ], ext = " + ext, store)

            }


            override fun onRoomReceivedInviteAccept(roomId: String, rtcRoomId: String, user: BLPAVUser, ext: JSONObject?) {
                BLPAVMediaLog.log("fun_name = onRoomReceivedInviteAccept, roomId = " + roomId +
                        ", rtcRoomId = " + rtcRoomId + ", user = [ " + user + " ], ext = " + ext, store)

            }


            override fun onRoomReceivedInviteReject(roomId: String, rtcRoomId: String, user: BLPAVUser, ext: JSONObject?) {
                BLPAVMediaLog.log("fun_name = onRoomReceivedInviteReject, roomId = " + roomId +
                        ", rtcRoomId = " + rtcRoomId + ", user = [ " + user + " ], ext = " + ext, store)

            }


            override fun onRoomUserJoined(roomId: String, rtcRoomId: String, user: BLPAVUser, ext: JSONObject?) {
                BLPAVMediaLog.log("fun_name = onRoomUserJoined, roomId = " + roomId +
                        ", rtcRoomId = " + rtcRoomId + ", user = [ " + user + " ], ext = " + ext, store)
            }


            override fun onRoomUserLeaved(roomId: String, rtcRoomId: String, user: BLPAVUser, ext: JSONObject?) {
                // Reducers identify the leaving user by the user's order and bimuk.
                store?.dispatch(BLPAVChatAction.UserLeaveRoom(user.order, user.bimuk))

                BLPAVMediaLog.log("fun_name = onRoomUserLeaved, roomId = " + roomId +
                        ", rtcRoomId = " + rtcRoomId + ", user = [ " + user + " ], ext = " + ext, store)
            }


            override fun onRoomUserKickoffed(roomId: String, rtcRoomId: String, user: BLPAVUser, ext: JSONObject?) {
                // Decides whether the kicked user is the local user by comparing the IM account
                // UK, turned into a string, with user.bimuk.
                if (TextUtils.equals(com.baidu.android.imsdk.account.AccountManager.getUK(LiveSdkRuntime.getAppContext()).toString(), user.bimuk)) {
                    //当前用户被踢，断开连麦并关闭直播
                    store?.dispatch(BLPAVChatAction.LiveDateVideoChatDisConnected(user.order, user.bimuk))

                    // Runs after the disconnect dispatch. Its completion only logs, so neither the
                    // response nor errCode is acted on.
                    blpAVEngine?.closeLiveWithCompletion(object : BLPAVEngine.BLPAVEngineCompletionHandler {
                        override fun onCompletion(response: Map<String, Any>, errCode: Int) {
                            BLPAVMediaLog.log("fun_name = onRoomUserKickoffed.closeLiveWithCompletion.onCompletion, ext = " + ext.toString(), store)

                        }
                    })
                } else {
                    //其他用户被踢
                    store?.dispatch(BLPAVChatAction.UserLeaveRoom(user.order, user.bimuk))
                }
                BLPAVMediaLog.log("fun_name = onRoomUserKickoffed, roomId = " + roomId +
                        ", rtcRoomId = " + rtcRoomId + ", user = [ " + user + " ], ext = " + ext, store)

            }


            override fun onRoomUserShutuped(roomId: String, rtcRoomId: String, user: BLPAVUser, ext: JSONObject?) {
                BLPAVMediaLog.log("fun_name = onRoomUserShutuped, roomId = " + roomId +
                        ", rtcRoomId = " + rtcRoomId + ", user = [ " + user + " ], ext = " + ext, store)
            }


            override fun onRoomUserDisShutuped(roomId: String, rtcRoomId: String, user: BLPAVUser, ext: JSONObject?) {
                BLPAVMediaLog.log("fun_name = onRoomUserDisShutuped, roomId = " + roomId +
                        ", rtcRoomId = " + rtcRoomId + ", user = [ " + user + " ], ext = " + ext, store)
            }


            override fun onRtcRoomClosed(roomId: String, rtcRoomId: String, user: BLPAVUser, ext: JSONObject?) {
                BLPAVMediaLog.log("fun_name = onRtcRoomClosed, roomId = " + roomId +
                        ", rtcRoomId = " + rtcRoomId + ", user = [ " + user + " ], ext = " + ext, store)

            }


            override fun stateChangedFrom(user: BLPAVUser, from: Int, to: Int) {
                BLPAVMediaLog.log("fun_name = stateChangedFrom, user = [ " + user + " ], state = " + from +
                        ", toState = " + to, store)
            }

        }
    }

    private val blpAVEngineStreamEventDelegate: BLPAVEngineStreamEventDelegate by lazy {
        object : BLPAVEngineStreamEventDelegate {

            override fun onStreamStateChanged(steam: BLPAVStream) {
                // Only streams whose state is 1 and whose imuk differs from the local UK reach the
                // store, so the local user's own stream changes are never dispatched. Every change
                // is still logged.
                if (steam.state == 1) {
                    //如果是远端用户，则分发流状态变化
                    if (steam.imuk != com.baidu.android.imsdk.account.AccountManager.getUK(LiveSdkRuntime.getAppContext()).toString()) {
                        store?.dispatch(BLPAVChatAction.ReceivedStreamStateChangedAction(steam))
                    }
                }
                BLPAVMediaLog.log("fun_name = onStreamStateChanged, stream = " + steam, store)
            }

            override fun onStreamVideoRendered(steam: BLPAVStream) {
                BLPAVMediaLog.log("fun_name = onStreamVideoRendered, stream = " + steam, store)
            }
        }
    }

    /**
     * Routes the engine's network requests through the app's fetchData and downLoadData helpers.
     * The engine's callback gets the results.
     */
    private val blpAVEngineNetworkDelegate: BLPAVEngineNetworkDelegate by lazy  {
        object : BLPAVEngineNetworkDelegate{
            override fun avEngineGetDataWithApi(api: String, params: MutableMap<String, String>, callback: BLPAVEngineNetworkDelegate.OnDataLoaded<Any>) {
                if (DEBUG) {
                    Log.d(TAG, "avEngineGetDataWithApi")
                }
            }

            override fun avEnginePostDataWithApi(api: String, params: MutableMap<String, String>, callback: BLPAVEngineNetworkDelegate.OnDataLoaded<Any>) {
                if (DEBUG) {
                    Log.d(TAG, "avEnginePostDataWithApi")
                }
                // The body is parsed in the background. The response code and decoded text are
                // wrapped in JSON and handed to the engine's own parser, and its result comes back
                // as resData.
                fetchData(api, params,object : ResponseCallback<Any> {
                    override fun onParseResponseInBackground(res: NetResponse?): Any? {
                        val jsonObject = JSONObject()
                        // If res is null, both keys are left out, because JSONObject.put with a
                        // null value removes the key.
                        jsonObject.put("response_code",res?.responseCode)
                        jsonObject.put("response_content",res?.decodedResponseStr)
                        return callback.onParseResponseInBackground(jsonObject)
                    }

                    override fun onNetResponse(res: NetResponse?, resData: Any?) {
                         // A null parse result means onDataLoaded is never called for this
                         // request.
                         resData?.let {
                             callback.onDataLoaded(resData)
                         }
                    }
                }, 0, 0, true)
            }

            override fun avEngineDownloadDataWithApi(api: String, localPath: String, callback: BLPAVEngineNetworkDelegate.OnDataLoaded<Any>) {
                if (DEBUG) {
                    Log.d(TAG, "avEngineDownloadDataWithApi")
                }
                // Tries the download once more on failure. Success and failure both answer with a
                // JSON string holding the status and error codes; the exception text is not passed
                // on.
                downLoadData(api,"",localPath,object : FileDownloadCallback{
                    override fun onFileDownloaded(key: Any?, statusCode: Int, errCode: Int, exception: String?) {
                        val jsonObject = JSONObject()
                        jsonObject.put("response_code",statusCode)
                        jsonObject.put("error_code",errCode)
                        callback.onDataLoaded(jsonObject.toString())
                    }

                    // Progress updates are ignored, so the engine only hears about the final
                    // result.
                    override fun onFileUpdateProgress(key: Any?, sendedBytes: Long, totalBytes: Long) {
                        return
                    }

                }, retryCount = 1)
            }

        }
    }

    private val blpAVEngineLogEventDelegate: BLPAVEngineLogEventDelegate by lazy {
        object : BLPAVEngineLogEventDelegate{
            override fun avEngineVerboseLogReport(log: String) {
                if (DEBUG) {
                    Log.d(TAG,"avEngineVerboseLogReport")
                }
                //TODO 未实现
            }

            override fun avEngineUBCLogWithID(ubcid: String, topic: String, source: String, event: String, ext: String) {
                // A malformed or empty ext falls back to an empty object, so the UBC event is
                // still reported, just without its extra fields.
                var extJson = JSONObject()
                try {
                    extJson = JSONObject(ext)
                } catch (e: Exception) {
                }
                // If the store is missing or its state is not a LiveState, the event is reported
                // with a null state.
                LiveUbc.getInstance().reportCommonEvent(ubcid, topic, event, extJson, store?.state as? LiveState)
            }
        }
    }

    private val blpAVEngineIMEventDelegate: BLPAVEngineHeartBeatDelegate by lazy {
        object : BLPAVEngineHeartBeatDelegate{
            /**
             * Turns the engine's heartbeat switch into start or stop calls on the middleware. The
             * user state in the status JSON picks the send interval.
             */
            override fun changedHeartBeat(status: Boolean, statusDicString: String?, completion: BLPAVEngine.BLPAVEngineCompletionHandler?) {
                BLPAVMediaLog.log("fun_name = changedHeartBeat, status = " + status + ", ext = " + statusDicString, store)
                var statusDic = JSONObject()
                // JSONObject throws on a null or malformed string. Either case leaves statusDic
                // empty, so userState becomes -1.
                try {
                    statusDic = JSONObject(statusDicString)
                } catch (e: Exception) {
                }
                val userState = statusDic.optInt("BLPAVUserStateKey", -1)
                // Example: status true with {"BLPAVUserStateKey":4} starts with interval 10.
                // Status true with any other or missing state uses 2. Status false stops the loop.
                // The room id and uid come from the current store state and account.
                if(status){
                    if (userState == 4) {
                        startHeartBeat(store?.state?.id, AccountManager.getUid(), 10)
                    } else {
                        startHeartBeat(store?.state?.id, AccountManager.getUid(), 2)
                    }
                }else{
                    stopHeartBeat()
                }
            }

        }
    }

    /**
     * Only an in-live ResSuccess builds the engine and Detach tears it down. Attach and every
     * other action are ignored.
     */
    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            if (action.data.isInLive()) {
                val roomId = action.data.roomId
                val datingVideoInfoJson = action.data.datingVideoInfoJson
                val isMobileBaidu = LiveSdkRuntime.isMobileBaidu()
                // The config carries the room id, the dating video JSON from the response, and
                // whether the host app is Mobile Baidu.
                val config = BLPAVEngineConfig("media_date", roomId, datingVideoInfoJson, isMobileBaidu)

                blpAVEngine = BLPAVEngine.createEngineWithConfig(context, config,
                        blpEventRoomDelegate,
                        blpAVEngineStreamEventDelegate,
                        blpAVEngineNetworkDelegate,
                        blpAVEngineLogEventDelegate,
                        blpAVEngineIMEventDelegate)
                // Must come after the engine is created, because loadPlugins sets the class loader
                // and beauty resources on blpAVEngine.
                loadPlugins()
                // Both services take the current engine and store when they are built. The null
                // checks always pass, since a constructor call never returns null.
                chatService = BLPAVDateChatServiceImpl(blpAVEngine, store)

                if (chatService != null) {
                    manager?.registerService(BLPAVDateChatService::class.java, chatService!!)
                }
                renderService =  BLPAVRenderServiceImpl(blpAVEngine,store)
                if (renderService != null) {
                    manager?.registerService(BLPAVRenderService::class.java,renderService!!)
                }
                // Registered only after the engine exists, so incoming B2C messages always have an
                // engine to forward to while the room is live.
                BIMManager.registerStudioUsePaReceiveMsg(LiveSdkRuntime.getAppContext(), b2cMsgReceiveListener)
            }

        } else if (action is LiveAction.CoreAction.Detach) {
            // Stops the heartbeat before the engine is destroyed, so no heartbeat is sent for a
            // room that is being torn down.
            stopHeartBeat()
            BIMManager.unregisterStudioUsePaReceiveMsg(LiveSdkRuntime.getAppContext(), b2cMsgReceiveListener)
            blpAVEngine?.destroyEngine()
            blpAVEngine = null
            BLPAVMediaLog.log("fun_name = Detach", store)

        } else if (action is LiveAction.CoreAction.Attach) {

        }
    }


    override fun onCreate() {
        // Runs before store is assigned, so this log call gets a null store.
        BLPAVMediaLog.log("onCreate", store)
        store = manager.getStore()

        store?.subscribe(this)
        // Starts the YY RTC load early. loadPlugins calls it again and uses that result.
        LiveUtils.loadYYRtc(false)

        mHeartBeat = BLPAVSendHeartBeatMiddleware()
        mHeartBeat?.setSendHeartBeatListener(object : BLPAVSendHeartBeatListener{
            // Each heartbeat becomes an IM CommonMessage that uses the room id for both id fields,
            // or 0 when the info is null. A null info is sent as the string "null".
            override fun sendHeartBeatMessage(heartBeatInfo: BLPAVHeartBeatInfo?, opCode: Int) {
                store?.dispatch(LiveAction.IMAction.CommonMessage(
                        heartBeatInfo?.roomId ?: 0L,
                        heartBeatInfo?.roomId ?: 0L,
                        opCode,
                        heartBeatInfo?.toJson().toString()
                ))
            }

        })
    }

    /**
     * Does the same teardown as Detach and also unsubscribes from the store, so no later state
     * triggers a rebuild.
     */
    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        BIMManager.unregisterStudioUsePaReceiveMsg(LiveSdkRuntime.getAppContext(), b2cMsgReceiveListener)
        stopHeartBeat()
        blpAVEngine?.destroyEngine()
        blpAVEngine = null
        BLPAVMediaLog.log("fun_name = onDestroy", store)


    }

    private fun isUseYYBeauty(): Boolean {
        // Always true, so beauty resources are always prepared with the YY option.
        return true
    }

    /**
     * Tries to load YY RTC and BJH live. Once BJH has loaded it prepares beauty resources, and it
     * retries through two paths when a load fails.
     */
    private fun loadPlugins() {
        var isYYLoaded = LiveUtils.loadYYRtc(false)

        // The engine gets the application class loader before any plugin callback touches it.
        blpAVEngine?.setSetRuntimeClassLoader(LiveRuntime.getApplication().getClassLoader())
        // The callback gets the asynchronous outcome. A failure there retries through
        // tryReloadPlugins, while the returned value is only used for logging and the YY retry
        // check below.
        val isBJHLoaded = LiveUtils.loadBJHLive(true) { loaded ->
            if (loaded) {
                blpAVEngine?.prepareBeautyResourceWithCompletion(isUseYYBeauty(), object : BLPAVEngine.BLPAVEngineCompletionHandler {
                    override fun onCompletion(response: Map<String, Any>, errCode: Int) {
                        // Logged at error level on every completion, even when errCode shows
                        // success.
                        Log.e(TAG, "loadPlugins, beauty resource complete error:$errCode")
                        blpAVEngine?.ubcLogMessage("prepareBeautyResourceWithCompletion, complete:" + errCode + ", loadYYRtc: " +
                                isYYLoaded + ", retry:" + retryLoadPluginTimes)
                    }
                })
            } else {
                BLPAVMediaLog.log("loadBJHLive  fail, $retryLoadPluginTimes", store)
                blpAVEngine?.ubcLogMessage("loadBJHLive->fail, loadYYRtc: " + isYYLoaded +
                        ", retry:" + retryLoadPluginTimes)

                tryReloadPlugins()
            }
        }

        BLPAVMediaLog.log("ResSuccess loadBJHLive, isLoaded $isBJHLoaded", store)
        blpAVEngine?.ubcLogMessage("loadYYRtc: " + isYYLoaded + ", isBJHLoaded:" +
                isBJHLoaded + ", retry:" + retryLoadPluginTimes)

        // Re-runs loadPlugins on the UI thread when the BJH plugin loaded but YY RTC did not, but
        // only while retryLoadPluginTimes is below 3. This path raises the counter before each
        // re-run.
        if (isBJHLoaded && !isYYLoaded && retryLoadPluginTimes < 3) {
            BLPAVMediaLog.log("isBJHLoaded:true, isYYLoaded:false, retry:$retryLoadPluginTimes", store)
            blpAVEngine?.ubcLogMessage("isBJHLoaded:true, isYYLoaded:false, reload yyrtc, retry:" + retryLoadPluginTimes)
            retryLoadPluginTimes++
            UiThreadUtil.runOnUiThread(object : Runnable {
                override fun run() {
                    loadPlugins()
                }
            })
        }
    }

    private fun tryReloadPlugins() {
        // Raises the counter before checking it. Starting from 0, repeated failures reload at
        // counts 1 and 2 and stop at 3, so this path makes at most two reloads.
        retryLoadPluginTimes++
        if (retryLoadPluginTimes < 3) {
            loadPlugins()
        }
    }


    /**
     * An interval of 0 or less keeps the middleware's current interval. A room id or uid that is
     * null or not a number becomes 0.
     */
    fun startHeartBeat(roomId: String?, uid: String?, interval: Int = 0) {
        if (interval > 0) {
            mHeartBeat?.setInterval(interval)
        }
        val rid = roomId?.toLongOrNull()?:0L
        val uId = uid?.toLongOrNull()?:0L
        // The app version code goes into the heartbeat info.
        val appVersionService = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService
        val versionCode = appVersionService.versionCode

        // Info is set only if the middleware has none yet. After that, calls only change the
        // interval and restart the loop, and later room id or uid values are ignored.
        if (mHeartBeat != null && mHeartBeat?.isHasHeartBeatInfo() != true) {
            mHeartBeat?.setHeartBeatInfo(BLPAVHeartBeatInfo(rid,uId,versionCode,CuidUtils.getCuid()))
        }
        mHeartBeat?.startSendLoop()
    }

    fun stopHeartBeat() {
        mHeartBeat?.stopSendLoop()
    }

    companion object {
        /**
         * Read once when the class loads, so it controls the debug-only Log.d calls in the
         * delegates.
         */
        val DEBUG = LiveSdkRuntime.isDebug()
        var TAG = "BLPAVServicePlugin"
            private set
    }
}
