/*
 * Declares the messages passed for flash-sale and auction flows: success cases carry their loaded
 * model, error cases carry a source string or nothing, and flag cases hold a popup or visibility
 * boolean. Each nested class extends LiveAction directly; all but two also implement State.
 */
package com.baidu.searchbox.live.auction

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.auction.model.LiveAuctionIncreaseModel
import com.baidu.searchbox.live.auction.model.LiveFlashGoodsPopModel
import com.baidu.searchbox.live.auction.model.LiveGoodListModel
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate

sealed class LiveAuctionAction : LiveAction() {

    data class LiveFlashGoodsResultSuccess(val flashGoodsModel: LiveFlashGoodsPopModel) : LiveAction(), State

    /**
     * Only this error keeps a source string; the other error cases are payload-free objects, so
     * each is a single shared instance.
     */
    data class LiveFlashGoodsResultError(val source: String) : LiveAction(), State

    /**
     * Holds the same model type as the flash-goods success, so handlers tell the two apart by
     * class, not by payload.
     */
    data class LiveAuctionResultSuccess(val auctionModel: LiveFlashGoodsPopModel) : LiveAction(), State

    data class LiveAuctionOutSuccess(val modelLive: LiveAuctionIncreaseModel) : LiveAction(), State

    data class LiveAuctionPopStatus(val isShow: Boolean) : LiveAction(), State

    object LiveAuctionOutError : LiveAction(), State

    data class LiveAuctionSchemeSuccess(val modelLive: LiveGoodListModel) : LiveAction(), State

    object LiveAuctionSchemeError : LiveAction(), State

    data class ShowAuctionLargePop(val item: LiveShoppingItemDate) : LiveAction()

    data class IntroductionDisappear(val isShow: Boolean) : LiveAction()

    data class LiveFlashSchemeSuccess(val modelLive: LiveGoodListModel) : LiveAction(), State

    data class LiveAuctionPopView(val dismiss: Boolean) : LiveAction(), State

    object LiveFlashSchemeError : LiveAction(), State
}
