/*
 * Intercepts LiveAction.RequestAction, picks a backend call by the runtime type of its params, and
 * returns IgnoredAction so the request goes no further down the chain. Each call is asynchronous:
 * its OnDataLoaded callback later dispatches a result or error action back into the same store,
 * which the reducers then see. Any other action, or params of an unlisted type, is passed to next
 * unchanged. Room info loading works with LiveRoomInfoCacheService, which tracks in-flight
 * prefetches, cancelled prefetches, cached beans and rooms waiting for data, so a prefetch and a
 * later real entry to the same room share one request.
 */
package com.baidu.searchbox.live.frame.middleware

import android.text.TextUtils
import com.baidu.live.arch.ServiceManager2
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.component.list.state.LiveDataCachePlugin
import com.baidu.searchbox.live.component.service.LiveRoomInfoCacheService
import com.baidu.searchbox.live.data.ActionReportRedEnvelopeParams
import com.baidu.searchbox.live.data.BookParams
import com.baidu.searchbox.live.data.CollectionMixParams
import com.baidu.searchbox.live.data.DeleteMessageParams
import com.baidu.searchbox.live.data.ExitRoomParams
import com.baidu.searchbox.live.data.FollowParams
import com.baidu.searchbox.live.data.LiveOperatorMsgParams
import com.baidu.searchbox.live.data.LiveRelationApi
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Params
import com.baidu.searchbox.live.data.QuestionDetailParams
import com.baidu.searchbox.live.data.QuestionRewardParams
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.SilenceParams
import com.baidu.searchbox.live.data.SliceVideoMetaInfoParams
import com.baidu.searchbox.live.data.StickMessageParams
import com.baidu.searchbox.live.data.UserBanWordsStatusParams
import com.baidu.searchbox.live.data.UserParams
import com.baidu.searchbox.live.data.bean.CollectionMixModel
import com.baidu.searchbox.live.data.bean.LiveOperatorMsgBean
import com.baidu.searchbox.live.data.bean.LiveQuestionDetailModel
import com.baidu.searchbox.live.data.bean.LiveVideoMetaInfoModel
import com.baidu.searchbox.live.data.bean.UserInfoBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.ubc.ImPrefetchLogger
import com.baidu.searchbox.live.ubc.MediaLivePlayLogger
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.log

class ServiceMiddleware : Middleware<LiveState> {
    /**
     * Resolved on first use. Every caller reaches it through ?., so if it yields null the request
     * is skipped and no result or error action is ever dispatched.
     */
    private val liveApi by lazy {
        LiveSdkRuntime.getLiveContext().getLiveService()
    }

    /**
     * Used only by updateFollowState. If it yields null, the follow request is dropped without
     * invoking params.callback.
     */
    private val relationApi: LiveRelationApi? by lazy {
        LiveSdkRuntime.getLiveContext().getLiveRelationService()
    }

    /**
     * Every handler starts its request and returns IgnoredAction at once, so the caller gets no
     * data back. Results come only as later dispatches.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            is LiveAction.RequestAction -> {
                // Branches are tried in order and Params comes first, so any later params type
                // that extended Params would be sent to fetchRoomInfo instead.
                when (val params = action.params) {
                    is Params -> fetchRoomInfo(params, store)
                    is ExitRoomParams -> exitRoom(params, store)
                    is SilenceParams -> silence(params, store)
                    is UserParams -> fetchUserInfo(params, store)
                    is FollowParams -> updateFollowState(params, store)
                    is DeleteMessageParams -> deleteMessageState(params, store)
                    is StickMessageParams -> stickMessageState(params, store)
                    is CollectionMixParams -> fetchCollectionMixInfo(params, store)
                    is LiveOperatorMsgParams -> sendLiveOperatorMsg(params, store)
                    is UserBanWordsStatusParams -> fetchUserBanWordsStatus(params, store)
                    is BookParams -> updateBookState(params, store)
                    is QuestionDetailParams -> questionDetail(params, store)
                    is QuestionRewardParams -> questionReward(params, store)
                    is SliceVideoMetaInfoParams -> getSliceVideoMetaInfo(params, store)
                    else -> next.handle(store, action)
                }
            }
            else -> next.handle(store, action)
        }
    }

    private fun sendLiveOperatorMsg(params: LiveOperatorMsgParams, store: Store<LiveState>): Action {
        // Only Success and Error are handled. Any other Result subtype produces no dispatch.
        liveApi?.sendLiveOperatorMsg(params, object : OnDataLoaded<Result<LiveOperatorMsgBean>> {
            override fun onDataLoaded(data: Result<LiveOperatorMsgBean>) {
                if (data is Result.Success) {
                    store.dispatch(LiveAction.LiveOperatorMsgResult.OperatorSuccess)
                } else if (data is Result.Error) {
                    store.dispatch(LiveAction.LiveOperatorMsgResult.OperatorError)
                }
            }
        })
        return IgnoredAction
    }

    private fun silence(params: SilenceParams, store: Store<LiveState>): Action {
        liveApi?.silence(params, object : OnDataLoaded<Result<Boolean>> {
            override fun onDataLoaded(data: Result<Boolean>) {
                if (data is Result.Success) {
                    store.dispatch(LiveAction.ForwardAction.SilenceResult(true))
                } else if (data is Result.Error) {
                    store.dispatch(LiveAction.ForwardAction.SilenceResult(false))
                }
            }

        })
        return IgnoredAction
    }

    /**
     * Errors are dropped, so nothing is dispatched when the user lookup fails.
     */
    private fun fetchUserInfo(param: UserParams, store: Store<LiveState>): Action {
        liveApi?.fetchUserInfo(param, object : OnDataLoaded<Result<UserInfoBean>> {
            override fun onDataLoaded(data: Result<UserInfoBean>) {
                if (data is Result.Success) {
                    // The same UserInfoBean goes to one of two consumers: source 10 feeds the
                    // medal update, and every other source value opens the author display.
                    if (param.source == 10) {
                        store.dispatch(LiveAction.MedalAction.UserInfoUpdate(data.data))
                    } else {
                        store.dispatch(LiveAction.FollowAction.ShowAuthor(data.data))
                    }
                }
            }
        })
        return IgnoredAction
    }

    private fun updateFollowState(params: FollowParams, store: Store<LiveState>): Action {
        relationApi?.updateFollowState(params, object : OnDataLoaded<Result<Boolean>> {
            override fun onDataLoaded(data: Result<Boolean>) {
                if (data is Result.Success) {
                    // The status comes from the request's isFollow, not from the Boolean the
                    // server returned. A Success on an unfollow request therefore writes 0.
                    val followStatus = if (params.isFollow) {
                        1
                    } else {
                        0
                    }
                    // 切换服务端返回的关注状态后，更新缓存的liveBean的关注状态
                    store.state.liveBean?.liveRelationInfo?.followStatus = followStatus
                    // followStatus != 0 equals params.isFollow here. The Follow carries
                    // params.from, which the error path below does not pass.
                    store.dispatch(LiveAction.FollowAction.Result(LiveAction.FollowAction.Follow(params.followid, params.uk, params.type, followStatus != 0, params.from)))
                    // Called only after a successful follow change, and after the cached status
                    // has been written.
                    addFollowInfoToIm(params, store)
                    params.callback?.invoke(true)
                } else if (data is Result.Error) {
                    // The Error action reports which direction was attempted, so receivers can
                    // undo an optimistic toggle. The cached liveBean status is left untouched.
                    val followIsLast = params.isFollow
                    store.dispatch(
                        LiveAction.FollowAction.Error(
                            LiveAction.FollowAction.Follow(
                                params.followid,
                                params.uk,
                                params.type,
                                followIsLast
                            )
                        )
                    )
                    params.callback?.invoke(false)
                }
            }
        })
        return IgnoredAction
    }

    /**
     * Acts only when the account just followed is the current room's anchor. Its followId must be
     * non-empty and equal params.followid, the user must be logged in, and roomId and uid must
     * both be non-empty. Unfollows pass all the checks but dispatch nothing.
     */
    private fun addFollowInfoToIm(params: FollowParams, store: Store<LiveState>) {
        val followIdOfProfile = store.state.liveBean?.anchorUserInfo?.followId ?: ""
        if (!TextUtils.isEmpty(followIdOfProfile) && followIdOfProfile == params.followid) {
            val roomId = store.state.liveBean?.roomId ?: ""
            val uid = AccountManager.getUid() ?: ""
            // 只有关注事件 && 已经登录 && 上面数据都拿到的情况下，则展示关注主播的im信息
            if (AccountManager.isLogin() && !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(uid)) {
                if (params.isFollow) {
                    val lopm = LiveOperatorMsgParams(roomId, uid, "mix_follow_anchor")
                    // This dispatch re-enters the middleware chain, and apply routes it to
                    // sendLiveOperatorMsg.
                    store.dispatch(LiveAction.RequestAction(lopm))
                    val actionReportRedEnvelopeParams = ActionReportRedEnvelopeParams(
                        store.state.liveBean?.roomId!!,
                        store.state.liveBean?.anchorUserInfo?.uid ?: "",
                        "4", ""
                    )
                    // ActionReportRedEnvelopeParams matches no branch in apply, so this request is
                    // handled further down the chain. The red-envelope call gets the anchor uid,
                    // or an empty string when none is known.
                    store.dispatch(LiveAction.RequestAction(actionReportRedEnvelopeParams))
                }
            }
        }
    }

    /**
     * Does nothing unless the state is still loading, so a late response after the room finished
     * loading is ignored. In that case the pending action is not removed either.
     */
    private fun notifyEnterRoomInfoUI(result: Result<LiveBean>, store: Store<LiveState>) {
        if (store.state.isLoading()) {
            // 统计
            if (result is Result.Success) {
                val liveBean = result.data
                // A success for a room other than the one now in state dispatches nothing. It
                // still falls through to removing the pending action below.
                if (liveBean.roomId == store.state.id) {
                    //直播标准化录制
                    MediaLivePluginLogger.getInstance().logLiveRoomPageEnterLiveEndParseStartBind()
                    MediaLivePlayLogger.getInstance().logLiveRoomPageEnterLiveEndParseStartBind()
                    // im prefetch
                    liveBean.roomId?.let {
                        ImPrefetchLogger.getInstance().flowEndSlot(it, "request_room_info")
                    }

                    val roomType = store.state.intent?.model?.roomType
                    val templateId = store.state.intent?.model?.templateId
                    val realRoomType = liveBean.liveRoomDetailInfo?.roomType
                    val realTemplateId = liveBean.liveRoomDetailInfo?.templateId
                    // The share fields from the entry intent are copied onto the fresh bean before
                    // any action carries it.
                    liveBean.shareUid = store.state.intent?.model?.shareUid
                    liveBean.shareTag = store.state.intent?.model?.shareTag
                    // 如果roomtype和templateid都没有发生变化，则无需通知UI切换模版
                    if (realRoomType.toString() == roomType && realTemplateId == templateId) {
                        store.dispatch(LiveAction.CoreAction.ResSuccess(liveBean))
                    } else {
                        store.dispatch(LiveAction.CoreAction.RoomInfoResSuccess(liveBean))
                    }
                    MediaLivePluginLogger.getInstance().logLiveRoomPageEndBindStartDraw()
                    // EndUIDraw is dispatched before EnterRoomAction, and both follow the data
                    // action.
                    store.dispatch(LiveAction.UbcAction.EndUIDraw)
                    store.dispatch(LiveAction.UbcAction.EnterRoomAction)
                }
            } else if (result is Result.Error) {
                // The exception and error number are forwarded as they are.
                store.dispatch(LiveAction.CoreAction.ResFail(result.exception, result.errorno))
            }
            // Clears the wait registered by fetchRoomInfo for the room in state. This happens on
            // error and on a success for another room alike.
            val liveRoomInfoCacheApi = ServiceManager2.getService(LiveRoomInfoCacheService::class.java)
            liveRoomInfoCacheApi?.removePendingAction(store.state.id)
        }
    }

    /**
     * The outcome rests on three inputs: preFetch, whether a request for this id is in flight, and
     * whether its prefetch was cancelled. A cancelled prefetch is dropped. A fresh prefetch starts
     * its own request. Everything else, meaning a real entry or a prefetch that is already in
     * flight, registers a pending wait. It then tries the temp bean, then the cache, and only then
     * the network.
     */
    private fun fetchRoomInfo(param: Params, store: Store<LiveState>): Action {
        val fetchRoomInfoCacheApi = ServiceManager2.getService(LiveRoomInfoCacheService::class.java)
        val isPreFetch = param.preFetch
        val roomid = param.id
        // A missing cache service counts as not requesting and not cancelled, so the request
        // always proceeds.
        val isRequestingRoomInfo = fetchRoomInfoCacheApi?.isRequestingRoomInfo(roomid) ?: false
        val isCancelPreFetchRoomInfo = fetchRoomInfoCacheApi?.isCancelPreFetch(roomid) ?: false
        log(
            "PreFetchRoomInfoPlugin", "prefetch :$isPreFetch room id $roomid" +
                    " is requesting: $isRequestingRoomInfo" +
                    "cancel: $isCancelPreFetchRoomInfo"
        )
        if (isPreFetch && isCancelPreFetchRoomInfo == true) {
            // prefetch and cancel
            return IgnoredAction
        }
        if (isPreFetch && isRequestingRoomInfo != true && isCancelPreFetchRoomInfo != true) {
            // prefetch and not requesting and not cancel
            fetchRoomInfoCacheApi?.addRoomInfoRequest(roomid)
            liveApi?.fetchRoomInfo(param, object : OnDataLoaded<Result<LiveBean>> {
                override fun onDataLoaded(data: Result<LiveBean>) {
                    // The in-flight mark is cleared first, whatever the outcome.
                    fetchRoomInfoCacheApi?.removeRoomInfoRequest(roomid)
                    // This checks the room in state when the response arrives, not when the
                    // request began. The user may have moved to another room by then.
                    val bb = fetchRoomInfoCacheApi?.isPendingReqBeginReq(store.state.id)
                    log(
                        "PreFetchRoomInfoPlugin",
                        "enter prefetch : end pending is containing :" + bb
                    )
                    // A room entry is already waiting for this same id, so the prefetched data is
                    // delivered straight through the normal entry path.
                    if (bb == true && roomid == store.state.id) {
                        log(
                            "PreFetchRoomInfoPlugin",
                            "enter prefetch : dispatch pre fetch data to room"
                        )
                        notifyEnterRoomInfoUI(data, store)
                    } else {
                        // With nobody waiting for this room, only a success for the room now in state is cached,
                        // with the share fields copied in. Errors and responses for other rooms
                        // are dropped.
                        if (data is Result.Success && data.data.roomId == store.state.id) {
                            // The share fields are taken from the current intent when the response
                            // is cached. A cache hit later goes through notifyEnterRoomInfoUI,
                            // which sets them again.
                            data.data.shareUid = store.state.intent?.model?.shareUid
                            data.data.shareTag = store.state.intent?.model?.shareTag
                            fetchRoomInfoCacheApi?.addCachedRoomInfo(data.data.roomId, data.data)
                            log(
                                "PreFetchRoomInfoPlugin",
                                "enter prefetch : end no pending so set cache:" + data.data.roomId
                            )
                        }
                    }
                }
            })
            return IgnoredAction

        } else {
            // 1. preFetch 人为触发, 但是可能正在请求中，或者还没触发请求需要走所有请求流程
            // 2. 直接进入，直接进入的走以前的老逻辑
            fetchRoomInfoCacheApi?.addPendingAction(store.state.id)
            // A temp bean is used only if it is a LiveBean with a non-empty roomId equal to the
            // room in state.
            val tempBean =
                ServiceManager2.getService(LiveDataCachePlugin.DataCacheService::class.java)?.getTempCacheLiveBean()
            if (tempBean is LiveBean && !TextUtils.isEmpty(tempBean.roomId) &&
                tempBean.roomId == store.state.id
            ) {
                // This path skips notifyEnterRoomInfoUI, so there is no loading check, no share
                // fields and no logging. The pending action added just above also stays
                // registered.
                store.dispatch(LiveAction.CoreAction.ResSuccess(tempBean))
                return IgnoredAction
            }
            // The cache is looked up by the requested id, while the pending wait above was
            // registered under the state's id.
            val currRoomInfo = fetchRoomInfoCacheApi?.getCachedRoomInfo(roomid)
            if (currRoomInfo != null) {
                log("PreFetchRoomInfoPlugin", "cache hint success" + store.state.id)
                notifyEnterRoomInfoUI(Result.Success(currRoomInfo), store)
                return IgnoredAction
            } else {
                // If a prefetch for this id is already in flight, no second request is made.
                // Example: a prefetch for room A starts, then the user enters A. Entry registers A
                // as pending and returns. When the prefetch answers, it finds A pending and calls
                // notifyEnterRoomInfoUI.
                if (!isRequestingRoomInfo) {
                    log("PreFetchRoomInfoPlugin", "reqBegin begin" + store.state.id)
                    liveApi?.fetchRoomInfo(param, object : OnDataLoaded<Result<LiveBean>> {
                        override fun onDataLoaded(data: Result<LiveBean>) {
                            notifyEnterRoomInfoUI(data, store)
                        }
                    })
                }
                return IgnoredAction
            }
        }
    }

    private fun deleteMessageState(params: DeleteMessageParams, store: Store<LiveState>): Action {
        // castId and msgId are echoed in both outcomes, so the result can be matched to the
        // message. Only the trailing flag differs.
        liveApi?.deleteMessage(params, object : OnDataLoaded<Result<Boolean>> {
            override fun onDataLoaded(data: Result<Boolean>) {
                if (data is Result.Success) {
                    store.dispatch(
                        LiveAction.IMAction.DeleteMessageResult(
                            params.castId,
                            params.msgId,
                            true
                        )
                    )
                } else if (data is Result.Error) {
                    store.dispatch(
                        LiveAction.IMAction.DeleteMessageResult(
                            params.castId,
                            params.msgId,
                            false
                        )
                    )
                }
            }
        })
        return IgnoredAction
    }

    private fun stickMessageState(params: StickMessageParams, store: Store<LiveState>): Action {
        // The operation and the original messageBean are passed back with the success flag, so
        // receivers can apply or roll back the stick.
        liveApi?.stickMessage(params, object : OnDataLoaded<Result<Boolean>> {
            override fun onDataLoaded(data: Result<Boolean>) {
                if (data is Result.Success) {
                    store.dispatch(
                        LiveAction.IMAction.StickMessageResult(
                            params.castId,
                            params.operation,
                            params.messageBean,
                            true
                        )
                    )
                } else if (data is Result.Error) {
                    store.dispatch(
                        LiveAction.IMAction.StickMessageResult(
                            params.castId,
                            params.operation,
                            params.messageBean,
                            false
                        )
                    )
                }
            }
        })
        return IgnoredAction
    }

    private fun fetchCollectionMixInfo(
        params: CollectionMixParams,
        store: Store<LiveState>
    ): Action {
        //获取融合版动态数据
        liveApi?.fetchCollectionInfoMix(params, object : OnDataLoaded<Result<CollectionMixModel>> {
            override fun onDataLoaded(data: Result<CollectionMixModel>) {
                if (data is Result.Success) {
                    store.dispatch(LiveAction.CollectionMixAction.CollectionMixSuccess(data.data))
                } else if (data is Result.Error) {
                    store.dispatch(LiveAction.CollectionMixAction.CollectionMixError(data.exception))
                }
            }
        })
        return IgnoredAction
    }

    private fun exitRoom(params: ExitRoomParams, store: Store<LiveState>): Action {
        liveApi?.exitRoom(params, object : OnDataLoaded<Result<Boolean>> {
            override fun onDataLoaded(data: Result<Boolean>) {
                if (data is Result.Success) {

                } else if (data is Result.Error) {

                }
            }
        })
        return IgnoredAction
    }

    private fun fetchUserBanWordsStatus(
        params: UserBanWordsStatusParams,
        store: Store<LiveState>
    ): Action {
        // Only success is reported. A failed lookup leaves any previous ban-words status as it
        // was.
        liveApi?.fetchUserBanWordsStatus(
            params,
            object : OnDataLoaded<Result<Int>> {
                override fun onDataLoaded(data: Result<Int>) {
                    if (data is Result.Success) {
                        store.dispatch(LiveAction.LiveUserBanWordsStatus.UserBanWordsStatus(data.data))
                    }
                }
            }
        )
        return IgnoredAction
    }

    private fun updateBookState(params: BookParams, store: Store<LiveState>): Action {
        liveApi?.updateBookState(
            params,
            object : OnDataLoaded<Result<Int>> {
                override fun onDataLoaded(data: Result<Int>) {
                    if (data is Result.Success) {
                        // Both outcomes rebuild a BookReq from roomId and hasBooked, so receivers
                        // know which booking the Int result or the error refers to.
                        store.dispatch(LiveAction.LiveBookAction.BookResult(LiveAction.LiveBookAction.BookReq(params.roomId, params.hasBooked), data.data))
                    } else if (data is Result.Error) {
                        store.dispatch(LiveAction.LiveBookAction.BookError(LiveAction.LiveBookAction.BookReq(params.roomId, params.hasBooked)))
                    }
                }
            }
        )
        return IgnoredAction
    }

    private fun questionDetail(params: QuestionDetailParams, store: Store<LiveState>): Action {
        liveApi?.questionDetail(
            params,
            object : OnDataLoaded<Result<LiveQuestionDetailModel>> {
                override fun onDataLoaded(data: Result<LiveQuestionDetailModel>) {
                    if (data is Result.Success) {
                        store.dispatch(LiveAction.QuestionDetailAction.Result(data.data))
                    } else if (data is Result.Error) {
                        // The error echoes the original params, so a listener can identify the
                        // failed question or retry with the same request.
                        store.dispatch(LiveAction.QuestionDetailAction.Error(params))
                    }
                }
            }
        )
        return IgnoredAction
    }

    private fun questionReward(params: QuestionRewardParams, store: Store<LiveState>): Action {
        liveApi?.questionReward(
            params,
            object : OnDataLoaded<Result<Int>> {
                override fun onDataLoaded(data: Result<Int>) {
                    if (data is Result.Success) {
                        store.dispatch(LiveAction.QuestionRewardAction.Result(data.data))
                    } else if (data is Result.Error) {
                        // As with questionDetail, a failure returns the request params rather than
                        // an exception.
                        store.dispatch(LiveAction.QuestionRewardAction.Error(params))
                    }
                }
            }
        )
        return IgnoredAction
    }

    private fun getSliceVideoMetaInfo(params: SliceVideoMetaInfoParams, store: Store<LiveState>): Action {
        // Success carries the slice video metadata. Error returns the request params, so the
        // caller can tell which slice failed.
        liveApi?.getSliceVideoMetaInfo(params, object : OnDataLoaded<Result<LiveVideoMetaInfoModel>> {
            override fun onDataLoaded(result: Result<LiveVideoMetaInfoModel>) {
                if (result is Result.Success) {
                    store.dispatch(LiveAction.SliceVideoMetaInfoAction.Result(result.data))
                } else if (result is Result.Error) {
                    store.dispatch(LiveAction.SliceVideoMetaInfoAction.Error(params))
                }
            }
        })
        return IgnoredAction
    }
}
