/*
 * Intercepts list and live-type request actions on the list store, starts the matching repository
 * fetch, and lets each action continue down the middleware chain, except list requests while
 * LiveSdkRuntime.isYiCin() holds, which are returned untouched with no fetch. Each fetch answers
 * asynchronously by dispatching a new action into the same store: a ResponseAction wrapping a
 * ListResult or a ResFail for the list, ReqLiveTypeSuccess or ReqLiveTypeFail for the type.
 * ListReducer turns the ListResult into the state's list_info entry.
 */
package com.baidu.searchbox.live.list.component.items

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.LiveListParams
import com.baidu.searchbox.live.data.LiveListRepository
import com.baidu.searchbox.live.data.LiveTypeRepository
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.pojo.LiveTypeData
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.domain.SlideListInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.list.LiveListAction
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.utils.log
import com.baidu.searchbox.live.widget.LiveContainer

class ListMiddleware : Middleware<LiveListState> {

    /**
     * Both repositories are created on first use and reused for every later request from this
     * middleware.
     */
    private val listApi: LiveListRepository by lazy { LiveListRepository() }
    private val liveTypeApi:LiveTypeRepository by lazy { LiveTypeRepository() }

    override fun apply(store: Store<LiveListState>, action: Action, next: Next<LiveListState>): Action {
        when (action) {
            is LiveAction.CoreAction.ReqBegin -> {
                // Returning here skips both the fetch and next.handle, so later middleware in the
                // chain never receives this action.
                if(LiveSdkRuntime.isYiCin()){
                  return action
                }
                queryLiveList(action, store)
            }
            is LiveAction.ReLoadBegin -> {
                if(LiveSdkRuntime.isYiCin()){
                   return action
                }
                queryLiveList(action, store)
            }
            is LiveAction.LiveTypeAction.ReqLiveType -> reqLiveType(action, store)
        }
        // Fetches run asynchronously, so the action continues down the chain right after the
        // request is started.
        return next.handle(store, action)
    }

    private fun queryLiveList(action: LiveAction, store: Store<LiveListState>): IgnoredAction {
        // Missing values fall back to empty strings and a missing ext to the JSON text {}, so the
        // request always gets all four parameters.
        val id = store.state.intent?.id ?: ""
        val pageSession = store.state.listInfo?.pageSession ?: ""
        val s = store.state?.intent?.model?.ext?.toString() ?: "{}"
        val source = store.state?.intent?.model?.source ?: ""
        log("MixLiveCell", "queryLiveList")
        listApi.fetchLiveSlideList(LiveListParams(id, pageSession, s, source), object : OnDataLoaded<Result<out SlideListInfo>>{
            override fun onDataLoaded(data: Result<out SlideListInfo>) {
                if ( data is Result.Success) {
                    val cellList = ArrayList<LiveContainer.LiveItemModel>()
                    // A null or empty list still counts as success with an empty cellList, so the
                    // store receives a ListResult either way.
                    if (data.data.list != null && data.data.list.size > 0) {
                        for (liveNode in data.data.list) {
                            // Each node maps field by field; the runtime status starts at -1, two
                            // model slots are left null, and the stream URLs are passed by name.
                            cellList.add(LiveContainer.LiveItemModel(
                                liveNode.roomId,
                                liveNode.cover,
                                liveNode.liveType,
                                liveNode.scheme,
                                liveNode.playUrl,
                                liveNode.status,
                                liveNode.format,
                                liveNode.screen,
                                liveNode.template,
                                liveNode.feedId,
                                liveNode.templateId,
                                null,
                                liveNode.bgCover,
                                liveNode.title,
                                liveNode.cRoomId,
                                liveNode.slog,
                                LiveContainer.LiveRuntimeStatus(-1),
                                null,
                                liveNode.originJson,
                                liveNode.im,
                                avcUrl = liveNode.avcUrl,
                                hevcUrl = liveNode.hevcUrl,
                                rtcUrl = liveNode.rtcUrl,
                                quic = liveNode.quic
                            ))
                        }
                    }

                    MediaLivePluginLogger.getInstance().logLiveRoomEndSlideReqTimeAndEndParse()
                    log("MixLiveCell", "queryLiveList suc size:${cellList.size}")
                    // A null page session becomes an empty string; hasMore and the cells pass
                    // through unchanged.
                    val ListResult = LiveListAction.ListResult(data.data.pageSession?:"", data.data.hasMore, cellList)
                    store.dispatch(LiveAction.ResponseAction(ListResult))
                }else if(data is Result.Error){
                    log("MixLiveCell", "queryLiveList fail")
                    // The failure carries the repository's exception; a result that is neither
                    // Success nor Error dispatches nothing.
                    store.dispatch(LiveAction.CoreAction.ResFail(data.exception))
                }
            }
        })
        return IgnoredAction
    }

    private fun reqLiveType(type: LiveAction.LiveTypeAction.ReqLiveType, store: Store<LiveListState>): IgnoredAction{
        val id = store.state.intent?.id ?: ""
        // Only the intent id is sent; the callback maps Success to ReqLiveTypeSuccess with the
        // fetched data and Error to ReqLiveTypeFail without details.
        liveTypeApi.fetchLiveType(id, object : OnDataLoaded<Result<LiveTypeData>>{
            override fun onDataLoaded(data: Result<LiveTypeData>) {
                if(data is Result.Success){
                    store.dispatch(LiveAction.LiveTypeAction.ReqLiveTypeSuccess(data.data))
                }else if(data is Result.Error){
                    store.dispatch(LiveAction.LiveTypeAction.ReqLiveTypeFail)
                }
            }
        })
        return IgnoredAction
    }
}
