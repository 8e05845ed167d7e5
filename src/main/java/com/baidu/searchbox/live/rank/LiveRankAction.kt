/*
 * Defines the actions that report the results of rank list requests. Success variants carry the
 * loaded model, and error variants carry no model. Each variant also implements LinkageEntity.
 */
package com.baidu.searchbox.live.rank

import com.baidu.live.arch.frame.LinkageEntity
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.rank.data.LiveOnlineRankListModel
import com.baidu.searchbox.live.rank.data.LiveRankListModel
import com.baidu.searchbox.live.rank.data.LiveShopRankListModel

/**
 * Results of the rank list requests, dispatched as actions.
 **/
sealed class LiveRankAction : LiveAction() {
    /**
     * The type and scope identify which rank list was requested, and the error variant below
     * carries the same pair.
     */
    data class LiveRankListResultSuccess(val type: Int, val scope: String, val liveRankListModel: LiveRankListModel) : LiveAction(), LinkageEntity
    data class LiveRankListResultError(val type: Int, val scope: String) : LiveAction(), LinkageEntity
    data class LiveShopRankListResultSuccess(val liveRankListModel: LiveShopRankListModel) : LiveAction(), LinkageEntity
    /**
     * Shop and consult results share LiveShopRankListModel, so only the action class tells a
     * receiver which list loaded.
     */
    data class LiveConsultRankListResultSuccess(val liveRankListModel: LiveShopRankListModel) : LiveAction(), LinkageEntity
    object LiveShopRankListResultError : LiveAction(), LinkageEntity
    object LiveConsultRankListResultError : LiveAction(), LinkageEntity
    data class LiveOnlineRankListResultSuccess(val liveRankListModel: LiveOnlineRankListModel) : LiveAction(), LinkageEntity
    object LiveOnlineRankListResultError : LiveAction(), LinkageEntity
}
