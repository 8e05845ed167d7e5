/*
 * Drives the in-room mic list and screen-share panel of an audio live room from the LiveState
 * store and from chat-room callbacks. subscribe renders every state into the view, then branches
 * on the action: Attach and Detach register or remove the interact listener, ResSuccess sets
 * section titles, wheat-list actions refill the list and fetch follow relations, and share-video
 * status actions move the view through its share states while dispatching follow-up actions.
 * Share-video IM messages and RTC rejoin results are turned into those status actions, with
 * mLastMsgId, mRecoveryShareVideoStatus and mCurrentRtcRoomId shared between the store branches
 * and the listener built in initListener. onCreate must run first, because it sets store before
 * subscribing and before any dispatch.
 */
package com.baidu.searchbox.live.audio.component

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.baidu.android.imsdk.account.AccountManager
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.live.thor.model.ThorRoom
import com.baidu.live.thor.model.ThorUser
import com.baidu.live.utils.CollectionUtils
import com.baidu.live.utils.PermissionUtils
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.AudioFollowBean
import com.baidu.searchbox.live.audio.data.CustomResultListenerImpl
import com.baidu.searchbox.live.audio.data.InteractManagerListenerImpl
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.audio.model.AudioRoomLiveNetCallback
import com.baidu.searchbox.live.audio.utils.AudioUserBeanUtil
import com.baidu.searchbox.live.audio.view.AudioProjectionWheatView
import com.baidu.searchbox.live.audio.view.AudioReceiveInviteDialog
import com.baidu.searchbox.live.audio.view.AudioShareScreenView
import com.baidu.searchbox.live.audio.view.wheatlist.UpdateAudioWheatListController
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.relationInfoUrl
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.action.AudioRoomAction
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.utils.ToastUtils
import org.json.JSONObject

/**
 * 音频直播端内麦列表
 */
class AudioProjectionWheatComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Highest msg_order accepted from a share-video IM message; a message is dropped unless its
     * order is strictly greater. It is seeded from shareVideoBean.msgOrder on JoinRtcRoomSuccess
     * and reset to 0 on Detach.
     */
    private var mLastMsgId: Long = 0
    /**
     * Share status to restore when the current user's own share stream arrives after rejoining the
     * RTC room: JoinRtcRoomSuccess sets it to SHARING or PREPARE, and SHARING, STOP and Detach
     * clear it to 0. onRemoteStreamStateChanged reads it.
     */
    internal var mRecoveryShareVideoStatus = 0
    /**
     * Host flag as of the previous CurrentLoginUserInfoChangedAction, kept so a change from host
     * to non-host can be detected.
     */
    private var lastIsHost = false
    /**
     * RTC room id from the latest JoinRtcRoomSuccess; onRemoteStreamStateChanged uses it when the
     * state holds no rtcRoomId.
     */
    var mCurrentRtcRoomId : String ? = ""

    /**
     * At most one invite dialog is referenced at a time; onReceivedInvite closes a showing one
     * before creating the next.
     */
    internal var audioReceiveInviteDialog: AudioReceiveInviteDialog? = null
    /**
     * Created on the first GetWheatListAction and reused after that.
     */
    private var wheatListController: UpdateAudioWheatListController? = null

    override fun getViewId(): Int = com.baidu.searchbox.live.sdk.R.id.liveshow_audio_cmp_projection_wheat

    /**
     * Invite countdown length in seconds. The room's applyLinkShowTime overwrites it on each
     * invite, and it is multiplied by 1000 before startCountdown, so 15 becomes 15000 ms.
     */
    internal var applyShowTime = 15

    /**
     * Section titles start from string resources on Attach, and ResSuccess overrides each one that
     * the server supplies; speakFollowTitle and otherTitle are passed to the wheat-list
     * controller.
     */
    private var speakTitle: String? = null
    private var speakFollowTitle: String? = null
    private var otherTitle: String? = null

    /**
     * Null until onCreate, which is why every dispatch here uses a safe call.
     */
    internal var store: LiveStore? = null

    /**
     * Built on first access, which happens in onCreate through setLiveStore, so createView returns
     * that same instance.
     */
    internal val view: AudioProjectionWheatView by lazy {
        AudioProjectionWheatView(context)
    }


    /**
     * Built once in initListener; Attach registers it again and Detach removes it from
     * ThorChatRoomManager.
     */
    var mInteractManagerListener: InteractManagerListenerImpl? = null


    override fun onCreate() {
        super.onCreate()
        // The unchecked cast throws if the manager's store is not a LiveStore.
        store = manager.getStore<LiveState>() as LiveStore
        store?.subscribe(this)
        view.setLiveStore(store)
        initListener()
    }

    /**
     * Every state is rendered before its action is examined. Most branches return once their
     * action is handled, but the ShareVideoStatusAction branch does not return and ends by pushing
     * the status into the view.
     */
    override fun subscribe(state: LiveState) {
        val action = state.action
        view?.render(state)

        if (action is LiveAction.CoreAction.Attach) {
            // Removing before adding keeps a single registration of the listener when Attach
            // arrives more than once.
            mInteractManagerListener?.let {
                ThorChatRoomManager.instance.removeInteractListener(it)
                ThorChatRoomManager.instance.addInteractListener(it)
            }
            speakTitle = context?.getString(R.string.liveaudio_audio_wheatlist_speaker)
            speakFollowTitle = context?.getString(R.string.liveaudio_audio_wheatlist_follower)
            otherTitle = context?.getString(R.string.liveaudio_audio_wheatlist_other)
            return
        }

        if (action is LiveAction.CoreAction.ResSuccess) {
            // Only fields that are present overwrite a title; missing ones keep the resource text
            // set on Attach.
            action.data?.audioExtraBean?.wheatTitles?.speaker?.let {
                speakTitle = it
            }
            action.data?.audioExtraBean?.wheatTitles?.speaker_followed?.let {
                speakFollowTitle = it
            }
            action.data?.audioExtraBean?.wheatTitles?.others?.let {
                otherTitle = it
            }
            return
        }

        if (action is AudioAction.ShowProjectAction) {
            view?.setProjectVisable(action.isShow)
            return
        }

        if (action is AudioAction.ScrollableProjectAction) {
            view?.setScrollAble(action.isScrollable)
            return
        }

        // Clearing the message order and recovery status lets the next room accept its share
        // messages from order 1. Removing the listener stops chat-room callbacks from reaching
        // this component.
        if (action is LiveAction.CoreAction.Detach) {
            view?.setProjectVisable(false)
            mLastMsgId = 0
            mRecoveryShareVideoStatus = 0
            mInteractManagerListener?.let {
                ThorChatRoomManager.instance.removeInteractListener(it)
            }
            return
        }

        if (action is AudioAction.AudioCoreAction.GetWheatListAction) {
            if (wheatListController == null) {
                wheatListController = UpdateAudioWheatListController()
            }

            val rvWheatList = view?.rvWheatList;
            if (rvWheatList != null) {
                // 0: list is idle (not scrolling)
                if (rvWheatList.getScrollState() == 0 && !rvWheatList.isComputingLayout()) {
                    wheatListController?.addData(action, view, speakFollowTitle, otherTitle)

                    // Each applied update also reloads follow relations for the current room; if
                    // no room id is known, no request is made.
                    val roomInfo = AudioUserBeanUtil.getRoomInfo()

                    var roomId = roomInfo?.liveBean?.roomId
                    roomId?.let {
                        getRelationInfo(it)
                    }
                }
            }
            return
        }

        if (action is AudioAction.CurrentLoginUserInfoChangedAction) {
            // Dialogs close only on a true-to-false change: host on the last action and non-host
            // now dispatches both closes, while two non-host actions in a row dispatch nothing.
            if (lastIsHost) {
                if (!AudioUserBeanUtil.isHost()) {
                    store?.dispatch(AudioAction.ClosePersonCardDialogAction())
                    store?.dispatch(AudioAction.CloseApplyDialogAction())
                }
            }
            lastIsHost = AudioUserBeanUtil.isHost()
            return
        }

        if (action is AudioAction.ShareVideoStatusAction) {

            // INIT while the view is idle or stopped sets up the share info and enters the share
            // RTC room, and also dispatches PREPARE when the logged-in user is the sharer. INIT
            // during any other view state only refreshes the info.
            if (action.status == AudioShareScreenView.SHARE_VIDEO_STATUS_INIT) {
                if (view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_IDEL ||
                        view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_STOP) {
                    view?.initShareVideoInfo(action.roomID ?: "" , action.rtcRoomID?: "",
                            action.shareVideoRtcRoomID ?: "",  action.currentImUK?: "", action.shareVideoBduk?: "")
                    // An empty login uk never counts as the sharer, so a missing account cannot
                    // match an empty shareVideoBduk.
                    if (!TextUtils.isEmpty(store?.state?.liveBean?.loginUserInfo?.uk) &&
                            TextUtils.equals(store?.state?.liveBean?.loginUserInfo?.uk, action.shareVideoBduk)) {
                        store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_PREPARE))
                    }

                    // Null room ids are replaced with empty strings before the room is entered.
                    ThorChatRoomManager.instance.enterRoom(ThorRoom(action.roomID ?: "", action.shareVideoRtcRoomID
                            ?: ""), null)
                } else {
                    view?.updateShareVideoInfo(action.roomID ?: "" , action.rtcRoomID?: "",
                            action.shareVideoRtcRoomID ?: "",  action.currentImUK?: "", action.shareVideoBduk?: "")
                }
            } else if (action.status == AudioShareScreenView.SHARE_VIDEO_STATUS_SHARING) {
                // Reaching SHARING ends any pending recovery and restores scrolling and the top
                // UI.
                mRecoveryShareVideoStatus = 0
                store?.dispatch(AudioAction.ScrollableProjectAction(true))
                store?.dispatch(AudioAction.SetTopUiVisableAction(true))
            } else if (action.status == AudioShareScreenView.SHARE_VIDEO_STATUS_STOP) {
                mRecoveryShareVideoStatus = 0
                // A STOP that arrives while the view is already stopped or idle and hidden returns
                // here, so no actions are dispatched and the view status is not updated.
                if (view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_STOP || view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_IDEL) {
                    if (view?.getVisibility() == View.GONE) {
                        return
                    }
                }

                store?.dispatch(AudioAction.SetTopUiVisableAction(true))

                store?.dispatch(AudioAction.ShowProjectAction(false))

            } else if (action.status == AudioShareScreenView.SHARE_VIDEO_STATUS_GUEST) {

                store?.dispatch(AudioAction.ScrollableProjectAction(true))
            } else if (action.status == AudioShareScreenView.SHARE_VIDEO_STATUS_PREPARE) {
                // PREPARE shows the panel and locks scrolling; the top UI is hidden only when the
                // logged-in uk equals the view's shareVideoBdUk.
                store?.dispatch(AudioAction.ShowProjectAction(true))
                store?.dispatch(AudioAction.ScrollableProjectAction(false))
                if (!TextUtils.isEmpty(store?.state?.liveBean?.loginUserInfo?.uk) &&
                        TextUtils.equals(store?.state?.liveBean?.loginUserInfo?.uk, view?.shareVideoBdUk)) {
                    store?.dispatch(AudioAction.SetTopUiVisableAction(false))
                }



            } else if (action.status == AudioShareScreenView.SHARE_VIDEO_STATUS_PREVIEW) {
                // PREVIEW also locks scrolling and hides the top UI only for the sharer, but
                // unlike PREPARE it does not dispatch ShowProjectAction.
                store?.dispatch(AudioAction.ScrollableProjectAction(false))

                if (!TextUtils.isEmpty(store?.state?.liveBean?.loginUserInfo?.uk) &&
                        TextUtils.equals(store?.state?.liveBean?.loginUserInfo?.uk, view?.shareVideoBdUk)) {
                    store?.dispatch(AudioAction.SetTopUiVisableAction(false))
                }
            }
            view?.updateShareVideoStatus(action.status)
        }

        if (action is AudioRoomAction.AudioShareVideoIMAction) {

            var jsonObject = action.json
            // Only content types screen_rtmp and screen_rtmp_loop are handled; any other type
            // returns without changes.
            var contentType = jsonObject?.optString("content_type")

            var rtcRoomID: String? = ""
            var bduk: String? = ""
            var pcImUK: String? = ""
            var status: Int = 0
            var toast: String? = ""
            var msgOrder = 0L

            if (TextUtils.equals(contentType, "screen_rtmp") || TextUtils.equals(contentType, "screen_rtmp_loop")) {
                var dataJOSNObj = jsonObject.optJSONObject("data")
                rtcRoomID = dataJOSNObj.optString("rtc_room_id")
                status = dataJOSNObj.optInt("screen_status", 0)
                pcImUK = dataJOSNObj.optString("pc_im_uk")
                bduk = dataJOSNObj.optString("bduk")
                toast = dataJOSNObj.optString("toast")
                msgOrder = dataJOSNObj.optLong("msg_order", 0L)

                // Order gate: with mLastMsgId 7, a message with order 7 or lower is dropped and
                // order 8 is accepted and stored. A missing msg_order reads as 0 and is therefore
                // always dropped.
                if (msgOrder > mLastMsgId) {
                    mLastMsgId = msgOrder
                } else {
                    return
                }

                // The counter has already advanced here, so the user's own share messages still
                // consume their order before being ignored.
                if (TextUtils.equals(store?.state?.liveBean?.loginUserInfo?.uk, bduk)) {
                    return
                }

                if (!TextUtils.isEmpty(toast)) {
                    ToastUtils.show(toast, Toast.LENGTH_LONG)
                }

                var rtcRoomId = store?.state?.liveBean?.audioExtraBean?.rtcRoomId
                var roomId = store?.state?.liveBean?.roomId

                // The IM account's uk as a string, passed as currentImUK with the status action.
                var currentUK = AccountManager.getUK(LiveSdkRuntime.getAppContext()).toString() + ""

                // Status 2 enters the room named by the message and dispatches INIT with the
                // room's ids, the own uk, pc_im_uk and bduk. Status 1 returns without changes. Any
                // other status re-enters the room and dispatches STOP.
                if (status == 2) {
                    ThorChatRoomManager.instance.enterRoom(ThorRoom(roomId
                            ?: "", rtcRoomID), null)
                    store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_INIT
                            , roomId, rtcRoomId, rtcRoomID, currentUK, pcImUK, bduk))
                } else if (status == 1 || status == 2) {
                    return
                } else {
                    ThorChatRoomManager.instance.reenterRoom(ThorRoom(roomId
                        ?: "", rtcRoomID), null)
                    store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_STOP))
                    return
                }


            } else {
                return
            }
            return
        }

        if (action is AudioAction.JoinRtcRoomSuccess) {
            mCurrentRtcRoomId = action.rtcRoomID
            // The bean stored in the state wins over the one carried by the action; with neither,
            // nothing more happens.
            var shareVideoBean = store?.state?.liveBean?.audioExtraBean?.shareVideoBean
            if(shareVideoBean == null) {
                shareVideoBean = action.shareVideoBean
            }

            if (shareVideoBean == null) {
                return
            }

            var status = shareVideoBean.status
            var shareVideoHostBduk = shareVideoBean.shareVideoHostBduk
            var rtcroomid = shareVideoBean.shareVideoRtcRoomId
            var rtcroomimuk = shareVideoBean.shareVideoImuk
            // Seeding the order gate here drops IM share messages that are not newer than the
            // state the rejoin already reflects.
            shareVideoBean.msgOrder?.let {
                mLastMsgId = it
            }

            var loginUserBdUk = store?.state?.liveBean?.loginUserInfo?.uk
            var loginUserbindRoomId = store?.state?.liveBean?.roomId
            var loginUserbindrtcRoomId = store?.state?.liveBean?.audioExtraBean?.rtcRoomId

            var currentUK = AccountManager.getUK(LiveSdkRuntime.getAppContext()).toString() + ""


            // Status 2 enters the share room and dispatches INIT in both branches; only when the
            // login uk equals the share host bduk does it also mark SHARING for recovery. Status 3
            // acts only for the user's own share, marking PREPARE for recovery and dispatching
            // INIT then PREPARE. Other statuses do nothing.
            if (status == 2) {
                if (!TextUtils.isEmpty(shareVideoHostBduk) && TextUtils.equals(shareVideoHostBduk, loginUserBdUk)) {
                    ThorChatRoomManager.instance.enterRoom(ThorRoom(loginUserbindRoomId
                            ?: "", rtcroomid ?: ""), null)
                    store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_INIT
                            ,loginUserbindRoomId, loginUserbindrtcRoomId, rtcroomid, currentUK, rtcroomimuk, shareVideoHostBduk))
                    mRecoveryShareVideoStatus = AudioShareScreenView.SHARE_VIDEO_STATUS_SHARING
                } else {
                    ThorChatRoomManager.instance.enterRoom(ThorRoom(loginUserbindRoomId
                            ?: "", rtcroomid ?: ""), null)
                    store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_INIT
                            ,loginUserbindRoomId, loginUserbindrtcRoomId, rtcroomid, currentUK, rtcroomimuk, shareVideoHostBduk))
                }
            } else if (status == 3) {
                if (!TextUtils.isEmpty(shareVideoHostBduk) && TextUtils.equals(shareVideoHostBduk, loginUserBdUk)) {
                    mRecoveryShareVideoStatus = AudioShareScreenView.SHARE_VIDEO_STATUS_PREPARE
                    ThorChatRoomManager.instance.enterRoom(ThorRoom(loginUserbindRoomId
                            ?: "", rtcroomid ?: ""), null)
                    store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_INIT
                            ,loginUserbindRoomId, loginUserbindrtcRoomId, rtcroomid, currentUK, rtcroomimuk, shareVideoHostBduk))
                    store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_PREPARE))

                } else {
                    return
                }
            }
        }
    }

    /**
     * Unsubscribes after destroying the view, then calls destroy on ThorChatRoomManager.instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        view?.onDestroy()
        store?.unsubscribe(this)
        ThorChatRoomManager.instance.destroy()
    }

    override fun createView(): View {
        return view
    }

    private fun initListener() {
        mInteractManagerListener = object : InteractManagerListenerImpl() {
            // The login-user action is dispatched first so the host-change check in subscribe runs
            // before the list count is published.
            public override fun onApplyListChanged(applyList: List<ThorUser?>?) {
                super.onApplyListChanged(applyList)
                store?.dispatch(AudioAction.CurrentLoginUserInfoChangedAction())
                store?.dispatch(AudioAction.ApplyListChangedAction(CollectionUtils.size(applyList)))
            }

            public override fun onOwnerAcceptResult(isAccept: Boolean, isSuccess: Boolean, errorMsg: String?, ext: JSONObject?) {
                super.onOwnerAcceptResult(isAccept, isSuccess, errorMsg, ext)
                ToastUtils.show("主持邀你加入了聊天")
            }

            // The state's rtcRoomId takes precedence over mCurrentRtcRoomId when both are set.
            public override fun onRemoteStreamStateChanged(rtcRoomId: String?, userId: String?, isArrived: Boolean) {
                var phoneRtcRoomId = ""
                mCurrentRtcRoomId?.let {
                    phoneRtcRoomId = it
                }

                store?.state?.liveBean?.audioExtraBean?.rtcRoomId?.let {
                    phoneRtcRoomId = it
                }
                ThorChatRoomManager.instance.log("ThorRtcManager", "ComponentonStreamStateChanged phoneRtcRoomId:" + phoneRtcRoomId
                        + " rtcRoomId:" + rtcRoomId + " userId:" + userId + " isArrived:" + isArrived + " viewstatus:" + view.status, true)

                // Empty or "0" stream room ids are ignored, and so are streams in the phone's own
                // room or streams arriving while no phone room is known.
                if (TextUtils.isEmpty(rtcRoomId) || TextUtils.equals(rtcRoomId, "0")) {
                    return
                }

                if (TextUtils.isEmpty(phoneRtcRoomId) || TextUtils.equals(phoneRtcRoomId, rtcRoomId)) {
                    return
                }

                // Only streams whose room id contains the phone room id as a substring are treated
                // as share streams, and only arrivals act; a departing stream changes nothing.
                if(rtcRoomId!!.contains(phoneRtcRoomId)) {
                    if (isArrived) {
                        view?.setShareVideoImUk(userId.orEmpty())
                        // For the user's own share, nothing happens if the view is already
                        // SHARING. A recovered SHARING dispatches SHARING, and every other case
                        // dispatches PREVIEW. Another user's share gives SHARING to a house host
                        // and GUEST to anyone else, including when the login user is unknown, and
                        // then shows the panel.
                        if (!TextUtils.isEmpty(store?.state?.liveBean?.loginUserInfo?.uk) &&
                                TextUtils.equals(store?.state?.liveBean?.loginUserInfo?.uk, view?.shareVideoBdUk)) {
                            if (view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_SHARING) {
                                return
                            }

                            if (mRecoveryShareVideoStatus == AudioShareScreenView.SHARE_VIDEO_STATUS_SHARING) {
                                store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_SHARING))
                            } else if (mRecoveryShareVideoStatus == AudioShareScreenView.SHARE_VIDEO_STATUS_PREPARE) {
                                store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_PREVIEW))
                            } else {
                                store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_PREVIEW))
                            }

                        } else {
                            var houseMaste = store?.state?.liveBean?.audioExtraBean?.loginUser
                            if(houseMaste != null) {
                                if(houseMaste.isHouseHost()) {
                                    store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_SHARING))
                                } else {
                                    store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_GUEST))
                                }
                            } else {
                                store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_GUEST))
                            }

                            store?.dispatch(AudioAction.ShowProjectAction(true))
                        }
                    }

                }


            }

            public override fun onRemoteVideoRender(rtcRoomId: String?, userId: String?) {
            }


            public override fun onReceiveCustomSignal(content: JSONObject?) {
                var contentType = content?.optString("content_type")
                // Both off-link signals reload the link result, close the apply and person-card
                // dialogs, and then adjust a visible, active share panel. That identity check uses
                // audioExtraBean.loginUser.uk, not loginUserInfo.uk.
                if (TextUtils.equals(contentType, "audio_audit_off_link")) {

                    if (AudioUserBeanUtil.getRoomInfo() != null) {
                        val roomId = AudioUserBeanUtil.getRoomInfo()?.liveBean?.roomId
                        roomId?.let {
                            val params = AudioRoomParams.LinkResultParams(it)
                            store?.dispatch(LiveAction.RequestAction(params))
                        }
                    }

                    store?.dispatch(AudioAction.CloseApplyDialogAction())

                    store?.dispatch(AudioAction.ClosePersonCardDialogAction())

                    if (view?.getVisibility() == View.VISIBLE) {
                        if (view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_IDEL ||
                                view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_STOP) {
                            return
                        }

                        // The sharer in SHARING is moved to GUEST on the view alone, without a
                        // store dispatch; a sharer in any other state gets STOP dispatched. Other
                        // users are set to GUEST unless they are already there.
                        if (!TextUtils.isEmpty(store?.state?.liveBean?.audioExtraBean?.loginUser?.uk) &&
                                TextUtils.equals(store?.state?.liveBean?.audioExtraBean?.loginUser?.uk, view?.shareVideoBdUk)) {
                            if (view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_SHARING) {
                                if (view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_GUEST) {
                                    return
                                }
                                view?.updateShareVideoStatus(AudioShareScreenView.SHARE_VIDEO_STATUS_GUEST)
                                return
                            }

                            store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_STOP))
                        } else {
                            if (view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_GUEST) {
                                return
                            }
                            view?.updateShareVideoStatus(AudioShareScreenView.SHARE_VIDEO_STATUS_GUEST)
                        }

                    }
                } else if (TextUtils.equals(contentType, "audio_host_off_link")) {
                    // Same handling as audio_audit_off_link, preceded by a toast of data.toast
                    // when a data object is present.
                    var data = content?.optJSONObject("data")
                    if (data != null) {
                        var toast = data?.optString("toast")
                        ToastUtils.show(toast)
                    }

                    if (AudioUserBeanUtil.getRoomInfo() != null) {
                        val roomId = AudioUserBeanUtil.getRoomInfo()?.liveBean?.roomId
                        roomId?.let {
                            val params = AudioRoomParams.LinkResultParams(it)
                            store?.dispatch(LiveAction.RequestAction(params))
                        }
                    }

                    store?.dispatch(AudioAction.CloseApplyDialogAction())

                    store?.dispatch(AudioAction.ClosePersonCardDialogAction())

                    if (view?.getVisibility() == View.VISIBLE) {
                        if (view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_IDEL ||
                                view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_STOP) {
                            return
                        }

                        if (!TextUtils.isEmpty(store?.state?.liveBean?.audioExtraBean?.loginUser?.uk) &&
                                TextUtils.equals(store?.state?.liveBean?.audioExtraBean?.loginUser?.uk, view?.shareVideoBdUk)) {
                            if (view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_SHARING) {
                                if (view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_GUEST) {
                                    return
                                }
                                view?.updateShareVideoStatus(AudioShareScreenView.SHARE_VIDEO_STATUS_GUEST)
                                return
                            }
                            store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_STOP))
                        } else {
                            if (view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_GUEST) {
                                return
                            }
                            view?.updateShareVideoStatus(AudioShareScreenView.SHARE_VIDEO_STATUS_GUEST)
                        }
                    }
                } else if (TextUtils.equals(contentType, "live_audio_operate_host")) {
                    var data = content?.optJSONObject("data")
                    if (data != null) {
                        var im_message = data?.optString("im_message")
                        ToastUtils.show(im_message)

                        // is_set_host defaults to 2 when absent, so only an explicit 1 sets the
                        // view to SHARING.
                        var is_set_host = data?.optInt("is_set_host", 2)

                        if (view?.getVisibility() == View.VISIBLE) {
                            if (view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_IDEL ||
                                    view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_STOP) {
                                return
                            }

                            if (is_set_host == 1) {
                                view?.updateShareVideoStatus(AudioShareScreenView.SHARE_VIDEO_STATUS_SHARING)
                            } else {
                                // When not set as host, the same sharer and guest handling as the
                                // off-link signals applies, except that a non-sharer is set to
                                // GUEST even if already GUEST.
                                if (!TextUtils.isEmpty(store?.state?.liveBean?.audioExtraBean?.loginUser?.uk) &&
                                        TextUtils.equals(store?.state?.liveBean?.audioExtraBean?.loginUser?.uk, view?.shareVideoBdUk)) {
                                    if (view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_SHARING) {
                                        if (view?.status == AudioShareScreenView.SHARE_VIDEO_STATUS_GUEST) {
                                            return
                                        }
                                        view?.updateShareVideoStatus(AudioShareScreenView.SHARE_VIDEO_STATUS_GUEST)
                                        return
                                    }
                                    store?.dispatch(AudioAction.ShareVideoStatusAction(AudioShareScreenView.SHARE_VIDEO_STATUS_STOP))
                                } else {
                                    view?.updateShareVideoStatus(AudioShareScreenView.SHARE_VIDEO_STATUS_GUEST)
                                }
                            }
                        }
                    }
                }
            }

            override fun onReceivedInvite(room: ThorRoom?, user: ThorUser?, ext: JSONObject?) {
                try {

                    // Non-Activity contexts and finishing or destroyed activities return here, so
                    // no dialog or countdown is started.
                    if(context is Activity) {
                        val activity = context as Activity
                        if (activity.isFinishing) {
                            return
                        }

                        if (activity.isDestroyed) {
                            return
                        }
                    } else {
                        return
                    }

                    // A dialog that exists but is not showing is not closed; it is simply replaced
                    // by the new one below.
                    if(audioReceiveInviteDialog != null) {
                        if(audioReceiveInviteDialog?.isShowing() == true) {
                            audioReceiveInviteDialog?.close()
                            audioReceiveInviteDialog = null
                        }
                    }

                    audioReceiveInviteDialog = AudioReceiveInviteDialog(getContext())
                    audioReceiveInviteDialog?.showDialog()
                    audioReceiveInviteDialog?.updateInfo(user)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val roomInfo = AudioUserBeanUtil.getRoomInfo()

                var audioExtraBean = roomInfo?.liveBean?.audioExtraBean
                audioExtraBean?.let {
                    applyShowTime = it.applyLinkShowTime
                }

                // Seconds are converted to milliseconds for the countdown.
                audioReceiveInviteDialog?.startCountdown(applyShowTime * 1000)
                audioReceiveInviteDialog?.setListener(object : AudioReceiveInviteDialog.InviteListener {
                    override fun onAccept() {
                        accept()
                    }

                    // Refusing and timing out both decline mic auth with empty callbacks; only a
                    // refusal dispatches the click action.
                    override fun onRefuse() {
                        store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioInviteRefuseClick("invite_refuse_clk"))
                        ThorChatRoomManager.instance.requestMicAuth(false, object : CustomResultListenerImpl<String>() {
                            override fun success(result: String) {

                            }

                            override fun failed(errorCode: Long, errorMsg: String) {

                            }
                        })
                    }

                    override fun onTimeOut() {
                        ThorChatRoomManager.instance.requestMicAuth(false, object : CustomResultListenerImpl<String>() {
                            override fun success(result: String) {
                            }

                            override fun failed(errorCode: Long, errorMsg: String) {
                            }
                        })
                    }
                })
            }

            override fun onReceiveRejectInvite(room: ThorRoom?, user: ThorUser?) {
                super.onReceiveRejectInvite(room, user)
                user?.let {
                    var toast = it.nickName + "未接受邀请"
                    ToastUtils.show(toast)
                }
            }

            public override fun onPlayVolumeIndication(volumes: List<ThorUser?>?) {
                // A null volume list becomes an empty mutable list, so the view always receives a
                // list.
                view?.updateSpeakLottieState(volumes?.toMutableList() ?: mutableListOf())
            }
        }

        // Removing before adding keeps a single registration if this method runs again.
        mInteractManagerListener?.let {
            ThorChatRoomManager.instance.removeInteractListener(it)
            ThorChatRoomManager.instance.addInteractListener(it)
        }
    }

    /**
     * The click action is dispatched first. With the permission, mic auth is requested and its
     * result is toasted; without it, only RequestAudioRecordAction is dispatched and no mic auth
     * request is made.
     */
    internal fun accept() {
        store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioInviteReceiveClick("invite_receive_clk"))
        if (PermissionUtils.hasPermission(LiveSdkRuntime.getAppContext())) {
            ThorChatRoomManager.instance.requestMicAuth(true, object : CustomResultListenerImpl<String>() {
                override fun success(result: String) {
                    ToastUtils.show("欢迎加入聊天")
                }

                override fun failed(errorCode: Long, errorMsg: String) {
                    ToastUtils.show(errorMsg)
                }
            })
        } else {
            store?.dispatch(AudioAction.RequestAudioRecordAction())
        }

    }


    /**
     * Requests follow relations for room_id and returns the raw JSON from parsing. On success,
     * each non-null relation_list item is parsed and appended, and the view receives the growing
     * list after each append, so the last call carries every item. A missing or empty list leaves
     * the follow state untouched.
     */
    private fun getRelationInfo(roomId: String) {
        var param: MutableMap<String, String> = LinkedHashMap()
        param["room_id"] = roomId

        fetchData(relationInfoUrl, param, object : AudioRoomLiveNetCallback<JSONObject>() {
            override fun onParseResponse(jsonObject: JSONObject, jsonStr: String): JSONObject? {
                return jsonObject
            }

            override fun onResponse(res: NetResponse?, resData: JSONObject?) {
                if (isSuccess()) {
                    var data = resData?.optJSONObject("data")
                    var relationList = data?.optJSONArray("relation_list")
                    val followedIds: MutableList<AudioFollowBean?> = java.util.ArrayList()
                    if (relationList != null) {
                        val lenth = relationList.length()
                        for (i in 0 until lenth) {
                            var item = relationList.optJSONObject(i)
                            item?.let { followed ->
                                val bean = AudioFollowBean().parseJson(followed)
                                followedIds.add(bean)
                                view.updateFollowState(followedIds)
                            }
                        }

                    }
                }
            }

        }, 17)
    }
}
