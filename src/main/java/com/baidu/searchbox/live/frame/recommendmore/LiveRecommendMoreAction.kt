/*
 * Results and toggles for the recommend-more panel: split-word and search results, recommendation
 * data, hot-word lists, their error signals and panel visibility.
 */
package com.baidu.searchbox.live.frame.recommendmore

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.data.bean.SearchResultBean
import com.baidu.searchbox.live.data.bean.SplitWordBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendMoreData
import com.baidu.searchbox.live.view.recommendmore.model.LiveSearchHotWordListData

sealed class LiveRecommendMoreAction : LiveAction() {
    /**
     * Each nested type extends LiveAction and implements State directly, so none is a subtype of
     * LiveRecommendMoreAction.
     */
    data class fetchSplitResultSuccess(val splitInfoData: SplitWordBean) : LiveAction(),State
    data class fetchSearchResultSuccess(val searchResultInfoData : SearchResultBean) : LiveAction(),
        State
    data class RecommendMoreResultSuccess(val recommendMoreData: LiveRecommendMoreData) : LiveAction(), State

    object RecommendMoreRoomListResultError : LiveAction(), State

    /**
     * The hot-word payload may be null, so consumers must handle a success that carries no data.
     */
    data class SearchHotWordsResultSuccess(val recommendMoreListData: LiveSearchHotWordListData?) : LiveAction(),
        State

    object SearchHotWordsResultError : LiveAction(), State

    data class ShowRecommendMoreView(val isShow: Boolean) : LiveAction(), State
}
