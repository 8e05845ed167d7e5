/*
 * Defines a closed set of action values, each a subtype of LiveAction, that name a display, click
 * or other event in a live room along with the data that event carries. Events with no payload are
 * singleton objects, so a receiver matches them by identity. Events with a payload are data
 * classes, so two instances with equal constructor properties compare equal, share a hash code and
 * print their fields. Because the class is sealed, a when expression over it with no else branch
 * must list every subtype, so adding one here forces such expressions to handle it. The file holds
 * only types and imposes no shared state or call order.
 */
package com.baidu.searchbox.live.ubc

import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveNoticeInfo
import com.baidu.searchbox.live.domain.LiveVoteItemInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate
import com.baidu.searchbox.live.qa.data.LiveAskAnswerItemInfo
import com.baidu.searchbox.live.rank.data.LiveRankItemInfo
import com.baidu.searchbox.live.rank.data.LiveShopRankItemInfo
import com.baidu.searchbox.live.shopping.guochao.model.GuoChaoSimpleGoodData
import com.baidu.searchbox.live.treasurechest.data.LiveTreasureChestStatus

/**
 * Subtypes are all nested here, and each reaches LiveAction through this class's no-argument
 * constructor call.
 */
sealed class LiveUbcExtAction : LiveAction() {

    /**
     * Objects such as this carry no fields, so every send of the event is the same instance.
     */
    object ClickChat: LiveUbcExtAction()



    /**
     * Data class equality compares all three strings, so two task clicks differing only in value
     * are distinct actions.
     */
    data class LiveTaskClick(val type: String, val page: String, val value: String): LiveUbcExtAction()

    object ClickShare : LiveUbcExtAction()

    object ClickFeedTabTip : LiveUbcExtAction()

    object ShowFeedTabDialog : LiveUbcExtAction()

    object ClickFeedTabDialogAdd : LiveUbcExtAction()

    object ClickFeedTabDialogCancel : LiveUbcExtAction()


    /**
     * PaymentPreview and PaymentBuyLayer have the same field shape; data class equals also checks
     * the class, so equal strings in different subtypes still compare unequal, and a handler must
     * tell them apart by type.
     */
    data class PaymentPreview(val type: String,
                              val value: String): LiveUbcExtAction()

    data class PaymentBuyLayer(val type: String,
                              val value: String): LiveUbcExtAction()

    /**
     * Unlike the two payment actions above, this one also carries an id string ahead of type and
     * value.
     */
    data class PaymentPanel(val id: String,
                            val type: String,
                            val value: String): LiveUbcExtAction()

    object ShowGoodsCart : LiveUbcExtAction()

    object ClickGoodsCart : LiveUbcExtAction()

    /**
     * popModel is a var that takes part in equals and hashCode, so reassigning it after the action
     * is stored in a hash-based collection leaves it under a stale hash.
     */
    data class ShowGoodsPop(var popModel: LiveGoodsPopModel) : LiveUbcExtAction()

    data class ClickGoodsPop(var popModel: LiveGoodsPopModel) : LiveUbcExtAction()

    data class CloseGoodsPop(var popModel: LiveGoodsPopModel) : LiveUbcExtAction()

    object ShowGoodsWindow : LiveUbcExtAction()

    object DismissGoodsWindow : LiveUbcExtAction()

    data class ShowGoodsWindowItem(var item: LiveShoppingItemDate) : LiveUbcExtAction()

    data class ClickGoodsWindowItem(var item: LiveShoppingItemDate) : LiveUbcExtAction()

    /**
     * value is fixed but item is a var, so copy and reassignment can change the vote item while
     * value stays the same.
     */
    data class ClickVoteItem(
            val value : String,
            var item: LiveVoteItemInfo
    ) : LiveUbcExtAction()

    data class VoteEntrance(val value: String) : LiveUbcExtAction()

    object ShowAskAnswerWindow: LiveUbcExtAction()

    object ClickAskButton: LiveUbcExtAction()

    data class ShowAskAnswerItem(val item: LiveAskAnswerItemInfo): LiveUbcExtAction()

    data class ClickAskAnswerItemPraise(val item: LiveAskAnswerItemInfo): LiveUbcExtAction()

    object ClickAnsweredSet: LiveUbcExtAction()

    object ShowAnchorRankEntrance: LiveUbcExtAction()

    object ClickAnchorRankEntrance: LiveUbcExtAction()

    /**
     * rankType is passed through as a raw Int; nothing here limits its range.
     */
    data class ShowAnchorRankWindow(val rankType: Int): LiveUbcExtAction()

    /**
     * itemInfo is nullable, so a window click can be sent with no particular rank item, and any
     * reader must handle null.
     */
    data class ClickAnchorRankWindow(val rankType: Int,
                                     val itemInfo: LiveRankItemInfo?,
                                     val value: String): LiveUbcExtAction()

    data class ShowUserRankWindow(val rankType: Int): LiveUbcExtAction()

    data class ClickUserRankWindow(val itemInfo: LiveRankItemInfo?,
                                   val value: String): LiveUbcExtAction()

    data class ShowOnlineRankWindow(val rankType: Int): LiveUbcExtAction()

    data class ClickOnlineRankWindow(val value: String): LiveUbcExtAction()

    object ShowTreasureChestPop: LiveUbcExtAction()

    object ClickTreasureChestPop: LiveUbcExtAction()

    object CloseTreasureChestPop: LiveUbcExtAction()

    object ShowBearPawExchangeGiftGuide: LiveUbcExtAction()

    object ClickBearPawExchangeGiftGuide: LiveUbcExtAction()

    object ShowTreasureChestPendant: LiveUbcExtAction()

    /**
     * Unlike the nullable payloads nearby, the chest status here is required, so the pendant click
     * cannot be built without one.
     */
    data class ClickTreasureChestPendant(val type: String,
                                         val chestStatus: LiveTreasureChestStatus): LiveUbcExtAction()

    /**
     * The show and click section actions have the same three fields, and the card bean may be null
     * in both.
     */
    data class ShowAskAnswerSection(val status: Int,
                                    val value: String,
                                    val cardInfoBean: LiveQaCardInfoBean?): LiveUbcExtAction()

    data class ClickAskAnswerSection(val status: Int,
                                     val value: String,
                                     val cardInfoBean: LiveQaCardInfoBean?): LiveUbcExtAction()

    object ShowShoppingRankEntrance: LiveUbcExtAction()

    object ClickShoppingRankEntrance: LiveUbcExtAction()

    data class ShowShoppingRankWindow(val rankType: Int): LiveUbcExtAction()

    data class ClickShoppingRankWindow(val rankType: Int,
                                       val itemInfo: LiveShopRankItemInfo?,
                                       val value: String): LiveUbcExtAction()

    object ShowOrderEntrance: LiveUbcExtAction()

    object ClickOrderEntrance: LiveUbcExtAction()

    data class ShowGoodsWindowAskExplainItem(var item: LiveShoppingItemDate) : LiveUbcExtAction()

    data class ClickGoodsWindowAskExplainItem(var item: LiveShoppingItemDate) : LiveUbcExtAction()


    /**
     * value and count are vals but popModel is a var; copy(count = 2) makes a new action that
     * still refers to the same popModel object.
     */
    data class ShowGoodsPopNew(
            val value: String,
            val count: Int,
            var popModel: LiveGoodsPopModel) : LiveUbcExtAction()

    data class ClickGoodsPopNew(
            val value: String,
            val count: Int,
            var popModel: LiveGoodsPopModel) : LiveUbcExtAction()

    data class ShowBBarConsultItem(
            val value: String) : LiveUbcExtAction()

    data class ClickBBarConsultItem(
            val value: String) : LiveUbcExtAction()

    data class ShowConsultRankWindow(
            val value: String) : LiveUbcExtAction()

    data class ClickConsultRankWindow(
            val value: String) : LiveUbcExtAction()

    /**
     * The four consult card actions from here each carry a single type string and differ only by
     * subtype.
     */
    data class ConsultCardFold(
        val type: String
    ) : LiveUbcExtAction()
    data class ConsultThemeCard(
        val type: String
    ) : LiveUbcExtAction()
    data class ConsultIntroduceCard(
        val type: String
    ) : LiveUbcExtAction()
    data class ConsultReturn(
            val type: String
    ) : LiveUbcExtAction()

    data class ConsultBeginAnswerDialog(
            val type: String
    ) : LiveUbcExtAction()

    /**
     * Unlike the consult actions above, this one adds a value string and an Int status.
     */
    data class ConsultReplayDialog(
            val type: String,
            val value: String,
            val status: Int
    ) : LiveUbcExtAction()

    data class ConsultFailTip(
            val type: String,
            val value: String
    ) : LiveUbcExtAction()

    data class ShowNoticeContent(
            val liveNoticeInfo: LiveNoticeInfo?) : LiveUbcExtAction()

    data class ClickNotice(
            val value: String,
            val liveNoticeInfo: LiveNoticeInfo?) : LiveUbcExtAction()

    data class GuoChaoCouponPop(
            val type: String,
            val value: String,
            val couponItemInfo: LiveCouponItemInfo?) : LiveUbcExtAction()

    data class GuoChaoCouponPendant(
            val type: String,
            val value: String,
            val couponItemInfo: LiveCouponItemInfo?) : LiveUbcExtAction()

    /**
     * This pendant carries a nullable jump URL string where the neighbouring coupon actions carry
     * a coupon item object.
     */
    data class DXMCouponPendant(
        val type: String,
        val value: String,
        val jumpUrl:String?) : LiveUbcExtAction()

    data class GuoChaoCouponPanel(
            val type: String,
            val value: String,
            val couponItemInfo: LiveCouponItemInfo?) : LiveUbcExtAction()

    data class GuoChaoShopPop(
            val type: String,
            val value: String,
            val shopItemInfo: GuoChaoSimpleGoodData?) : LiveUbcExtAction()

    /**
     * action is an Int here, while the pendant action below uses a String pendantAction, so the
     * two values cannot be passed interchangeably.
     */
    data class LiveCouponDialog(val key: String,
                                val action: Int,
                                val type: String): LiveUbcExtAction()

    data class LiveCouponPendant(val key: String,
                                 val pendantAction: String,
                                 val type: String): LiveUbcExtAction()

    data class LiveCouponPreviewEnter(val key: String,
                                      val type: String): LiveUbcExtAction()

    /**
     * All four fields are strings, so positional construction can swap them without a compile
     * error; named arguments avoid that.
     */
    data class LiveFlashGoodsPopCard(val key: String,
                                     val type: String,
                                     val value: String,
                                     val ext: String) : LiveUbcExtAction()

    /**
     * Combines three strings with an Int screen value and a nullable LiveBean, so a reader must
     * handle a missing bean.
     */
    data class LiveAuction(val type: String,
                           val value: String,
                           val goodsCard: String,
                           val screen: Int,
                           val liveBean: LiveBean?) : LiveUbcExtAction()

    data class ShowConsultFollowGuide(
        val value: String
    ) : LiveUbcExtAction()
    data class ClickConsultFollowGuide(
        val value: String
    ) : LiveUbcExtAction()

    data class ShowConsultNoviceGuide(
        val value: String
    ) : LiveUbcExtAction()

    data class ShowQuestionConsultGuide(val value: String) : LiveUbcExtAction()

    data class ClickQuestionConsultGuide(val value: String) : LiveUbcExtAction()

    data class ShowConsultLiveEndOneToOneGuide(val value: String) : LiveUbcExtAction()

    data class ClickConsultLiveEndOneToOneGuide(val value: String) : LiveUbcExtAction()

    data class ShowConsultLiveEndLiveRemind(val value: String) : LiveUbcExtAction()

    data class ClickConsultLiveEndLiveRemind(val value: String) : LiveUbcExtAction()

    data class ConsultCommonUbcDisplay(val value: String) : LiveUbcExtAction()

    data class ConsultCommonUbcClick(val value: String) : LiveUbcExtAction()

    data class ShowConsultOneToOneRecommend(val value: String) : LiveUbcExtAction()

    data class ClickConsultOneToOneRecommend(val value: String) : LiveUbcExtAction()

    data class ShowConsultIMOneToOneRecommend(val value: String) : LiveUbcExtAction()

    data class ClickConsultIMOneToOneRecommend(val value: String) : LiveUbcExtAction()

    /**
     * This object and the lowercase-named ones below carry no fields, so any timing or context
     * tied to them has to be taken by whatever receives them.
     */
    object endRequestEnterLive : LiveUbcExtAction()

    object startUiRend : LiveUbcExtAction()

    object endUiRend : LiveUbcExtAction()

    object enterRoomSuccess : LiveUbcExtAction()

    /**
     * startJoinRtc and endJoinRtc are separate singletons, so a start and its matching end can be
     * told apart only by type.
     */
    object startJoinRtc : LiveUbcExtAction()
    object endJoinRtc : LiveUbcExtAction()

    /**
     * The unpaid pendant event is described by its type string alone.
     */
    data class UnpaidPendantAction(val type: String) : LiveUbcExtAction()

    /**
     * The topic label action takes a type and a value, both non-null strings.
     */
    data class LiveGoodsTopicLabelAction(val type: String, val value: String): LiveUbcExtAction()

}
