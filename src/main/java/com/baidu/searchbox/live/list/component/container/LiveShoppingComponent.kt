/*
 * Builds the shopping container on LiveCommonComponent from a LiveShoppingFactory and a store of
 * 23 middlewares and 2 reducers. initStore creates a LiveStore from the login flag read at call
 * time and an empty map, registers each entry once in the written order, and returns the store.
 * Compared with the media list, it drops the consult-list middleware. It also moves the
 * red-envelope middleware ahead of QaReducer and the investment middleware after the auction
 * middleware.
 */
package com.baidu.searchbox.live.list.component.container

import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.searchbox.live.auction.model.LiveAuctionMiddleware
import com.baidu.searchbox.live.component.paylive.model.LivePaymentMiddleware
import com.baidu.searchbox.live.consult.coupon.model.LiveConsultCouponMiddleware
import com.baidu.searchbox.live.consult.middleware.FansGroupMiddleware
import com.baidu.searchbox.live.coupon.model.LiveCouponMiddleware
import com.baidu.searchbox.live.data.LiveAudioChatMiddleware
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.middleware.ForwardInterceptorMiddleware
import com.baidu.searchbox.live.frame.payment.PaymentMiddleware
import com.baidu.searchbox.live.frame.recommend.RecommendMiddleware
import com.baidu.searchbox.live.frame.report.LiveViolationReportMiddleware
import com.baidu.searchbox.live.frame.vote.LiveVoteListMiddleware
import com.baidu.searchbox.live.gesture.LeftSlidReducer
import com.baidu.searchbox.live.goods.model.LiveGoodsMiddleware
import com.baidu.searchbox.live.investmentreport.model.LiveInvestmentMiddleware
import com.baidu.searchbox.live.payrule.model.LivePayRuleMiddleware
import com.baidu.searchbox.live.qa.QaReducer
import com.baidu.searchbox.live.qa.model.LiveAskAnswerMiddleware
import com.baidu.searchbox.live.rank.model.LiveRankMiddleware
import com.baidu.searchbox.live.redenvelope.model.LiveRedEnvelopeMiddleware
import com.baidu.searchbox.live.roommanager.model.LiveRoomManagerMiddleware
import com.baidu.searchbox.live.shopping.LiveShoppingFactory
import com.baidu.searchbox.live.task.model.LiveTaskMiddleware
import com.baidu.searchbox.live.task.model.LiveTaskReportMiddleware
import com.baidu.searchbox.live.treasurechest.model.LiveTreasureChestMiddleware
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.welfareweek.model.WelfareTaskReportMiddleware
import com.baidu.searchbox.live.yy.model.LiveYYChangeMiddleware

/**
 * This class keeps the inherited createLiveView and overrides only the factory and the store.
 */
class LiveShoppingComponent : LiveCommonComponent() {


    /**
     * Every call constructs a separate LiveShoppingFactory.
     */
    override fun getComponentFactory(): IArchDetailFactory {
        return LiveShoppingFactory()
    }

    override fun initStore(): LiveStore {
        // The login flag is read once, at store creation, and this method does not refresh it.
        val store = LiveStore(LiveState("", AccountManager.isLogin(), mapOf()))
        store.addMiddleware(RecommendMiddleware())
        store.addMiddleware(PaymentMiddleware())
        store.addMiddleware(LiveGoodsMiddleware())
        store.addMiddleware(LiveAskAnswerMiddleware())
        store.addMiddleware(LiveTaskMiddleware())
        store.addMiddleware(LiveTaskReportMiddleware())
        store.addMiddleware(LiveAudioChatMiddleware())
        store.addReducer(LeftSlidReducer())
        store.addMiddleware(LiveVoteListMiddleware())
        store.addMiddleware(LiveRankMiddleware())
        // This is the only list where the red-envelope middleware comes before QaReducer. Every
        // other container registers it last, or close to last.
        store.addMiddleware(LiveRedEnvelopeMiddleware())
        store.addReducer(QaReducer())
        store.addMiddleware(LiveCouponMiddleware())
        store.addMiddleware(LiveConsultCouponMiddleware())
        store.addMiddleware(LiveViolationReportMiddleware())
        store.addMiddleware(WelfareTaskReportMiddleware())
        store.addMiddleware(LiveTreasureChestMiddleware())
        // Built around the manager returned by getManager() from the base class, this is the only
        // entry that takes a constructor argument.
        store.addMiddleware(ForwardInterceptorMiddleware(getManager()))
        store.addMiddleware(LiveAuctionMiddleware())
        // The investment middleware is registered here after the auction middleware. The date and
        // media lists add it right after goods instead.
        store.addMiddleware(LiveInvestmentMiddleware())
        store.addMiddleware(LiveYYChangeMiddleware())
        store.addMiddleware(LiveRoomManagerMiddleware())
        store.addMiddleware(LivePaymentMiddleware())
        store.addMiddleware(LivePayRuleMiddleware())
        // As in the media container, FansGroupMiddleware is the final middleware registered.
        store.addMiddleware(FansGroupMiddleware())
        // Each call returns a brand-new store with new middleware and reducer instances.
        return store
    }
}
