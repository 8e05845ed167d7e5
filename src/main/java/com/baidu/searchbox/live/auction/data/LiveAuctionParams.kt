/*
 * Parameter holders for auction price raises, auction scheme requests and flash-goods fetches,
 * plus integer codes for auction states and end reasons.
 */
package com.baidu.searchbox.live.auction.data

import com.baidu.searchbox.live.data.BaseParams

sealed class LiveAuctionParams : BaseParams() {

    /**
     * These nested data classes extend BaseParams, not LiveAuctionParams, so a when over this
     * sealed class never matches them.
     */
    data class AuctionIncreasePriceParams(
        val source: String,
        val roomId: String,
        val goodId: String,
        val money: Long,
        val nickName: String,
        val icon: String,
        val ext: String
    ) : BaseParams()

    data class AuctionSchemeParams(
        val source: String,
        val roomId: String,
        val goodId: String,
        val tag: String,
        val ext: String
    ) : BaseParams()

    data class FetchFlashGoodsParams(
        val source: String,
        val roomId: String,
        val nickName: String,
        val icon: String
    ) : BaseParams()

    companion object {
        const val AUCTION_START = 1
        const val AUCTION_STOP = 2
        const val AUCTION_TIME_OUT = 3
        const val AUCTION_CANCEL = 4
        const val AUCTION_STARTING = 5
        const val AUCTION_ENDING = 6

        /**
         * End codes reuse values 1 and 2 from the state codes, so an int must be read with its
         * group known.
         */
        const val AUCTION_END_STATUS_HIGH = 1
        const val AUCTION_END_STATUS_TIME_OVER = 2
    }
}
