package com.baidu.searchbox.live.view.recommendmore.model

/**
 * The recommend-more request: the fields the repository's fetchRecommendMoreData takes, in its order.
 */
data class LiveRecommendMoreReqParams(
    var loadAll: Boolean = false,
    var resource: String? = null,
    var sessionId: String? = null,
    var refreshType: Int = 0,
    var refreshIndex: Int = 0,
    var tab: String? = null,
    var channelId: String? = null,
    var uploadIds: String? = null
) {
    val isLoadAll: Boolean
        get() = loadAll
}
