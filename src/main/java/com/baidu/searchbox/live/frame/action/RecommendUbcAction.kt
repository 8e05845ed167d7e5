/*
 * Defines the logging actions for the far-field recommendation panel and the search page as
 * subtypes of one sealed LiveAction. Singleton objects mark events that carry no data. Data
 * classes hold the values that a handler reads when it records the event. The types hold no logic,
 * so what gets recorded depends entirely on the code that receives these actions.
 */
package com.baidu.searchbox.live.frame.action

import com.baidu.searchbox.live.data.bean.LiveRecommendRoomData
import com.baidu.searchbox.live.data.bean.LiveRecommendStatParams
import com.baidu.searchbox.live.data.pojo.LiveSearchResultInfo
import com.baidu.searchbox.live.frame.LiveAction

/**
 * Because the class is sealed, a when expression over a RecommendUbcAction can list every subtype
 * and leave out an else branch.
 */
sealed class RecommendUbcAction: LiveAction() {
    //"远场level层面的打点"

    //远场 展开全屏推荐面板 打点
    data class RecommendMoreEvent(val type: String): RecommendUbcAction()

    //远场 推荐更多浮层展现 打点
    object RecommendMoreFloatShowEvent: RecommendUbcAction()

    //"远场 关闭推荐更多浮层 打点"
    object RecommendMoreFloatCloseEvent: RecommendUbcAction()

    //"远场 点击推荐更多浮层主播item 打点"
    data class RecommendMoreItemEvent(val page: String,val type: String,val pos: Int, val roomId:String, val nid: String, val value: String,
                                      val liveStatus: Int, val anchorUk:String, val statParams: LiveRecommendStatParams,val grExt: String): RecommendUbcAction()

    //点击全部关注打点
    data class RecommendMoreAllFollowEvent(val type: String,val value:String): RecommendUbcAction()

    //"远场 一级tab滑动打点"
    object RecommendMoreFlingEvent: RecommendUbcAction()

    //“远场推荐面板二级级tab滑动打点”
    data class RecommendMoreFlingLoadMoreEvent(val tabType: String): RecommendUbcAction()

    //搜索页tab打点
    data class RecommendMoreShowTabPagerEvent(val tabType: String,val isBegin:Boolean): RecommendUbcAction()

    //搜索页编辑打点
    data class RecommendMoreEditTextEvent(val type:String,val value: String,val query: String,val sugg: String): RecommendUbcAction()


    /**
     * Carries only a type string and a Boolean result flag. The Show and Click variants below also
     * take the two lists, a position and optional stat params, declared as var properties.
     * Changing any of these fields also changes that event's equals and hashCode.
     */
    data class RecommendSearchResultEvent(val type: String,val resultType: Boolean) : RecommendUbcAction()

    //曝光
    data class RecommendSearchResultEventShow(val resultType: Boolean,var lists: ArrayList<LiveRecommendRoomData>,var resultList: ArrayList<LiveSearchResultInfo>,var position: Int,var statParams: LiveRecommendStatParams?) : RecommendUbcAction()

    //点击
    data class RecommendSearchResultEventClick(val resultType: Boolean,var lists: ArrayList<LiveRecommendRoomData>,var resultList: ArrayList<LiveSearchResultInfo>,var position: Int,var statParams: LiveRecommendStatParams?) : RecommendUbcAction()

}
