/*
 * Defines the param objects a request action can carry to choose a recommend-more load; the
 * middleware matches on their types and reads word, pn, wd or reqParams for its repository calls.
 */
package com.baidu.searchbox.live.frame.recommendmore

import com.baidu.searchbox.live.data.BaseParams
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendMoreReqParams

sealed class LiveRecommendMoreParams : BaseParams() {
    /**
     * fetch more data
     */
    data class FetchRecommendMoreData(val reqParams: LiveRecommendMoreReqParams) : BaseParams()

    object FetchSearchHotWordsParams : BaseParams()

    class fetchSearchResultInfo(val word: String, val pn: String) : BaseParams()

    data class fetchSplitWordInfo(val wd: String) : BaseParams()
}
