/*
 * Declares the goods messages passed through the live framework: results of goods list, auction,
 * introduce-section, explain, buy-scheme and unpaid-order requests, pendant show, hide and clear
 * commands, and a web-page open request. Most types extend LiveAction and also implement State, so
 * one value can act as both an action and a state. Most request outcomes come in pairs: a success
 * class that carries its payload and an error object with no data.
 */
package com.baidu.searchbox.live.goods

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.goods.data.GoodsListModel
import com.baidu.searchbox.live.goods.data.LiveGoodsEnterBean
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.goods.data.LiveUnpaidOrderModel
import com.baidu.searchbox.live.goods.gpendant.LiveGoodsChildPendant

/**
 * The private constructor means only types nested here can extend GoodsAction. Only ShowGoodsPop
 * does; the rest subclass LiveAction directly, so a check for GoodsAction matches ShowGoodsPop
 * alone.
 */
abstract class GoodsAction private constructor() : LiveAction() {

    data class HistoryGoodsMsgResult(val goodsPopModel: LiveGoodsPopModel) : LiveAction(), State

    /**
     * Because source has a default, callers may build this result from the list model alone.
     */
    data class GoodsListResultSuccess(val goodsListModel: GoodsListModel,
                                      val source: String = ""
    ) : LiveAction(), State

    object GoodsListResultError : LiveAction(), State

    data class GoodsAuctionListResultSuccess(val goodsListModel: GoodsListModel) : LiveAction(), State

    object GoodsAuctionListResultError : LiveAction(), State

    data class GoodsIntroduceSectionResultSuccess(val goodsListModel: GoodsListModel) : LiveAction(), State

    object GoodsIntroduceSectionResultError : LiveAction(), State

    /**
     * This is a distinct type from GoodsIntroduceSectionResultSuccess, so a handler matching one
     * never receives the other, even with an equal model.
     */
    data class GoodsIntroduceSectionResultSuccess2(val goodsListModel: GoodsListModel) : LiveAction(), State

    object GoodsIntroduceSectionResultError2 : LiveAction(), State

    /**
     * This type carries no data and, unlike its siblings, does not implement State.
     */
    object ShowGoodsPop : GoodsAction()

    data class MarkGoodsPopShow(val isShow: Boolean) : LiveAction(), State

    data class AskExplainResultSucess(val position: Int) : LiveAction(), State

    object AskExplainResultError : LiveAction(), State

    data class FetchBuySchemeSuccess(val goBug: String?) : LiveAction(), State

    object FetchBuySchemeResultError : LiveAction(), State

    data class RefreshListInLocal(val goods: GoodsListModel?) : LiveAction(), State

    data class FetchGoodsEnterInfo(val goodsBean: LiveGoodsEnterBean?) : LiveAction(), State

    data class ShowRightGoodsPendant(val pendant: LiveGoodsChildPendant?) : LiveAction(), State

    data class HideRightGoodsPendant(val pendant: LiveGoodsChildPendant?) : LiveAction(), State

    data class ClearAllRightGoodsPendant(val pendant: LiveGoodsChildPendant?) : LiveAction(), State

    data class FetchUnpaidOrderSuccess(val order: LiveUnpaidOrderModel?) : LiveAction(), State

    /**
     * Unlike the other failure types, this one carries a nullable message instead of being a bare
     * object.
     */
    data class FetchUnpaidOrderFailure(val errMsg: String?) : LiveAction(), State

    object RequestUnpaidOrder : LiveAction(), State

    data class NotifyUnpaidOrderState(val status: Int) : LiveAction(), State

    object NotifyPendantDataChange : LiveAction(), State

    /** 打开h5页面 */
    data class CommonWebAction(val title: String?,
                               val screen: Int,
                               val scheme: String,
                               val enableUpRound: Boolean,
                               val enableLeftRound: Boolean = false,
                               val canHandleBack: Boolean) : LiveAction()

    data class ResGoodsEnterSuccess(val goodsBean: LiveGoodsEnterBean?) : LiveAction(), State

    data class GoodsJumpAction(val url: String, val jumpTpye: Int) : LiveAction(), State

    object ResetLabelView : LiveAction(), State
}
