/*
 * Declares a service contract keyed by roomId strings. It has add, remove and query methods for
 * tracking requests, a LiveBean cache whose getter returns null when nothing is stored, and add
 * and remove methods for a pending-action set. Two boolean queries report whether a prefetch may
 * be cancelled and whether a pending request should start. How these pieces combine is left to
 * implementers.
 */
package com.baidu.searchbox.live.component.service

import com.baidu.live.arch.api.IService
import com.baidu.searchbox.live.data.pojo.LiveBean

interface LiveRoomInfoCacheService : IService {

    /**
     * 判断是否正在请求该直播间的信息
     */
    fun isRequestingRoomInfo(roomId: String): Boolean
    /**
     * 添加直播间状态信息请求
     */
    fun addRoomInfoRequest(roomId: String)
    /**
     * 移除直播间状态信息请求
     */
    fun removeRoomInfoRequest(roomId: String)
    /**
     * 添加缓存存储
     */
    fun addCachedRoomInfo(roomId: String, liveBean: LiveBean)

    /**
     * 获取某个直播间的信息
     */
    fun getCachedRoomInfo(roomId: String): LiveBean?

    /**
     * 加入下个直播间缓存，下次加载下一个直播间的时候需要立即刷新刷新信息
     */
    fun addPendingAction(roomId: String)

    /**
     * 移除下个直播的信息
     */
    fun removePendingAction(roomId: String)


    /**
     * 判断是否可以取消预请求操作
     */
    fun isCancelPreFetch(roomId: String): Boolean

    /**
     * 是否需要立即刷新当前的直播间
     */
    fun isPendingReqBeginReq(roomId: String): Boolean
}
