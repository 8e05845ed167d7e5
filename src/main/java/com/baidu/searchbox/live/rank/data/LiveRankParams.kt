/*
 * Groups the request parameters for rank-list fetches. Each nested data class extends BaseParams
 * directly and carries a room id, with uid added for online ranks and type, scope and uk for the
 * general rank list.
 */
package com.baidu.searchbox.live.rank.data

import com.baidu.searchbox.live.data.BaseParams

sealed class LiveRankParams: BaseParams(){

    data class FetchShopRankListInfoParams(
        val room_id: String
    ) : BaseParams()

    data class FetchConsultRankListInfoParams(
        val room_id: String
    ) : BaseParams()

    data class FetchOnlineRankListInfoParams(
        val room_id: String,
        val uid: String
    ) : BaseParams()

    data class FetchRankListInfoParams(
        val type: Int,
        val scope: String,
        val room_id: String,
        val uk: String
    ) : BaseParams()
}
