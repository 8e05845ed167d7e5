/*
 * Builds the media live-room container on LiveCommonComponent by overriding the content view and
 * the store, while keeping whatever component factory the base class supplies. initStore creates a
 * LiveStore from the login flag read at call time and an empty map, adds 24 middlewares and 2
 * reducers in the written order, and returns the store. Up to the red-envelope middleware, the
 * list matches the date container's entry for entry. It then ends with FansGroupMiddleware instead
 * of the two date middlewares.
 */
package com.baidu.searchbox.live.list.component.container

import android.view.View
import com.baidu.searchbox.live.auction.model.LiveAuctionMiddleware
import com.baidu.searchbox.live.component.paylive.model.LivePaymentMiddleware
import com.baidu.searchbox.live.consult.coupon.model.LiveConsultCouponMiddleware
import com.baidu.searchbox.live.consult.middleware.FansGroupMiddleware
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListMiddleware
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
import com.baidu.searchbox.live.task.model.LiveTaskMiddleware
import com.baidu.searchbox.live.task.model.LiveTaskReportMiddleware
import com.baidu.searchbox.live.treasurechest.model.LiveTreasureChestMiddleware
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.welfareweek.model.WelfareTaskReportMiddleware
import com.baidu.searchbox.live.yy.model.LiveYYChangeMiddleware

/**
 * This class is open, so subclasses may replace the view or the store. Since getComponentFactory
 * is not overridden here, the factory comes from LiveCommonComponent.
 */
open class LiveMediaComponent : LiveCommonComponent() {

    /**
     * View creation is delegated to liveManager from the base class, and its result is returned as
     * the container's content view.
     */
    override fun createLiveView(): View {
        return liveManager.createContentView()
    }
    override fun initStore(): LiveStore {
        // The login flag is a snapshot taken when initStore runs. This method does not refresh it
        // later.
        val store = LiveStore(LiveState("", AccountManager.isLogin(), mapOf()))
        store.addMiddleware(RecommendMiddleware())
        store.addMiddleware(LiveConsultListMiddleware())
        store.addMiddleware(PaymentMiddleware())
        store.addMiddleware(LiveGoodsMiddleware())
        store.addMiddleware(LiveInvestmentMiddleware())
        store.addMiddleware(LiveAskAnswerMiddleware())
        store.addMiddleware(LiveTaskMiddleware())
        store.addMiddleware(LiveTaskReportMiddleware())
        store.addMiddleware(LiveAudioChatMiddleware())
        // LeftSlidReducer, and QaReducer further down, go through addReducer. The rest of the
        // entries are middlewares.
        store.addReducer(LeftSlidReducer())
        store.addMiddleware(LiveVoteListMiddleware())
        store.addMiddleware(LiveRankMiddleware())
        store.addReducer(QaReducer())
        store.addMiddleware(LiveCouponMiddleware())
        store.addMiddleware(LiveConsultCouponMiddleware())
        store.addMiddleware(LiveViolationReportMiddleware())
        store.addMiddleware(WelfareTaskReportMiddleware())
        store.addMiddleware(LiveTreasureChestMiddleware())
        // This middleware takes the manager that getManager() returns. It is the only constructor
        // call in the list with an argument.
        store.addMiddleware(ForwardInterceptorMiddleware(getManager()))
        store.addMiddleware(LiveAuctionMiddleware())
        store.addMiddleware(LiveYYChangeMiddleware())
        store.addMiddleware(LiveRoomManagerMiddleware())
        store.addMiddleware(LivePaymentMiddleware())
        store.addMiddleware(LivePayRuleMiddleware())
        store.addMiddleware(LiveRedEnvelopeMiddleware())
        // FansGroupMiddleware is registered last, after the red-envelope middleware. The consult
        // container adds it in the middle of its list instead.
        store.addMiddleware(FansGroupMiddleware())
        // Each call builds and returns a separate store, so no middleware or reducer instance is
        // shared between stores.
        return store
    }
}
