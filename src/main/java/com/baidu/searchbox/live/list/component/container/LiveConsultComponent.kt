/*
 * Sets up the consult live-room container by giving the shared LiveCommonComponent base a
 * LiveConsultFactory and a newly built store. initStore creates a LiveStore from the current login
 * flag and an empty map. It then registers 24 middlewares and 2 reducers in the written order and
 * returns the store. The only outside inputs are AccountManager.isLogin() and the manager from
 * getManager(), and both are read while that method runs.
 */
package com.baidu.searchbox.live.list.component.container

import com.baidu.live.arch.api.IArchDetailFactory
import com.baidu.searchbox.live.collegeentranceexamination.model.CollegeEntranceExaminationMiddleware
import com.baidu.searchbox.live.component.paylive.model.LivePaymentMiddleware
import com.baidu.searchbox.live.consult.LiveConsultFactory
import com.baidu.searchbox.live.consult.coupon.model.LiveConsultCouponMiddleware
import com.baidu.searchbox.live.consult.middleware.FansGroupMiddleware
import com.baidu.searchbox.live.consult.middleware.LiveConsultOneToOneRecommendMiddleware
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
 * Unlike the date and media containers, this class keeps the inherited createLiveView. Its store
 * is the only one of these containers that adds the college-entrance-exam and one-to-one recommend
 * middlewares, and it leaves out the investment and auction middlewares.
 */
class LiveConsultComponent : LiveCommonComponent() {

    /**
     * A new factory object is built on every call, so repeated calls share no factory instance.
     */
    override fun getComponentFactory(): IArchDetailFactory {
        return LiveConsultFactory()
    }

    override fun initStore(): LiveStore {
        // Login status is read once, at the moment the store is built. This method does not
        // refresh the starting state if the user logs in or out afterwards.
        val store = LiveStore(LiveState("", AccountManager.isLogin(), mapOf()))
        store.addMiddleware(RecommendMiddleware())
        store.addMiddleware(LiveConsultListMiddleware())
        store.addMiddleware(PaymentMiddleware())
        store.addMiddleware(LiveGoodsMiddleware())
        store.addMiddleware(LiveAskAnswerMiddleware())
        store.addMiddleware(LiveTaskMiddleware())
        store.addMiddleware(LiveTaskReportMiddleware())
        store.addMiddleware(LiveAudioChatMiddleware())
        // Reducers are mixed in among the middlewares but go through addReducer instead of
        // addMiddleware. Here that is LeftSlidReducer, and QaReducer a few lines below.
        store.addReducer(LeftSlidReducer())
        store.addMiddleware(LiveVoteListMiddleware())
        store.addMiddleware(LiveRankMiddleware())
        store.addReducer(QaReducer())
        store.addMiddleware(LiveCouponMiddleware())
        store.addMiddleware(LiveConsultCouponMiddleware())
        store.addMiddleware(LiveViolationReportMiddleware())
        store.addMiddleware(WelfareTaskReportMiddleware())
        store.addMiddleware(LiveTreasureChestMiddleware())
        // This is the only middleware built with an argument. It gets the manager returned by
        // getManager() from the base class, which ties it to this component's manager.
        store.addMiddleware(ForwardInterceptorMiddleware(getManager()))
        store.addMiddleware(LiveYYChangeMiddleware())
        store.addMiddleware(FansGroupMiddleware())
        store.addMiddleware(LiveRoomManagerMiddleware())
        store.addMiddleware(CollegeEntranceExaminationMiddleware())
        store.addMiddleware(LivePaymentMiddleware())
        store.addMiddleware(LiveConsultOneToOneRecommendMiddleware())
        store.addMiddleware(LivePayRuleMiddleware())
        // The red-envelope middleware is the last of the 24 middlewares registered for this
        // container.
        store.addMiddleware(LiveRedEnvelopeMiddleware())
        // Each call returns a brand-new store holding new middleware and reducer instances, so two
        // calls give two stores that are independent of each other.
        return store
    }
}
