/*
 * Builds the new-media container on LiveCommonComponent from a LiveNewMediaFactory and the
 * shortest store list among these containers. initStore creates a LiveStore from the login flag
 * read at call time and an empty map, adds 17 middlewares and 2 reducers in the written order, and
 * returns the store.
 */
package com.baidu.searchbox.live.list.component.container

import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.searchbox.live.component.paylive.model.LivePaymentMiddleware
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.middleware.ForwardInterceptorMiddleware
import com.baidu.searchbox.live.frame.payment.PaymentMiddleware
import com.baidu.searchbox.live.frame.recommend.RecommendMiddleware
import com.baidu.searchbox.live.frame.report.LiveViolationReportMiddleware
import com.baidu.searchbox.live.frame.vote.LiveVoteListMiddleware
import com.baidu.searchbox.live.gesture.LeftSlidReducer
import com.baidu.searchbox.live.goods.model.LiveGoodsMiddleware
import com.baidu.searchbox.live.newmedia.LiveNewMediaFactory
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

class LiveNewMediaComponent : LiveCommonComponent() {

    /**
     * A new LiveNewMediaFactory is created on every call.
     */
    override fun getComponentFactory(): IArchDetailFactory {
        return LiveNewMediaFactory()
    }

    override fun initStore(): LiveStore {
        // Login status is captured once, when the store is created. This method does not update it
        // afterwards.
        val store = LiveStore(LiveState("", AccountManager.isLogin(), mapOf()))
        store.addMiddleware(RecommendMiddleware())
        store.addMiddleware(PaymentMiddleware())
        // Only this container registers the ask-answer middleware before the goods middleware. The
        // consult, date, media and shopping lists all put goods first.
        store.addMiddleware(LiveAskAnswerMiddleware())
        store.addMiddleware(LiveGoodsMiddleware())
        store.addMiddleware(LiveTaskMiddleware())
        store.addMiddleware(LiveTaskReportMiddleware())
        // This store registers no consult-list, audio-chat, coupon, consult-coupon, investment or
        // auction middleware, so it holds no instance of those classes.
        store.addReducer(LeftSlidReducer())
        store.addMiddleware(LiveVoteListMiddleware())
        store.addMiddleware(LiveRankMiddleware())
        store.addReducer(QaReducer())
        store.addMiddleware(LiveViolationReportMiddleware())
        store.addMiddleware(WelfareTaskReportMiddleware())
        store.addMiddleware(LiveTreasureChestMiddleware())
        // This middleware takes the manager returned by getManager() from the base class, and it
        // is the only entry built with an argument.
        store.addMiddleware(ForwardInterceptorMiddleware(getManager()))
        store.addMiddleware(LiveYYChangeMiddleware())
        store.addMiddleware(LiveRoomManagerMiddleware())
        store.addMiddleware(LivePaymentMiddleware())
        store.addMiddleware(LivePayRuleMiddleware())
        store.addMiddleware(LiveRedEnvelopeMiddleware())
        // Each call returns a new store whose 17 middlewares and 2 reducers are freshly created.
        return store
    }
}
