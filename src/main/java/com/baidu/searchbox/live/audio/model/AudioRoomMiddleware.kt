/*
 * Runs the audio room's lifecycle inside a LiveState store. Selecting media preloads room data and
 * the first-screen user lists, and a successful room result or a login result joins the chat and
 * RTC rooms. Edit, leave and close requests become asynchronous repository calls whose outcomes
 * come back as dispatched actions. The two join paths share the hasInit flag so only one of them
 * joins, and one info-change callback, which must exist before preloading, keeps the cached
 * follow, audience and on-wheat lists in sync.
 */
package com.baidu.searchbox.live.audio.model

import android.text.TextUtils
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.live.thor.model.ThorUser
import com.baidu.live.thor.model.UserListResult
import com.baidu.live.utils.CollectionUtils
import com.baidu.live.utils.PermissionUtils
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.audio.data.CloseRoomBean
import com.baidu.searchbox.live.audio.data.CustomResultListenerImpl
import com.baidu.searchbox.live.audio.data.InitAudioRoomBean
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.data.pojo.AudioExtraBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager

class AudioRoomMiddleware : Middleware<LiveState> {

    /**
     * Created on first use and kept for the life of this middleware, so every call below goes
     * through the same repository.
     */
    private val audioRoomApi: AudioRoomRepository by lazy {
        AudioRoomRepository()
    }

    /**
     * Rebuilt from scratch by each callback and set to null by reset() before every RTC join.
     */
    private var mFollowList: MutableList<AudioUserBean>? = null
    private var mAudienceList: MutableList<AudioUserBean>? = null
    private var mOnWheatList: MutableList<AudioUserBean>? = null
    private var mLoginUser: AudioUserBean? = null

    /**
     * Nullable because it is copied straight from a result's total, which may be absent.
     */
    private var mFollowTotal: Int? = 0
    private var mAudienceTotal: Int? = 0

    /**
     * Counts consecutive empty on-wheat updates; a non-empty update or listenerRoomChange() sets
     * it back to 0.
     */
    private var mNoOnWheatGetCount = 0

    /**
     * Built once and handed both to the first-screen fetch and to the long-lived change listener.
     */
    private var wheatListCallback: AudioRoomRepository.InfoChangeCallback? = null

    private var failGetWheatList = false

    /**
     * Set when a join starts; cleared when media is selected and after login so a later path may
     * join again.
     */
    private var hasInit = false

    override fun apply(store: Store<LiveState>,
                       action: Action,
                       next: Next<LiveState>): Action {
        when (action) {
            is LiveAction.CoreAction.OnLiveMediaSelected -> {
                // The callback is created before the preload because preLoadAudioRoom passes it to
                // the first-screen user fetch.
                initRoomWheatListCallback(store)
                preLoadAudioRoom(store)
                return next.handle(store, action)
            }
            is LiveAction.CoreAction.Detach -> {
                // The state's id is used as the room id when detaching.
                leaveRoom(store, store.state.id)
                return next.handle(store, action)
            }
            is LiveAction.CoreAction.ResSuccess -> {
                initAudioRoomAfterEnter(action.data, store)
                return next.handle(store, action)
            }
            is LiveAction.LoginAction.Result -> {
                // 登录成功后重新获取信息
                if (AccountManager.isLogin()) {
                    // hasInit is cleared so initAudioRoomAfterEnter joins again; the leave request
                    // is sent first and runs asynchronously.
                    hasInit = false
                    leaveRoom(store, store.state.id)
                    initAudioRoomAfterEnter(store.state.liveBean, store)
                }
                return next.handle(store, action)
            }
            is LiveAction.RequestAction -> {
                val params = action.params
                if (params is AudioRoomParams.EditRoomInfoParam) {
                    return editRoomInfo(params, store)
                }
                if (params is AudioRoomParams.LeaveRoomParam) {
                    return if (params.roomId != null) {
                        // The elvis return repeats the null check so the property can be passed as
                        // non-null.
                        leaveRoom(store, params.roomId ?: return IgnoredAction)
                    } else {
                        IgnoredAction
                    }
                }
                if (params is AudioRoomParams.CloseRoomParam) {
                    // params.roomId only gates the call; closeRoom takes the room from the state's
                    // liveBean.
                    return if (params.roomId != null) {
                        closeRoom(store)
                    } else {
                        IgnoredAction
                    }
                }
            }
        }
        // RequestActions with other params, and every action not matched above, are forwarded
        // unchanged.
        return next.handle(store, action)
    }

    private fun initRoomWheatListCallback(store: Store<LiveState>?) {
        if (wheatListCallback != null) {
            return
        }
        wheatListCallback = object : AudioRoomRepository.InfoChangeCallback {
            override fun onFollowAndAudienceChange(followResult: UserListResult?,
                                                   audienceResult: UserListResult?,
                                                   loginUserBean: ThorUser?) {
                // Fresh lists each time, so every callback replaces the cached snapshot instead of
                // adding to it.
                mFollowList = arrayListOf()
                mAudienceList = arrayListOf()
                followResult?.userList?.forEach {
                    mFollowList?.add(AudioUserBean(it))
                }
                audienceResult?.userList?.forEach {
                    mAudienceList?.add(AudioUserBean(it))
                }
                // Totals come from the server result and can exceed the list sizes after
                // removeRepeatWheat trims duplicates.
                mFollowTotal = followResult?.total
                mAudienceTotal = audienceResult?.total

                mLoginUser = AudioUserBean(loginUserBean)
                removeRepeatWheat()
                // Nothing is dispatched while no one is on the wheat; the refreshed lists wait for
                // the next non-empty on-wheat update.
                if ((mOnWheatList?.size ?: 0) > 0) {
                    store?.dispatch(AudioAction.AudioCoreAction.GetWheatListAction(
                            mOnWheatList, mFollowList, mAudienceList, mFollowTotal, mAudienceTotal, mLoginUser))
                }
            }

            override fun onOnWheatChange(onWheatList: List<ThorUser?>?) {
                mOnWheatList = arrayListOf()
                onWheatList?.forEach {
                    mOnWheatList?.add(AudioUserBean(it))
                }

                val noOnWheat = CollectionUtils.isEmpty(mOnWheatList)
                if (noOnWheat) {
                    // Example: updates empty, empty reach 2 and dispatch the close action; empty,
                    // non-empty, empty only reach 1. Past 2, each further empty update dispatches
                    // again.
                    mNoOnWheatGetCount++
                    if (mNoOnWheatGetCount >= 2) {
                        // 兜底 : 连续两次 无人上麦则结束播放
                        store?.dispatch(AudioAction.AudioCoreAction.CloseRoomWhenNotOnWheat)
                    }
                } else {
                    mNoOnWheatGetCount = 0
                }

                removeRepeatWheat()
                if ((mOnWheatList?.size ?: 0) > 0) {
                    // 有麦上的用户
                    store?.dispatch(AudioAction.AudioCoreAction.GetWheatListAction(
                            mOnWheatList, mFollowList, mAudienceList, mFollowTotal, mAudienceTotal, mLoginUser))
                }
            }
        }
    }

    private fun preLoadAudioRoom(store: Store<LiveState>?) {
        // Lets this preload's result start the join unless the enter path joins first.
        hasInit = false
        val roomId = store?.state?.id ?: return
        audioRoomApi.preLoadAudioRoom(roomId, object : AudioRoomRepository.PreLoadRoomCallback {
            override fun onSuccess(initData: InitAudioRoomBean) {
                initAudioRoomAfterPre(initData, store)
            }

            // A preload failure is dropped; joining then relies on the ResSuccess path.
            override fun onFail(errorCode: Long?, errorMsg: String?) {
            }
        })

        // Started right away, in parallel with the preload request.
        audioRoomApi.getFirstScreenUserList(roomId, wheatListCallback)
    }

    private fun initAudioRoomAfterPre(bean: InitAudioRoomBean?, store: Store<LiveState>?) {
        // Skips the join if the enter path already started one.
        if (hasInit) {
            return
        }
        if (bean == null || bean.appExtra == null || bean.connectorData == null) {
            return
        }
        store?.dispatch(AudioAction.AudioCoreAction.PreLoadRoomAction(bean))
        val joinRoomParam = JoinRoomParam()
        joinRoomParam.roomId = bean.roomId
        joinRoomParam.isHost = bean.connectorData?.loginUser?.isOwnerOrHost()
        joinRoomParam.rtcRoomId = bean.connectorData?.rtcRoomId ?: ""
        // With a null field, Kotlin's nullable toString() yields the text "null", not an empty
        // string.
        joinRoomParam.audioMixWithOthers = bean.appExtra?.audioMixWithOthers.toString()
        joinRoomParam.yyRtcAudioConfig = bean.appExtra?.yyRtcAudioConfig.toString()
        joinRoomParam.yyRtcSoundEffect = bean.appExtra?.yyRtcSoundEffect.toString()
        joinRoomParam.yyRtcCommutMode = bean.appExtra?.yyRtcCommutMode.toString()
        joinRoomParam.loginUser = bean.connectorData?.loginUser
        joinRoomParam.shareVideoBean = bean.appExtra?.shareVideoBean
        initAudioRoom(joinRoomParam, store)
    }

    private fun initAudioRoomAfterEnter(bean: LiveBean?, store: Store<LiveState>?) {
        when (bean?.status) {
            // For status 20 or 2 the room is left, and neither the join nor the listener setup
            // runs.
            20, 2 -> {
                leaveRoom(store, bean?.roomId)
                return
            }
        }
        // Joins only when no join has started and the bean carries audio extra data.
        if (!hasInit && bean != null && bean.audioExtraBean != null && bean.audioExtraBean != null) {
            val joinRoomParam = JoinRoomParam()
            joinRoomParam.roomId = bean.roomId
            joinRoomParam.isHost = bean.audioExtraBean?.loginUser?.isOwnerOrHost()
            joinRoomParam.rtcRoomId = bean.audioExtraBean?.rtcRoomId ?: ""
            joinRoomParam.audioMixWithOthers = bean.audioExtraBean?.audioMixWithOthers.toString()
            joinRoomParam.yyRtcAudioConfig = bean.audioExtraBean?.yyRtcAudioConfig.toString()
            joinRoomParam.yyRtcSoundEffect = bean.audioExtraBean?.yyRtcSoundEffect.toString()
            joinRoomParam.yyRtcCommutMode = bean.audioExtraBean?.yyRtcCommutMode.toString()
            joinRoomParam.loginUser = bean.audioExtraBean?.loginUser
            joinRoomParam.shareVideoBean = bean.audioExtraBean?.shareVideoBean
            initAudioRoom(joinRoomParam, store)
        }
        // Runs even when the join was skipped because hasInit was already set; the counter reset
        // happens inside.
        listenerRoomChange()
    }

    private fun initAudioRoom(param: JoinRoomParam?, store: Store<LiveState>?) {
        if (param == null) {
            return
        }
        // Set before the asynchronous join, so a failed join still blocks the other path from
        // retrying.
        hasInit = true
        initChatRoom(param.loginUser)
        joinMediaRoom(param, store)
    }

    private fun initChatRoom(loginUser: AudioExtraBean.AudioUser?) {
        audioRoomApi.initRtcRoom(loginUser)
    }

    private fun joinMediaRoom(param: JoinRoomParam?, store: Store<LiveState>?) {
        failGetWheatList = false

        // Lists already filled, for example by the first-screen fetch, are dropped here and
        // refilled only by the next callback.
        reset()
        if (param == null) {
            return
        }

        // A null host flag is treated as audience.
        val isHost = param.isHost ?: false
        val rtcRoomId = param.rtcRoomId

        if (isHost) {
            // A host without recording permission triggers a permission request, but the join
            // continues regardless.
            if (!PermissionUtils.hasPermission(LiveSdkRuntime.appContext)) {
                store?.dispatch(AudioAction.RequestAudioRecordAction())
            }
        }

        val map = HashMap<String, String>()
        map[ThorChatRoomManager.yyRtcRoomModeKey] = param.audioMixWithOthers
        map[ThorChatRoomManager.yyRtcAudioConfigKey] = param.yyRtcAudioConfig
        map[ThorChatRoomManager.yyRtcSoundEffectKey] = param.yyRtcSoundEffect
        map[ThorChatRoomManager.yyRtcCommutModeKey] = param.yyRtcCommutMode
        // The same value is sent under both this key and the room-mode key.
        map[ThorChatRoomManager.audioMixWithOthersKey] = param.audioMixWithOthers

        if (LiveSdkRuntime.isYiCin) {
            map[ThorChatRoomManager.yyRtcAppIdKey] = "100002"
        }

        // The start metric is sent before joining; the end metric is sent only on success.
        store?.dispatch(LiveUbcExtAction.startJoinRtc)

        audioRoomApi.joinRtcRoom(param.roomId, rtcRoomId, isHost, map, object : CustomResultListenerImpl<String>() {
            override fun success(result: String) {
                store?.dispatch(AudioAction.JoinRtcRoomSuccess(param.shareVideoBean, rtcRoomId))
                store?.dispatch(LiveUbcExtAction.endJoinRtc)
            }

            override fun failed(errorCode: Long, errorMsg: String) {
                store?.dispatch(AudioAction.JoinRtcRoomFail(errorCode, errorMsg))
            }
        })
    }

    /**
     * Compares every follow and audience entry with every on-wheat entry by bdUK. Example: follow
     * [A, B] with on-wheat [B] leaves follow [A]. TextUtils.equals matches two null keys, so
     * entries with a null bdUK are removed when any on-wheat entry also lacks one.
     */
    private fun removeRepeatWheat() {
        // 关注中和观众列表可能在麦上列表中出现，因此需移除已经放在麦上的人
        var iterator = mFollowList?.iterator()
        if (iterator != null) {
            while (iterator.hasNext()) {
                val item = iterator.next()
                // With no on-wheat list, every item is skipped and nothing is removed.
                val onWheatList = mOnWheatList ?: continue
                for (onWheat in onWheatList) {
                    if (TextUtils.equals(onWheat.userBean?.bdUK, item.userBean?.bdUK)) {
                        iterator.remove()
                        break
                    }
                }
            }
        }
        iterator = mAudienceList?.iterator()
        if (iterator != null) {
            while (iterator.hasNext()) {
                val item = iterator.next()
                val onWheatList = mOnWheatList ?: continue
                for (onWheat in onWheatList) {
                    if (TextUtils.equals(onWheat.userBean?.bdUK, item.userBean?.bdUK)) {
                        iterator.remove()
                        break
                    }
                }
            }
        }
    }

    private fun listenerRoomChange() {
        // A new listening session starts with a zero count of empty updates.
        mNoOnWheatGetCount = 0
        audioRoomApi.listenerInfoChange(wheatListCallback)
    }

    private fun leaveRoom(store: Store<LiveState>?, roomId: String?): Action {
        // A null or empty id makes no call.
        if (TextUtils.isEmpty(roomId)) {
            return IgnoredAction
        }
        audioRoomApi.leaveRoom(roomId!!, object : AudioRoomRepository.SimpleRoomCallback {
            override fun onSuccess() {
                store?.dispatch(AudioAction.AudioCoreAction.LeaveRoomSuccess)
            }

            override fun onFail(errorCode: Long?, errorMsg: String?) {
                store?.dispatch(AudioAction.AudioCoreAction.LeaveRoomFail(errorCode, errorMsg))
            }

        })
        // IgnoredAction is returned, so a leave request is not forwarded; the outcome arrives
        // later as a dispatched action.
        return IgnoredAction
    }

    private fun closeRoom(store: Store<LiveState>?): Action {
        // Closes using the whole liveBean from state; without it, or with an empty room id, no
        // call is made.
        val bean = store?.state?.liveBean ?: return IgnoredAction
        if (TextUtils.isEmpty(bean.roomId)) {
            return IgnoredAction
        }
        audioRoomApi.closeRoom(bean, object : AudioRoomRepository.CloseRoomCallback {
            override fun onSuccess(bean: CloseRoomBean?) {
                store?.dispatch(AudioAction.AudioCoreAction.CloseRoomSuccess(bean))
            }

            override fun onFail(errorCode: Long?, errorMsg: String?) {
                store?.dispatch(AudioAction.AudioCoreAction.CloseRoomFail(errorCode, errorMsg))
            }
        })
        return IgnoredAction
    }

    private fun editRoomInfo(param: AudioRoomParams.EditRoomInfoParam, store: Store<LiveState>?): Action {
        // The room id may be null here, because it is read through a chain of safe calls.
        audioRoomApi.editRoomInfo(store?.state?.liveBean?.roomId, param, object : AudioRoomRepository.SimpleRoomCallback {
            override fun onSuccess() {
                store?.dispatch(AudioAction.AudioCoreAction.EditRoomTitleSuccess)
            }

            override fun onFail(errorCode: Long?, errorMsg: String?) {
                store?.dispatch(AudioAction.AudioCoreAction.EditRoomTitleFail(errorCode, errorMsg))
            }

        })
        return IgnoredAction
    }

    /**
     * Only the lists and login user are cleared; the totals and the empty-update counter keep
     * their values.
     */
    private fun reset() {
        mFollowList = null
        mAudienceList = null
        mOnWheatList = null
        mLoginUser = null
    }

    /**
     * Gathers the join settings taken from either the preload bean or the room bean; the strings
     * default to empty.
     */
    class JoinRoomParam {
        var loginUser: AudioExtraBean.AudioUser? = null
        var shareVideoBean: AudioExtraBean.ShareVideoBean? = null
        var isHost: Boolean? = false
        var roomId: String = ""
        var rtcRoomId: String = ""
        var audioMixWithOthers: String = ""
        var yyRtcAudioConfig: String = ""
        var yyRtcSoundEffect: String = ""
        var yyRtcCommutMode: String = ""
    }
}
