/*
 * Wraps the audio-room server requests and the ThorChatRoomManager singleton behind one set of
 * methods, and reports results through the caller's own callback interfaces. HTTP calls go through
 * fetchData as POST. Each one parses the JSON body into a bean only when the response reports
 * success, then maps the outcome onto onSuccess or onFail. Room presence work goes through
 * ThorChatRoomManager.instance. initRtcRoom configures that singleton with the current user and
 * with HTTP, statistics and IM adapters, so it is meant to run before joinRtcRoom,
 * listenerInfoChange and leaveRoom use the singleton. joinRtcRoom first makes sure the component
 * named by YY_RTC_PLUGIN is loaded.
 */
package com.baidu.searchbox.live.audio.model

import android.text.TextUtils
import com.baidu.android.imsdk.account.AccountManager as ImAccountManager
import com.baidu.live.commgt.ILiveComponentDownloadCallback
import com.baidu.live.commgt.LiveComponentLoadCallback
import com.baidu.live.commgt.LiveComponentManager
import com.baidu.live.net.ResponseCallback
import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.live.thor.callback.FlowTracker
import com.baidu.live.thor.callback.HttpPoster
import com.baidu.live.thor.callback.ImProvider
import com.baidu.live.thor.callback.PairResultCallback
import com.baidu.live.thor.callback.RequestCallback
import com.baidu.live.thor.callback.ResultCallback
import com.baidu.live.thor.callback.TripleResultCallback
import com.baidu.live.thor.flow.FlowItem
import com.baidu.live.thor.room.RoomListener
import com.baidu.live.thor.model.ThorRoom
import com.baidu.live.thor.model.ThorUser
import com.baidu.live.thor.model.UserListResult
import com.baidu.searchbox.live.audio.data.CloseRoomBean
import com.baidu.searchbox.live.audio.data.CustomResultListenerImpl
import com.baidu.searchbox.live.audio.data.InitAudioRoomBean
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.data.closeAudioRoomUrl
import com.baidu.searchbox.live.data.editAudioRoomInfoUrl
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.preLoadAudioRoomInfo
import com.baidu.searchbox.live.data.pojo.AudioExtraBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.ubc.UbcAudioFlowStatisticManager
import com.baidu.searchbox.live.ubc.UbcStatisticItem
import com.baidu.searchbox.live.ubc.UbcStatisticManager
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import org.json.JSONObject

class AudioRoomRepository {

    /**
     * Component package name that joinRtcRoom both checks with isComponentLoaded and passes to
     * loadComponent, so changing it changes both steps together.
     */
    val YY_RTC_PLUGIN = "com.baidu.searchbox.yylive.extlib"

    /**
     * Posts room_id to the preload endpoint and reports the parsed InitAudioRoomBean. The
     * onSuccess path needs a success status and a non-null bean. A success status with a null bean
     * falls to onFail, and with a null callback both branches do nothing.
     */
    fun preLoadAudioRoom(roomId: String, callback: PreLoadRoomCallback?) {
        val params = mutableMapOf<String, String>()
        params["room_id"] = roomId
        fetchData(preLoadAudioRoomInfo, params,
            object : AudioRoomLiveNetCallback<InitAudioRoomBean>() {
            override fun onResponse(res: NetResponse?, resData: InitAudioRoomBean?) {
                if (isSuccess()) {
                    if (resData != null && callback != null) {
                        callback.onSuccess(resData)
                    } else {
                        callback?.onFail(errorCode.toLong(), errmsg)
                    }
                } else {
                    callback?.onFail(errorCode.toLong(), errmsg)
                }
            }

            // Parsing returns null on a failure status, so resData is null whenever the request
            // did not succeed.
            override fun onParseResponse(jsonObject: JSONObject, jsonStr: String): InitAudioRoomBean? {
                return if (isSuccess()) InitAudioRoomBean().parseJson(jsonObject) else null
            }
        }, 17, isPost = true)
    }

    /**
     * Result for preLoadAudioRoom; onFail receives the response's error code and message, and the
     * message may be null.
     */
    interface PreLoadRoomCallback {
        fun onSuccess(closeData: InitAudioRoomBean)
        fun onFail(errorCode: Long?, errorMsg: String?)
    }

    /**
     * Fetches the follow and audience lists and the current on-wheat list for roomId in one call,
     * using a ThorRoom with an empty second id. The JSON array string names the two list kinds,
     * and the first callback's two lists reach onFollowAndAudienceChange as follow and audience.
     * Both onFailed bodies are empty, so a failed fetch produces no callback to the caller.
     */
    fun getFirstScreenUserList(roomId: String, callback: InfoChangeCallback?) {
        ThorChatRoomManager.instance.fetchUserList(ThorRoom(roomId, ""), "[\"follow\",\"others\"]",
          object : TripleResultCallback<UserListResult, UserListResult, ThorUser> {
              override fun onSuccess(
                  data1: UserListResult,
                  data2: UserListResult,
                  data3: ThorUser
              ) {
                  callback?.onFollowAndAudienceChange(data1, data2, data3)
              }

              override fun onFailed(errorCode: Long, errorMsg: String) {

              }
          },
            object : PairResultCallback<ArrayList<ThorUser>?, ThorUser?> {
                // Only the list is forwarded to onOnWheatChange; the second ThorUser argument is
                // not passed on.
                override fun onSuccess(data1: ArrayList<ThorUser>?, data2: ThorUser?) {
                    callback?.onOnWheatChange(data1)
                }

                override fun onFailed(errorCode: Long, errorMsg: String) {

                }
            })

    }

    /**
     * Initializes ThorChatRoomManager when LiveSdkRuntime.appContext is non-null, and does nothing
     * when it is null. The ThorUser comes from the logged-in account, with loginUser fields taking
     * precedence over the account's nickname and avatar.
     */
    fun initRtcRoom(loginUser: AudioExtraBean.AudioUser?) {
        LiveSdkRuntime.appContext?.let {
            val user = AccountManager.getAccount()
            val uk = user?.uk
            var thorUser: ThorUser
            // A full user needs both an account and its uk; otherwise a ThorUser with an empty id
            // and only the IM uk is registered.
            if (user != null && uk != null) {
                // Each loginUser field wins when non-null. For example, a loginUser with a
                // nickname but a null avatar gives its own nickname plus the account's protrait
                // avatar, and a null pushUrl becomes an empty string.
                thorUser = ThorUser(
                    uk,
                    loginUser?.nickname ?: user.nickName,
                    avatar = loginUser?.avatar ?: user.protrait,
                    publishUrl = loginUser?.pushUrl ?: "",
                    imUK = ImAccountManager.getUK(LiveSdkRuntime.appContext)
                )
            }else{
                thorUser = ThorUser("", imUK = ImAccountManager.getUK(LiveSdkRuntime.appContext))
            }
            ThorChatRoomManager.instance.initialize(
                it,
                LiveSdkRuntime.liveContext.subAppType,
                thorUser,
                object : HttpPoster {
                    // Lets the chat-room manager send its HTTP requests through this app's
                    // fetchData as POST, returning the decoded body string without parsing it.
                    override fun postAsync(
                        url: String,
                        post: Map<String, String>,
                        callback: RequestCallback
                    ) {
                         fetchData(url, post, object : ResponseCallback<String>{
                             override fun onParseResponseInBackground(res: NetResponse?): String? {
                                return res?.decodedResponseStr
                             }

                             override fun onNetResponse(res: NetResponse?, resData: String?) {
                                 // A null response or an empty body is reported as a failure with
                                 // the fixed text responsenull, so RequestCallback gets success
                                 // only with a non-empty body.
                                 if (res != null && !TextUtils.isEmpty(resData)) {
                                     callback.onResponse(true, resData!!)
                                 } else {
                                     callback.onResponse(false, "responsenull")
                                 }
                             }
                         }, 17, isPost = true)
                    }

                    fun getAsync(
                        url: String,
                        post: Map<String, String>,
                        callback: RequestCallback
                    ) {
                    }
                },
                object : FlowTracker {
                    // Each FlowTracker method copies the FlowItem's id, type, page, value and
                    // extras into a UbcStatisticItem. Plain events go to UbcStatisticManager,
                    // while the flow and slot calls go to UbcAudioFlowStatisticManager.
                    override fun doUbcEvent(item: FlowItem) {
                        val ubcItem = UbcStatisticItem(item.getId(), item.getType(), item.getPage(), item.getValue())
                        ubcItem.setContentExt(item.getExtras())
                        UbcStatisticManager.mInstance.logEvent(ubcItem)
                    }

                    override fun doUbcEvent(id: String, content: JSONObject) {
                        UbcStatisticManager.mInstance.logEvent(id, content)
                    }

                    // beginFlow, doSlotStart, doSlotEnd and endFlow are forwarded one to one, so
                    // the pairing and order of begin and end calls are whatever the manager's
                    // calls to this tracker produce.
                    override fun beginFlow(item: FlowItem) {
                        val ubcItem = UbcStatisticItem(item.getId(),item.getType(),item.getPage(),item.getValue())
                        ubcItem.setContentExt(item.getExtras())
                        UbcAudioFlowStatisticManager.mInstance.beginFlow(ubcItem)
                    }

                    override fun doSlotStart(
                        item: FlowItem,
                        category: String,
                        ext: JSONObject?
                    ) {
                        val ubcItem = UbcStatisticItem(
                            item.getId(), item.getType(), item.getPage(), item.getValue()
                        )
                        ubcItem.setContentExt(item.getExtras())
                        UbcAudioFlowStatisticManager.mInstance.doSlotStart(ubcItem, category, ext)
                    }

                    override fun doSlotEnd(item: FlowItem, category: String) {
                        val ubcItem = UbcStatisticItem(item.getId(), item.getType(), item.getPage(), item.getValue())
                        ubcItem.setContentExt(item.getExtras())
                        UbcAudioFlowStatisticManager.mInstance.doSlotEnd(ubcItem, category)
                    }

                    override fun endFlow(item: FlowItem) {
                        val ubcItem = UbcStatisticItem(item.getId(), item.getType(), item.getPage(), item.getValue())
                        ubcItem.setContentExt(item.getExtras())
                        UbcAudioFlowStatisticManager.mInstance.endFlow(ubcItem)
                    }
                },
                object : CustomResultListenerImpl<String>(){
                    override fun failed(errorCode: Long, errorMsg: String) {

                    }

                    override fun success(result: String) {

                    }
                },
                object : ImProvider {
                    // Reads the IM uk on each call instead of caching it, so the value follows the
                    // current IM login.
                    override fun getCurrentImUk(): Long {
                        return ImAccountManager.getUK(LiveSdkRuntime.appContext);
                    }

                })
        }
    }

    /**
     * Joins the RTC room identified by roomId and rtcRoomId. Both paths call updateConfig with
     * params before joinRoom, so the config is in place when the join starts. If the component is
     * already loaded, the join starts at once; otherwise it starts inside the load callback.
     */
    fun joinRtcRoom(
        roomId: String,
        rtcRoomId: String,
        isHouseHost:Boolean,
        params: HashMap<String, String>,
        rtcCallBack: ResultCallback<String>
    ) {
        val thorRoom = ThorRoom(roomId, rtcRoomId)
        // Each branch logs which path it took under the ThorRtcManager tag before acting, which
        // lets the two join paths be told apart in logs.
        val isComponentLoaded = LiveComponentManager.isComponentLoaded(YY_RTC_PLUGIN)
        if (isComponentLoaded) {
            ThorChatRoomManager.instance.log("ThorRtcManager", "LiveComponentManager.isComponentLoaded true", true)
            ThorChatRoomManager.instance.updateConfig(params)
            ThorChatRoomManager.instance.joinRoom(thorRoom, isHouseHost, rtcCallBack)
        } else {
            ThorChatRoomManager.instance.log("ThorRtcManager", "LiveComponentManager.isComponentLoaded false", true)
            LiveComponentManager.loadComponent(YY_RTC_PLUGIN, object: LiveComponentLoadCallback{
                override fun onComponentLoadResult(
                    kg: String,
                    isSuc: Boolean,
                    retCode: Int,
                    retMsg: String
                ) {
                    ThorChatRoomManager.instance.log(
                        "ThorRtcManager",
                        "LiveComponentManager.loadComponent kg:$kg isSuc:$isSuc retCode:$retCode retMsg:$retMsg",
                        true
                    )
                    // When the load fails, no join is attempted and the failure is passed to
                    // rtcCallBack.
                    if (isSuc) {
                        ThorChatRoomManager.instance.updateConfig(params)
                        ThorChatRoomManager.instance.joinRoom(
                            thorRoom,
                            isHouseHost,
                            rtcCallBack
                        )
                    } else {
                        rtcCallBack.onFailed(retCode.toLong(), retMsg)
                    }
                }
            }, object : ILiveComponentDownloadCallback{
                // Download progress is ignored, so callers only see the final join result or the
                // load failure.
                override fun onComponentDownloadProgress(
                    pkg: String,
                    current: Long,
                    total: Long
                ) {

                }

            })

        }
    }

    /**
     * Registers a listener on the shared manager and relays room pushes to callback. The roomId in
     * each push is not checked, so pushes for any room reach this callback, and each call adds
     * another listener.
     */
    fun listenerInfoChange(callback: InfoChangeCallback?) {
        ThorChatRoomManager.instance.addChatListListener(object :RoomListener{
            override fun onAudiencesChanged(
                roomId: String,
                data: UserListResult?,
                data2: UserListResult?,
                user: ThorUser?
            ) {
                callback?.onFollowAndAudienceChange(data, data2, user)
            }

            override fun onChatListUserUpdate(
                roomId: String,
                chatListUsers: List<ThorUser>?,
                user: ThorUser?
            ) {
                callback?.onOnWheatChange(chatListUsers)
            }
        })
    }

    /**
     * Leaves roomId through the shared manager, mapping the listener's success and failure onto
     * SimpleRoomCallback.
     */
    fun leaveRoom(roomId: String, callback: SimpleRoomCallback) {
        ThorChatRoomManager.instance.leaveRoom(
            roomId,
            object : CustomResultListenerImpl<String>(){
                override fun success(result: String) {
                    callback?.onSuccess()
                }

                override fun failed(errorCode: Long, errorMsg: String) {
                    callback?.onFail(errorCode, errorMsg)
                }
            })
    }

    /**
     * Leaves the chat room and then requests the server-side close for the same roomId. The close
     * request is sent right after leaveRoom is called, without waiting for its result, and
     * leaveRoom's outcome is not reported. A null liveBean does nothing and never calls callback.
     * A null loginUserInfo leaves the room but skips the close request.
     */
    fun closeRoom(liveBean: LiveBean?, callback: CloseRoomCallback){
        liveBean?.let {
            val instance = ThorChatRoomManager.instance
            instance.leaveRoom(
                it.roomId,
                object : CustomResultListenerImpl<String>(){
                    override fun success(result: String) {

                    }

                    override fun failed(errorCode: Long, errorMsg: String) {

                    }
                })
            liveBean?.loginUserInfo?.apply {
                closeMediaRoom(uid, it.roomId, callback)
            }
        }
    }

    /**
     * Builds the form from non-null fields only, so a missing value is left out rather than sent
     * empty. For example, a non-null roomId with a title and a null desc sends room_id and title
     * only.
     */
    fun editRoomInfo(roomId: String?, params: AudioRoomParams.EditRoomInfoParam, callback: SimpleRoomCallback) {
        val param = mutableMapOf<String, String>()
        roomId?.let {
            param["room_id"] = it
        }

        params.title?.let {
            param["title"] = it
        }

        params.desc?.let {
            param["description"] = it
        }

        fetchData(editAudioRoomInfoUrl, param, object : AudioRoomLiveNetCallback<String>(){
            override fun onResponse(res: NetResponse?, resData: String?) {
                // On success, any message the server put in errmsg is shown as a toast before
                // onSuccess is called.
                if (isSuccess()) {
                    errmsg?.let {
                        ToastUtils.show(it, 0)
                    }
                    callback.onSuccess()
                    return
                }

                // On failure, the callback is notified even when errmsg is null.
                callback.onFail(errno.toLong(), errmsg)
            }

            // The response body is not used, so parsing always returns an empty string and resData
            // carries no server data.
            override fun onParseResponse(jsonObject: JSONObject, jsonStr: String): String? {
                return  ""
            }

        }, 17, isPost = true)

    }

    /**
     * Posts the close request for uid and roomId with fixed fields, including force_close set to 1
     * and start_type media_audio. connector_app_id depends on LiveSdkRuntime.isYiCin(). On success
     * the parsed CloseRoomBean is forwarded, and it is null when parsing produced nothing.
     */
    private fun closeMediaRoom(uid: String, roomId: String, callback: CloseRoomCallback?) {
        val params = mutableMapOf<String, String>()
        params["uid"] = uid
        params["room_id"] = roomId
        params["from_app"] = "bd"
        params["force_close"] = "1"
        if (LiveSdkRuntime.isYiCin()){
            params["connector_app_id"] = "100002"
        }else{
            params["connector_app_id"] = "100001"
        }
        params["start_type"] = "media_audio"
        fetchData(closeAudioRoomUrl, params, object :AudioRoomLiveNetCallback<CloseRoomBean>(){
            override fun onResponse(res: NetResponse?, resData: CloseRoomBean?) {
                if (isSuccess()) {
                    callback?.onSuccess(resData)
                } else {
                    callback?.onFail(errorCode.toLong(), errmsg)
                }
            }

            // Returns null on a failure status, which matches onResponse taking the onFail branch
            // in that case.
            override fun onParseResponse(jsonObject: JSONObject, jsonStr: String): CloseRoomBean? {
                 return if (isSuccess()) CloseRoomBean().parseJson(jsonObject) else null
            }
        }, 17, isPost = true)
    }

    /**
     * Receives both the one-time lists from getFirstScreenUserList and the ongoing pushes from
     * listenerInfoChange, so an implementation must handle the same data from either source.
     */
    interface InfoChangeCallback {
        fun onOnWheatChange(onWheatList: List<ThorUser?>?)

        fun onFollowAndAudienceChange(follow: UserListResult?, audience: UserListResult?, curUser: ThorUser?)
    }

    /**
     * onSuccess can receive a null CloseRoomBean. closeMediaRoom always passes a code to onFail,
     * but the message may be null.
     */
    interface CloseRoomCallback {
        fun onSuccess(closeData: CloseRoomBean?)
        fun onFail(errorCode: Long?, errorMsg: String?)
    }

    /**
     * Used by leaveRoom and editRoomInfo; editRoomInfo takes its failure code from errno, while
     * leaveRoom passes the listener's code.
     */
    interface SimpleRoomCallback {
        fun onSuccess()

        fun onFail(errorCode: Long?, errorMsg: String?)
    }
}
