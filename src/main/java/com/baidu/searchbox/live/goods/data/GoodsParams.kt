/*
 * Holds the parameter objects for goods requests in a live room. Each nested data class extends
 * BaseParams directly and carries the ids and ext string one request needs.
 */
package com.baidu.searchbox.live.goods.data

import com.baidu.searchbox.live.data.BaseParams

@Suppress("SpellCheckingInspection")
sealed class GoodsParams : BaseParams() {
    data class FetchHistoryPopMsg(
        val id: String,
        val ext: String
    ) : BaseParams()

    /**
     * goodsId, source and nid default to empty, so callers may pass only id and ext.
     */
    data class FetchGoodsListInfo(
        val id: String,
        val ext: String,
        val goodsId: String = "",
        val source: String = "",
        val nid: String = ""
    ) : BaseParams()

    data class FetchGoodsAuctionListInfo(
        val id: String,
        val ext: String
    ) : BaseParams()

    /**
     * id is nullable here and in the variant below, unlike the other list fetches.
     */
    data class FetchGoodsIntroduceSectionInfo(
        val id: String?,
        val ext: String
    ) : BaseParams()

    data class FetchGoodsIntroduceSectionInfo2(
        val id: String?,
        val ext: String
    ) : BaseParams()

    data class AskExplainGoods(
        val room_id: String,
        val gid: String,
        val position: Int
    ) : BaseParams()

    /**
     * All three ids are nullable, so a caller may send this with any of them missing.
     */
    data class FetchGoodGoBugScheme(
        val room_id: String?,
        val gid: String?,
        val goodId: String?
    ) : BaseParams()

    data class FetchGoodEnterInfo(
        val room_id: String,
        val ext: String
    ) : BaseParams()

    data class FetchUnpaidOrder(
        val room_id: String
    ) : BaseParams()
}
