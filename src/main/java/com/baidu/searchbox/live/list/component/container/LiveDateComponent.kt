/*
 * Builds the date live-room container on LiveCommonComponent, supplying its own content view, a
 * LiveDateFactory and a LiveStore. initStore creates the store from the login flag read at call
 * time and an empty map. It then adds 25 middlewares and 2 reducers in the written order and
 * returns the store. Because the class is open, a subclass can override any of these three methods
 * to replace the view, the factory or the store.
 */
package com.baidu.searchbox.live.list.component.container

import android.view.View
import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.searchbox.live.auction.model.LiveAuctionMiddleware
import com.baidu.searchbox.live.component.paylive.model.LivePaymentMiddleware
import com.baidu.searchbox.live.consult.coupon.model.LiveConsultCouponMiddleware
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListMiddleware
import com.baidu.searchbox.live.coupon.model.LiveCouponMiddleware
import com.baidu.searchbox.live.data.LiveAudioChatMiddleware
import com.baidu.searchbox.live.date.DateChatMiddleWare
import com.baidu.searchbox.live.date.DateMiddleware
import com.baidu.searchbox.live.date.LiveDateFactory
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
import com.baidu.searchbox.live.task.model.LiveTaskMiddleware
import com.baidu.searchbox.live.task.model.LiveTaskReportMiddleware
import com.baidu.searchbox.live.treasurechest.model.LiveTreasureChestMiddleware
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.welfareweek.model.WelfareTaskReportMiddleware
import com.baidu.searchbox.live.yy.model.LiveYYChangeMiddleware

/**
 * 约会 kotlin
 */
open class LiveDateComponent : LiveCommonComponent() {
    /**
     * Instead of the inherited view, the content view is whatever liveManager from the base class
     * creates, and that view is returned unchanged.
     */
    override fun createLiveView(): View {
        return liveManager.createContentView()
    }

    /**
     * Each call returns a new LiveDateFactory, so no factory instance is reused between calls.
     */
    override fun getComponentFactory(): IArchDetailFactory {
        return LiveDateFactory()
    }

    override fun initStore(): LiveStore {
        // Login status is captured once, when the store is built. Nothing in this method updates
        // it if the account state changes later.
        val store = LiveStore(LiveState("", AccountManager.isLogin(), mapOf()))
        store.addMiddleware(RecommendMiddleware())
        store.addMiddleware(LiveConsultListMiddleware())
        store.addMiddleware(PaymentMiddleware())
        store.addMiddleware(LiveGoodsMiddleware())
        // The investment middleware is absent from the consult container. Here it is registered
        // right after the goods middleware.
        store.addMiddleware(LiveInvestmentMiddleware())
        store.addMiddleware(LiveAskAnswerMiddleware())
        store.addMiddleware(LiveTaskMiddleware())
        store.addMiddleware(LiveTaskReportMiddleware())
        store.addMiddleware(LiveAudioChatMiddleware())
        // LeftSlidReducer, and QaReducer below it, are handed over through addReducer rather than
        // addMiddleware, even though they sit among the middleware calls.
        store.addReducer(LeftSlidReducer())
        store.addMiddleware(LiveVoteListMiddleware())
        store.addMiddleware(LiveRankMiddleware())
        store.addReducer(QaReducer())
        store.addMiddleware(LiveCouponMiddleware())
        store.addMiddleware(LiveConsultCouponMiddleware())
        store.addMiddleware(LiveViolationReportMiddleware())
        store.addMiddleware(WelfareTaskReportMiddleware())
        store.addMiddleware(LiveTreasureChestMiddleware())
        // This middleware is built around the manager that getManager() returns from the base
        // class. It is the only entry here that takes a constructor argument.
        store.addMiddleware(ForwardInterceptorMiddleware(getManager()))
        // The auction middleware appears in the date, media and shopping lists but not in the
        // consult or new-media ones.
        store.addMiddleware(LiveAuctionMiddleware())
        store.addMiddleware(LiveYYChangeMiddleware())
        store.addMiddleware(LiveRoomManagerMiddleware())
        store.addMiddleware(LivePaymentMiddleware())
        store.addMiddleware(LivePayRuleMiddleware())
        store.addMiddleware(LiveRedEnvelopeMiddleware())
        // DateMiddleware and DateChatMiddleWare are registered only by this container. They are
        // added last, after every middleware the date list shares with the media list.
        store.addMiddleware(DateMiddleware())
        store.addMiddleware(DateChatMiddleWare())
        // A fresh store with fresh middleware and reducer instances comes back on every call.
        return store
    }
}
