/*
 * Declares the live-room network operations as asynchronous calls, each taking a parameter object
 * and answering through an OnDataLoaded callback that wraps a Result, so success and failure
 * arrive on one delivery path. The calls cover room and user information, booking, explanation
 * collections, message moderation, slice video metadata, questions and rewards, operator pop-up
 * messages and leaving the room.
 */
package com.baidu.searchbox.live.data

import com.baidu.searchbox.live.data.bean.CollectionMixModel
import com.baidu.searchbox.live.data.bean.LiveOperatorMsgBean
import com.baidu.searchbox.live.data.bean.LiveQuestionDetailModel
import com.baidu.searchbox.live.data.bean.LiveRoomStatusBean
import com.baidu.searchbox.live.data.bean.LiveVideoMetaInfoModel
import com.baidu.searchbox.live.data.bean.UserInfoBean
import com.baidu.searchbox.live.data.pojo.LiveBean

/**
 * No method returns a value directly, so callers receive outcomes only through the callback, as
 * either a Success carrying the bean or an Error. The moderation calls deleteMessage, silence and
 * stickMessage report a Boolean, as does exitRoom, while updateBookState, fetchUserBanWordsStatus
 * and questionReward report an Int.
 */
interface LiveApi {

    /**
     * 房间信息拉取
     */
    fun fetchRoomInfo(request: Params, callback: OnDataLoaded<Result<LiveBean>>)

    /**
     * 获取直播间状态
     */
    fun getLiveRoomStatus(
        request: LiveRoomStatusParams,
        callback: OnDataLoaded<Result<LiveRoomStatusBean>>
    )

    /**
     * 查询用户信息接口
     */
    fun fetchUserInfo(request: UserParams, callback: OnDataLoaded<Result<UserInfoBean>>)

    /**
     * 订阅预约
     */
    fun updateBookState(params: BookParams, onDataLoaded: OnDataLoaded<Result<Int>>)

    /**
     * 正在讲解
     */
    fun fetchCollectionInfoMix(
        request: CollectionMixParams,
        callback: OnDataLoaded<Result<CollectionMixModel>>
    )

    /**
     * 获取用户禁言状态
     */
    fun fetchUserBanWordsStatus(
        request: UserBanWordsStatusParams,
        callback: OnDataLoaded<Result<Int>>
    )

    /**
     * 弹幕删除
     */
    fun deleteMessage(
        request: DeleteMessageParams,
        callback: OnDataLoaded<Result<Boolean>>
    )

    /**
     * 禁言
     */
    fun silence(request: SilenceParams, callback: OnDataLoaded<Result<Boolean>>)

    /**
     * 弹幕置顶
     */
    fun stickMessage(request: StickMessageParams, callback: OnDataLoaded<Result<Boolean>>)

    /**
     * 切片视频拉流相关信息
     */
    fun getSliceVideoMetaInfo(
        params: SliceVideoMetaInfoParams,
        callback: OnDataLoaded<Result<LiveVideoMetaInfoModel>>
    )

    /**
     * 获取live问题详情
     */
    fun questionDetail(
        params: QuestionDetailParams,
        callback: OnDataLoaded<Result<LiveQuestionDetailModel>>
    )

    /**
     * 发送奖励信息
     */
    fun questionReward(
        params: QuestionRewardParams,
        callback: OnDataLoaded<Result<Int>>
    )

    /**
     * 发送主播弹窗消息
     */
    fun sendLiveOperatorMsg(
        request: LiveOperatorMsgParams,
        callback: OnDataLoaded<Result<LiveOperatorMsgBean>>
    )

    /**
     * 退出房间
     */
    fun exitRoom(request: ExitRoomParams, callback: OnDataLoaded<Result<Boolean>>)
}
