/*
 * Prefetches room info for the neighbouring list item when the user starts swiping, and releases
 * that prefetch if the swipe settles on a different item. It listens to list state, and only works
 * when the AB value is 1. It keeps per-room sets for cached beans, requests in flight, pending
 * actions and cancellations, which other code reaches through the LiveRoomInfoCacheService it
 * registers. The service is registered at construction and removed in onDestroy, while the store
 * subscription starts in onCreate.
 */
package com.baidu.searchbox.live.component.prefetchroom

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.ServiceManager2
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.component.service.LiveItemModelListService
import com.baidu.searchbox.live.component.service.LiveRoomInfoCacheService
import com.baidu.searchbox.live.data.ExitRoomParams
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.utils.LiveSdkAbUtils
import com.baidu.searchbox.live.utils.log
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * 详情页预加载
 */
class PreFetchRoomInfoPlugin :
    AbsPlugin(),
    Subscriber<LiveListState>{

    companion object {
        const val TAG = "PreFetchRoomInfoPlugin"
    }

    /**
     * Used only to send exit-room requests for abandoned prefetches.
     */
    private val liveApi by lazy {
        LiveSdkRuntime.liveContext.liveService
    }
    /**
     * Set in onCreate, so dispatches made before then do nothing.
     */
    private var store: Store<LiveListState>? = null
    //缓存的roominfo
    private var mCahceRoomInfo: MutableMap<String, LiveBean>? = LinkedHashMap()
    //初次加载未返回的Action是否一致
    private var mPendingAction: MutableSet<String> = LinkedHashSet()
    //正在请求的列表
    private var mRequestQueue: MutableSet<String> = LinkedHashSet()
    //需要取消的列表
    private var mCancelQueue: MutableSet<String> = LinkedHashSet()
    //正在预拉取的position
    private var mPreFetchIng = -1
    //列表数据
    private var liveItemModels : List<LiveContainer.LiveItemModel>? = null

    /**
     * Registering here, before onCreate, makes the service available as soon as the plugin object
     * exists.
     */
    init {
        registerService()
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }

    private fun registerService(){
        ServiceManager2.registerService(LiveRoomInfoCacheService::class.java, object : LiveRoomInfoCacheService{
            override fun addCachedRoomInfo(roomId: String, liveBean: LiveBean) {
                mCahceRoomInfo?.put(roomId, liveBean)
            }

            override fun getCachedRoomInfo(roomId: String): LiveBean? {
                // Removes while reading, so each cached bean can be taken only once.
                return mCahceRoomInfo?.remove(roomId)
            }

            override fun isRequestingRoomInfo(roomId: String): Boolean {
                return mRequestQueue?.contains(roomId) ?: false
            }

            override fun addRoomInfoRequest(roomId: String) {
                mRequestQueue?.add(roomId)
            }

            override fun removeRoomInfoRequest(roomId: String) {
                mRequestQueue?.remove(roomId)
            }

            override fun addPendingAction(roomId: String) {
                mPendingAction?.add(roomId)
            }

            override fun removePendingAction(roomId: String) {
                mPendingAction?.remove(roomId)
            }

            override fun isPendingReqBeginReq(roomId: String): Boolean {
                return mPendingAction?.contains(roomId) ?: false
            }

            override fun isCancelPreFetch(roomId: String): Boolean {
                // Also consumes the flag: it returns true once per cancellation, then false until
                // the room is cancelled again.
                return mCancelQueue?.remove(roomId) ?: false
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        mCahceRoomInfo?.clear()
        mRequestQueue?.clear()
        ServiceManager2.unregisterService(LiveRoomInfoCacheService::class.java)
    }

    /**
     * 滚动停止时清除之前预请求的数据
     */
    private fun recycleLiveBean(position: Int){
        // Rereads the list from the list service each time, so the position is resolved against
        // the current items.
        liveItemModels =
            ServiceManager2.getService(LiveItemModelListService::class.java)?.getLiveItemModels()
        val models = liveItemModels
        // Positions outside the list, including the -1 reset value, are ignored.
        if(models != null && position >= 0 && position < models.size){
            log(TAG, "scroll begin recycle position ${position}")
            val preItem = models[position]
            val bean = mCahceRoomInfo?.remove(preItem.roomId)
            val isRemove = mRequestQueue.remove(preItem.roomId)
            // Marks the room as cancelled even when nothing was cached or requested, so a response
            // that arrives later can be detected through isCancelPreFetch.
            mCancelQueue.add(preItem.roomId)
            // Exits the room only when a request was still in flight or a bean had already been
            // cached.
            if(isRemove || bean != null){
                liveApi?.exitRoom(
                    ExitRoomParams(preItem.roomId, roomExtra = "", appId = preItem.templateId ?: ""),
                    object : OnDataLoaded<Result<Boolean>> {
                        override fun onDataLoaded(data: Result<Boolean>) {
                            if (data is Result.Success) {
                            } else if (data is Result.Error) {
                            }
                        }
                    })
            }
            log(TAG, "cache left data item count ${mCahceRoomInfo?.count()}")
        }
    }

    /**
     * On scroll start, the neighbour is chosen from the swipe direction: from position 3, swiping
     * up prefetches 4 and swiping down prefetches 2, while swiping down from 0 clamps to 0.
     */
    override fun subscribe(state: LiveListState) {
        //AB实验没开，不要走这部分代码
        val abValue = LiveSdkAbUtils.livePreFetchEnterABValue()
        // No value, or any value other than 1, disables both prefetching and recycling.
        if(abValue == null || abValue != 1){
            return
        }

        val action = state.action
        if (action is LiveAction.PageAction.PageScrolledStateChangedAction) {
            val position = action.position
            // 0：滚动空闲
            if (action.state == 0) {
                log(TAG, "scroll stop clean cache PageScrolledStateChangedAction" + position)
                // Example: if item 4 was prefetched and the list settles on 3, item 4 is recycled;
                // settling on 4 keeps it. A value of -1 means nothing is pending.
                if(mPreFetchIng != position && mPreFetchIng != -1){
                    recycleLiveBean(mPreFetchIng)
                }
                //滚动完全停止，重置预拉取的position
                mPreFetchIng = -1
            }
        } else if (action is LiveAction.PageAction.PageStartScrolledOffsetAction){
            //滚动开始，执行预请求
            prefetchRoomInfo(if(action.isUp) action.position + 1 else (action.position - 1).coerceAtLeast(0))
        }
    }

    /**
     * roomid 预请求
     * 根据预请求的position预拉取房间信息
     */
    private fun prefetchRoomInfo(prePosition : Int){

        liveItemModels =
            ServiceManager2.getService(LiveItemModelListService::class.java)?.getLiveItemModels()

        val models = liveItemModels
        // An out-of-range position leaves mPreFetchIng unchanged, so an earlier prefetch can still
        // be recycled on idle.
        if(models != null && prePosition >= 0 && prePosition < models.size){
            val preItem = models[prePosition]

            // Only items of live type "0" are prefetched; any other type clears mPreFetchIng, so
            // no recycle follows.
            if (preItem.liveType == "0") {
                log(TAG, "pre fetch roominfo position " + prePosition)
                // Clears an earlier cancellation so that a room prefetched again is not reported
                // as cancelled.
                mCancelQueue?.remove(preItem.roomId)
                store?.dispatch(PreFetchAction.PreFetchRoomInfoAction(preItem))
                // Records the position so the next idle event can recycle it if the user stops on
                // another item.
                mPreFetchIng = prePosition
            } else {
                mPreFetchIng = -1
            }
        }
    }
}
