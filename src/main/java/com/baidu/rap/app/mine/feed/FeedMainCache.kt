package com.baidu.rap.app.mine.feed

import com.baidu.rap.app.repository.model.FeedMainModel

/**
 * Process-wide holder for the feed models and the feed request path, plus the key names used with
 * them.
 */
object FeedMainCache {
    /** The works tab's loaded pages (user/rapvideolist), read by the video play landing. */
    var worksModel: FeedMainModel? = null
    /** The third tab's loaded pages (user/megnetvideolist). */
    var draftModel: FeedMainModel? = null
    const val URL_USER_RAPVIDEOLIST: String = "user/rapvideolist"
    const val URL_USER_MEGNETVIDEOLIST: String = "user/megnetvideolist"
    const val URL_RECOMMEND_MAIN_FEED: String = "recommend/mainfeed"
    const val URL_TOPIC_DYNAMICDETAIL: String = "topic/dynamicdetail"
    const val URL_TOPIC_DETAIL: String = "topic/detail"
    const val NID: String = "nid"
    const val VERTICAL_HAS_MORE: String = "vertical_has_more"
    const val URL: String = "url"
    const val POSITION: String = "position"
    const val POST_DATA: String = "postData"
    /**
     * Starts on the rap video list. Only setPage can change it, because the setter is
     * private.
     */
    var feedUrl: String = URL_USER_RAPVIDEOLIST
        private set

    fun getCacheKey(): String = feedUrl

    fun getUserCache(): FeedMainModel? = worksModel

    fun getDefaultCache(): FeedMainModel? = draftModel

    fun setCurrentPage(selectType: Int) = setPage(selectType)

    // 0 selects the rap video list, 2 the magnet video list; other values keep the current url
    fun setPage(selectType: Int) {
        when (selectType) {
            0 -> feedUrl = URL_USER_RAPVIDEOLIST
            2 -> feedUrl = URL_USER_MEGNETVIDEOLIST
        }
    }
}
