/*
 * Turns the live-room page's store events into analytics reports. The plugin subscribes to the
 * page store in onCreate and unsubscribes in onDestroy; in between, subscribe receives every new
 * LiveState and matches its action by type. Each matched branch forwards fixed labels plus action
 * data to a report helper, UbcStatisticManager or UbcAudioFlowStatisticManager. A successful room
 * response is cached in liveBean and reused by later reports, so events arriving before that
 * response report a null room. Screen orientation is turned into a numeric code and pushed to
 * UbcStatisticManager whenever the room loads or the orientation changes.
 */
package com.baidu.searchbox.live.ubc

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.component.goback.LiveGoBackAction
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.ConsultRoomAction
import com.baidu.searchbox.live.utils.LiveUbc
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts both as a plugin, so it gets lifecycle callbacks, and as a store subscriber, so it gets
 * each state change. Holds no state apart from the store reference and the last loaded room.
 */
class LiveUbcExtPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * page store
     */
    var store: Store<LiveState>? = null

    /**
     * Room data from the most recent ResSuccess action. It stays null until that action arrives.
     * Every later branch that passes liveBean or liveBean?.getRoomId() reads this cached value,
     * and a newer ResSuccess replaces it.
     */
    private var liveBean: LiveBean? = null

    /**
     * Must run before any state can be delivered. Without it, subscribe is never called and no
     * event from this page is reported.
     */
    override fun onCreate() {
        // Keeps the store so that onDestroy can unsubscribe from it and the payment and cart
        // branches can read its current screen.
        store = manager.getStore()
        // If the manager returns no store, the safe call skips registration and the plugin stays
        // silent for the whole page.
        store?.subscribe(this)
    }

    /**
     * Stops event delivery when the plugin is torn down. The store field keeps its reference after
     * this call.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes from the same store instance that was subscribed in onCreate. If that store
        // was null, this does nothing.
        store?.unsubscribe(this)
    }

    /**
     * Called by the store on each state change. Only state.action is inspected to choose a branch.
     * Action types that match no branch fall through to the empty else branch and produce no
     * report.
     */
    override fun subscribe(state: LiveState) {
        // The action is typed as the general Action so that one when can match action classes from
        // LiveAction, LiveUbcExtAction, ConsultRoomAction and LiveGoBackAction.
        val action: Action = state.action

        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // Caches the room before the statistic managers are updated, so every report
                // dispatched after this action carries this room's data.
                liveBean = action.data
                // The live id becomes a string only when liveRoomDetailInfo is present; otherwise
                // null is passed. The room id, feed id and source are forwarded as they are, so
                // either of them may be null.
                UbcStatisticManager.getInstance().updateLiveRoom(liveBean?.liveRoomDetailInfo?.run {
                    "$liveId"
                }, liveBean?.roomId, liveBean?.liveRoomDetailInfo?.feedId, liveBean?.source)
                // Gives the audio flow manager the same four room values, so its later slot and
                // flow events refer to the same room as the general statistics.
                UbcAudioFlowStatisticManager.getInstance().updateLiveRoom(
                    liveBean?.liveRoomDetailInfo?.run { "$liveId" }, liveBean?.roomId,
                    liveBean?.liveRoomDetailInfo?.feedId, liveBean?.source
                )
                // Pushes the orientation code once the room is known. updateScreen reads the bean
                // carried by state, not the cached liveBean field.
                updateScreen(state)
            }

            is LiveUbcExtAction.endRequestEnterLive -> {
                // Closes the "enterLiveApi" slot on the "2408" item. No branch in this plugin
                // opens a slot with that name.
                UbcAudioFlowStatisticManager.getInstance()
                    .doSlotEnd(UbcStatisticItem("2408", "auidolivechatflow",
                        "audio_live_room", ""), "enterLiveApi")
            }
            is LiveUbcExtAction.startUiRend -> {
                // Opens the "UIRendering" slot on the same "2408" item values and attaches is_init
                // "1" as extra data. endUiRend closes the slot using the same four item arguments
                // and the same slot name.
                UbcAudioFlowStatisticManager.getInstance()
                    .doSlotStart(UbcStatisticItem("2408", "auidolivechatflow",
                        "audio_live_room", ""), "UIRendering",
                        JSONObject().apply { try { put("is_init", "1") } catch (e: JSONException) { } })
            }
            is LiveUbcExtAction.endUiRend -> {
                // Closes the "UIRendering" slot opened by startUiRend. The item is rebuilt from
                // identical values rather than reused.
                UbcAudioFlowStatisticManager.getInstance()
                    .doSlotEnd(UbcStatisticItem("2408", "auidolivechatflow",
                        "audio_live_room", ""), "UIRendering")
            }
            is LiveUbcExtAction.enterRoomSuccess -> {
                // Ends the whole "2408" flow, the same one whose enterLiveApi and UIRendering
                // slots are handled above. The is_init "1" marker is attached as content ext
                // rather than as slot data.
                UbcAudioFlowStatisticManager.getInstance().endFlow(UbcStatisticItem("2408", "auidolivechatflow",
                    "audio_live_room", "").setContentExt(JSONObject().apply { try { put("is_init", "1") } catch (e: JSONException) { } }))
            }
            is LiveUbcExtAction.startJoinRtc ->{
                // Opens the "RTCJoin" slot on a separate "2422" item, so RTC joining is tracked
                // apart from the room-entry flow.
                UbcAudioFlowStatisticManager.getInstance()
                    .doSlotStart(UbcStatisticItem("2422", "auidolivechatflow",
                        "audio_live_room", ""), "RTCJoin",
                        JSONObject().apply { try { put("is_init", "1") } catch (e: JSONException) { } })
            }
            is LiveUbcExtAction.endJoinRtc ->{
                // One action both closes the RTCJoin slot and ends the "2422" flow. The slot is
                // closed first, before the flow it belongs to is ended.
                UbcAudioFlowStatisticManager.getInstance()
                    .doSlotEnd(UbcStatisticItem("2422", "auidolivechatflow",
                        "audio_live_room", ""), "RTCJoin")
                // Ends the "2422" flow and attaches is_init "1" as content ext, the same way
                // enterRoomSuccess ends the "2408" flow.
                UbcAudioFlowStatisticManager.getInstance().endFlow(UbcStatisticItem("2422", "auidolivechatflow",
                    "audio_live_room", "").setContentExt(JSONObject().apply { try { put("is_init", "1") } catch (e: JSONException) { } }))
            }

            is LiveAction.Orientation -> {
                // Recomputes the screen code on every orientation change, so later statistics use
                // the new orientation.
                updateScreen(state)
            }

            is LiveUbcExtAction.ClickChat ->
                LiveUbc.getInstance().clickChat()

            is LiveUbcExtAction.LiveTaskClick ->
                reportLiveTask(liveBean?.getRoomId(), action.type, action.page, action.value)
            is LiveUbcExtAction.ClickShare ->
                LiveUbc.getInstance().clickShare()

            is LiveUbcExtAction.ClickFeedTabTip ->
                reportClickFeedTabTip(liveBean?.getRoomId())
            is LiveUbcExtAction.ShowFeedTabDialog ->
                reportShowFeedTabDialog(liveBean?.getRoomId())
            is LiveUbcExtAction.ClickFeedTabDialogAdd ->
                reportClickFeedTabDialogAdd(liveBean?.getRoomId())
            is LiveUbcExtAction.ClickFeedTabDialogCancel ->
                reportClickFeedTabDialogCancel(liveBean?.getRoomId())
            is LiveUbcExtAction.PaymentPreview -> {
                // Reads the screen from the store's current state rather than from the state
                // parameter. If no store was obtained, the screen is null.
                val screen = store?.state?.screen
                // Forwards the action's type and value together with the cached room and the
                // screen.
                reportPaymentPreview(action.type, action.value, liveBean, screen)
            }
            is LiveUbcExtAction.PaymentBuyLayer -> {
                // Reads the screen the same way as PaymentPreview, so it is null when no store was
                // obtained.
                val screen = store?.state?.screen
                reportPaymentBuyLayer(action.type, action.value, liveBean, screen)
            }
            is LiveUbcExtAction.PaymentPanel -> {
                // PaymentPanel also passes the action's id, unlike the other payment reports.
                val screen = store?.state?.screen
                reportPaymentPanel(action.id, action.type, action.value, liveBean, screen)
            }

            is LiveUbcExtAction.ShowGoodsCart -> {
                // The cart show and click branches differ only in the first label and share the
                // same screen lookup.
                val screen = store?.state?.screen
                reportGoodsCart("show", screen, liveBean)
            }
            is LiveUbcExtAction.ClickGoodsCart -> {
                val screen = store?.state?.screen
                reportGoodsCart("click", screen, liveBean)
            }
            is LiveUbcExtAction.ShowGoodsPop -> {
                // Goods pop reports use fixed value labels: showing reports "fuceng", tapping
                // reports "shop", and closing is a "click" with value "close".
                reportGoodsPop("show", "fuceng", liveBean, action.popModel)
            }
            is LiveUbcExtAction.ClickGoodsPop -> {
                reportGoodsPop("click", "shop", liveBean, action.popModel)
            }
            is LiveUbcExtAction.CloseGoodsPop -> {
                reportGoodsPop("click", "close", liveBean, action.popModel)
            }
            is LiveUbcExtAction.ShowGoodsWindow -> {
                // The goods window reports list-level events with no item. Item-level events go
                // through reportGoodsPopListItem instead.
                reportGoodsPopList("show", "fuceng", liveBean)
            }
            is LiveUbcExtAction.DismissGoodsWindow -> {
                reportGoodsPopList("click", "close", liveBean)
            }
            is LiveUbcExtAction.ShowGoodsWindowItem -> {
                // Showing an item reports "shangping" and clicking it reports "shop". The
                // ask-explain entries further down reuse this helper with "forgood".
                reportGoodsPopListItem("show", "shangping", liveBean, action.item)
            }
            is LiveUbcExtAction.ClickGoodsWindowItem -> {
                reportGoodsPopListItem("click", "shop", liveBean, action.item)
            }
            is LiveUbcExtAction.ClickVoteItem ->{
                // Vote reports take the action's value and, for item clicks, the clicked item. The
                // entrance report has no item.
                reportVoteListItem(action.value ,liveBean, action.item)
            }
            is LiveUbcExtAction.VoteEntrance ->{
                reportVoteEntrance(action.value ,liveBean)
            }
            //双击点赞
            is LiveAction.LikeAction.Clicked ->{
                // A double-tap like passes the orientation carried by the action instead of the
                // store screen.
                reportDoubleClickPraiseClick(liveBean,action.orientation)
            }
            //提问的曝光
            is LiveUbcExtAction.ShowAskAnswerWindow -> {
                // Panel-level ask-answer events pass null as the item. Only the item show and item
                // praise branches pass a real item.
                reportAskAnswer("show","float",liveBean,null,state)
            }
            //点击提问按钮
            is LiveUbcExtAction.ClickAskButton -> {
                reportAskAnswer("click","ask",liveBean,null,state)
            }
            //点击发送提问
            is LiveAction.LiveAskAnswerPageAction.ClickSendQuestionButton -> {
                reportAskAnswer("click","send",liveBean,null,state)
            }
            is LiveUbcExtAction.ShowAskAnswerItem -> {
                // An item with type 2 reports "answered"; any other type reports "asked". For
                // example, type 1 gives "asked".
                if (action.item.type==2) {
                    reportAskAnswer("show","answered",liveBean,action.item,state)
                }else {
                    reportAskAnswer("show","asked",liveBean,action.item,state)
                }
            }
            is LiveUbcExtAction.ClickAskAnswerItemPraise -> {
               // The item's checked flag decides the label: true reports "like" and false reports
               // "cancel".
               if (action.item.checked) {
                   reportAskAnswer("click","like",liveBean,action.item,state)
               } else {
                   reportAskAnswer("click","cancel",liveBean,action.item,state)
               }
            }
            is LiveUbcExtAction.ClickAnsweredSet -> {
                reportAskAnswer("click","group",liveBean,null,state)
            }
            //进入口展示
            is LiveUbcExtAction.ShowAnchorRankEntrance -> {
                // Anchor rank entrance show and click both pass a fixed rank type of 1. The window
                // show passes the action's own rankType instead.
                reportAnchorRank("show","rank_icon",1,liveBean,null,state)
            }
            //进入口点击
            is LiveUbcExtAction.ClickAnchorRankEntrance -> {
                reportAnchorRank("click","rank_icon",1,liveBean,null,state)
            }
            //浮层展示
            is LiveUbcExtAction.ShowAnchorRankWindow -> {
                reportAnchorRank("show","rank_list",action.rankType,liveBean,null,state)
            }
            //浮层点击
            is LiveUbcExtAction.ClickAnchorRankWindow -> {
                // A click inside the anchor rank window uses the action's value as the label,
                // passes rank type 1 and attaches the clicked item's info.
                reportAnchorRank("click",action.value,1,liveBean,action.itemInfo,state)
            }

            is LiveUbcExtAction.ShowUserRankWindow -> {
                // User rank clicks pass rank type 0, while the window show forwards
                // action.rankType.
                reportUserRank("show","rank_list",action.rankType,liveBean,null,state)
            }

            is LiveUbcExtAction.ClickUserRankWindow -> {
                reportUserRank("click",action.value,0,liveBean,action.itemInfo,state)
            }
            //展示浮层
            is LiveUbcExtAction.ShowOnlineRankWindow -> {
                // Online rank clicks pass -1 as the rank type, and neither online rank branch
                // passes item info.
                reportOnlineRank("show","rank_list",action.rankType,liveBean,state)
            }
            //点击浮层
            is LiveUbcExtAction.ClickOnlineRankWindow -> {
                reportOnlineRank("click",action.value,-1,liveBean,state)
            }

            //宝箱浮层展示
            is LiveUbcExtAction.ShowTreasureChestPop -> {
                // The three treasure-chest popup events share the "treasurepopup" value and differ
                // only in the type: show, click or close.
                reportTreasureChestPop("show","treasurepopup",liveBean,state)
            }

            //宝箱浮层点击
            is LiveUbcExtAction.ClickTreasureChestPop -> {
                reportTreasureChestPop("click","treasurepopup",liveBean,state)
            }

            //宝箱浮层关闭
            is LiveUbcExtAction.CloseTreasureChestPop -> {
                reportTreasureChestPop("close","treasurepopup",liveBean,state)
            }

            //兑礼引导曝光
            is LiveUbcExtAction.ShowBearPawExchangeGiftGuide -> {
                // Show and click of the gift guide both use the value "tips".
                reportBearPawExchangeGiftGuide("show","tips",liveBean,state)
            }
            //兑礼引导点击
            is LiveUbcExtAction.ClickBearPawExchangeGiftGuide -> {
                reportBearPawExchangeGiftGuide("click","tips",liveBean,state)
            }
            //宝箱入口展示
            is LiveUbcExtAction.ShowTreasureChestPendant -> {
                // Showing the chest pendant passes no chest status. A click forwards the action's
                // own type and chestStatus, so its label is not fixed to "click".
                reportTreasureChestPendant("show","treasureicon",null,liveBean,state)
            }
            //宝箱入口点击
            is LiveUbcExtAction.ClickTreasureChestPendant -> {
                reportTreasureChestPendant(action.type,"treasureicon",action.chestStatus,liveBean,state)
            }
            //问答入口曝光
            is LiveUbcExtAction.ShowAskAnswerSection -> {
                // Ask-answer section show and click forward the same value, status and card info
                // from the action.
                reportAskAnswerSection("show",action.value,action.status,action.cardInfoBean,liveBean,state)
            }
            //问答入口点击
            is LiveUbcExtAction.ClickAskAnswerSection -> {
                reportAskAnswerSection("click",action.value,action.status,action.cardInfoBean,liveBean,state)
            }
            //进入口展示
            is LiveUbcExtAction.ShowShoppingRankEntrance -> {
                // Shopping rank entrance events pass a fixed rank type of 2, and so do window
                // clicks; window shows forward action.rankType.
                reportShoppingRank("show","rank_icon",2,liveBean,null,state)
            }
            //进入口点击
            is LiveUbcExtAction.ClickShoppingRankEntrance -> {
                reportShoppingRank("click","rank_icon", 2,liveBean,null,state)
            }
            //浮层展示
            is LiveUbcExtAction.ShowShoppingRankWindow -> {
                reportShoppingRank("show","rank_list",action.rankType,liveBean,null,state)
            }
            //浮层点击
            is LiveUbcExtAction.ClickShoppingRankWindow -> {
                reportShoppingRank("click",action.value,2,liveBean,action.itemInfo,state)
            }
            //订单入口曝光
            is LiveUbcExtAction.ShowOrderEntrance -> {
                // Order entrance show and click both use the value "horder".
                reportGoodsOrderEntrance("show","horder",liveBean)
            }
            //订单入口点击
            is LiveUbcExtAction.ClickOrderEntrance -> {
                reportGoodsOrderEntrance("click","horder",liveBean)
            }
            //浮层内ask后端组件的曝光
            is LiveUbcExtAction.ShowGoodsWindowAskExplainItem -> {
                // Ask-explain items inside the goods window reuse the goods-list item report with
                // the value "forgood".
                reportGoodsPopListItem("show", "forgood", liveBean, action.item)
            }
            //浮层内ask后端组件的点击
            is LiveUbcExtAction.ClickGoodsWindowAskExplainItem -> {
                reportGoodsPopListItem("click", "forgood", liveBean, action.item)
            }
            //购物信息曝光
            is LiveUbcExtAction.ShowGoodsPopNew -> {
                // The new goods pop passes the action's value and count, unlike the older goods
                // pop branches, which use fixed labels.
                reportShoppingGoodsPop("show", action.value,action.count,liveBean, action.popModel)
            }
            //购物信息点击
            is LiveUbcExtAction.ClickGoodsPopNew -> {
                reportShoppingGoodsPop("click", action.value,action.count,liveBean, action.popModel)
            }
            //bbar区域组件曝光
            is LiveUbcExtAction.ShowBBarConsultItem -> {
                // BBar consult items report the action's value under a show or click type.
                reportSBbarConsultItem("show", action.value,liveBean, state)
            }
            //bbar区域组件点击
            is LiveUbcExtAction.ClickBBarConsultItem -> {
                reportSBbarConsultItem("click", action.value,liveBean, state)
            }
            //排行榜展示
            is LiveUbcExtAction.ShowConsultRankWindow -> {
                // Show and click both go through reportConsultRankShow, separated only by the
                // first argument.
                reportConsultRankShow("show", action.value, liveBean, state)
            }

            //排行榜点击
            is LiveUbcExtAction.ClickConsultRankWindow -> {
                reportConsultRankShow("click", action.value, liveBean, state)
            }

            //卡片顶部按钮点击
            is LiveUbcExtAction.ConsultCardFold -> {
                // The consult card branches below forward the action's own type as the label
                // instead of a fixed show or click.
                reportConsultCardFold(action.type, liveBean, state)
            }
            //主题卡片点击
            is LiveUbcExtAction.ConsultThemeCard -> {
                reportConsultThemeCard(action.type, liveBean, state)
            }
            //介绍卡片点击
            is LiveUbcExtAction.ConsultIntroduceCard -> {
                reportConsultIntroduceCard(action.type, liveBean, state)
            }
            //返回点击
            is LiveUbcExtAction.ConsultReturn -> {
                reportConsultReturn(action.type, liveBean, state)
            }
            //开始解答弹窗
            is LiveUbcExtAction.ConsultBeginAnswerDialog -> {
                reportConsultBeginAnswerDialog(action.type, liveBean, state)
            }
            //回放弹窗
            is LiveUbcExtAction.ConsultReplayDialog -> {
                // The replay dialog is the only consult dialog branch that also forwards a status.
                reportConsultReplayDialog(action.type, action.value, action.status, liveBean, state)
            }
            //加载失败
            is LiveUbcExtAction.ConsultFailTip -> {
                // A load-failure tip forwards both the type and the value carried by the action.
                reportConsultFailTip(action.type, action.value, liveBean, state)
            }
            //公告曝光
            is LiveUbcExtAction.ShowNoticeContent -> {
                // A notice show uses the fixed value "notice", while a click uses the action's
                // value.
                reportNotice("show", "notice", liveBean, action.liveNoticeInfo, state)
            }
            //公告点击
            is LiveUbcExtAction.ClickNotice -> {
                reportNotice("click", action.value, liveBean, action.liveNoticeInfo, state)
            }
            //国超券弹窗
            is LiveUbcExtAction.GuoChaoCouponPop -> {
                // When the coupon is flagged isDXM and LiveSdkRuntime.isMobileBaidu() is true, the
                // value is replaced by "partner_coupon". A null couponItemInfo makes the safe-call
                // comparison false, so it takes the else branch. Both branches pass "3316".
                if (action.couponItemInfo?.isDXM == true && LiveSdkRuntime.isMobileBaidu()) {
                    reportGuoChaoCoupon(action.type, "partner_coupon", liveBean, action.couponItemInfo, state, "3316")
                } else {
                    reportGuoChaoCoupon(action.type, action.value, liveBean, action.couponItemInfo, state, "3316")
                }

            }
            //国超券购券浮层
            is LiveUbcExtAction.GuoChaoCouponPanel -> {
                // The coupon panel, the coupon pendant and the shop pop each pass their own id
                // string to their report helper.
                reportGuoChaoCoupon(action.type, action.value, liveBean, action.couponItemInfo, state, "3318")
            }
            //国超券挂件
            is LiveUbcExtAction.GuoChaoCouponPendant -> {
                reportGuoChaoCoupon(action.type, action.value, liveBean, action.couponItemInfo, state, "3315")
            }
            //合作方券挂件
            is LiveUbcExtAction.DXMCouponPendant -> {
                // The partner coupon pendant reports the action's jumpUrl instead of coupon item
                // info and shares "3315" with the GuoChao pendant.
                reportDXMCoupon(action.type, action.value, liveBean, action.jumpUrl, state, "3315")
            }
            //国超购物弹窗
            is LiveUbcExtAction.GuoChaoShopPop -> {
                reportGuoChaoShop(action.type, action.value, liveBean, action.shopItemInfo, state, "3317")
            }
            // 优惠券弹窗
            is LiveUbcExtAction.LiveCouponDialog -> {
                // The coupon dialog report receives no state or screen, only the key, the action,
                // the type and the cached room.
                reportCouponPop(action.key, action.action, action.type, liveBean)
            }
            is LiveUbcExtAction.LiveAuction -> {
                // The auction report uses the screen and liveBean carried by the action itself,
                // not the cached liveBean field or the store state.
                reportAuction(
                        action.type,
                        action.value,
                        action.goodsCard,
                        action.screen,
                        action.liveBean)
            }
            is LiveUbcExtAction.LiveCouponPendant -> {
                // Coupon pendant events forward the action's key, pendantAction and type along
                // with the full state.
                reportCouponPendant(
                        action.key,
                        action.pendantAction,
                        action.type,
                        liveBean,
                        state)
            }
            is LiveUbcExtAction.LiveCouponPreviewEnter -> {
                reportCouponPreviewEnter(
                        action.key,
                        action.type,
                        liveBean,
                        state
                )
            }
            is LiveUbcExtAction.LiveFlashGoodsPopCard -> {
                // Flash goods card events forward the key, type and value from the action.
                reportFlashGoodsClick(action.key,action.type,action.value,liveBean,state)
            }
            is LiveUbcExtAction.ShowConsultFollowGuide -> {
                // Each consult guide event passes its own id string, so show and click events of
                // the same guide are kept apart by both id and type.
                reportConsultGuide("3716", "show", action.value, liveBean, state)
            }
            is LiveUbcExtAction.ClickConsultFollowGuide -> {
                reportConsultGuide("3717", "click", action.value, liveBean, state)
            }
            is LiveUbcExtAction.ShowConsultNoviceGuide -> {
                reportConsultGuide("3718", "show", action.value, liveBean, state)
            }
            is LiveUbcExtAction.ShowQuestionConsultGuide -> {
                reportConsultGuide("3719", "show", action.value, liveBean, state)
            }
            is LiveUbcExtAction.ClickQuestionConsultGuide -> {
                reportConsultGuide("3720", "click", action.value, liveBean, state)
            }
            is LiveUbcExtAction.ShowConsultLiveEndOneToOneGuide -> {
                reportConsultGuide("3723", "show", action.value, liveBean, state)
            }
            is LiveUbcExtAction.ClickConsultLiveEndOneToOneGuide -> {
                reportConsultGuide("3724", "click", action.value, liveBean, state)
            }
            is LiveUbcExtAction.ShowConsultLiveEndLiveRemind -> {
                // End-of-live reminders use reportConsultEndLive instead of the guide report, with
                // their own ids.
                reportConsultEndLive("3721", "show", action.value, liveBean, state)
            }
            is LiveUbcExtAction.ClickConsultLiveEndLiveRemind -> {
                reportConsultEndLive("3722", "click", action.value, liveBean, state)
            }
            is LiveUbcExtAction.ConsultCommonUbcDisplay -> {
                // Display and click of this common consult event share "3764" and are told apart
                // only by the type argument.
                reportConsultCommon("3764", "display", action.value, liveBean, state)
            }
            is LiveUbcExtAction.ConsultCommonUbcClick -> {
                reportConsultCommon("3764", "click", action.value, liveBean, state)
            }
            is ConsultRoomAction.ConsultCommonUbcDisplay -> {
                reportConsultCommon("3765", "click", action.value, liveBean, state)
            }
            is ConsultRoomAction.ConsultCommonUbcClick -> {
                reportConsultCommon("3765", "click", action.value, liveBean, state)
            }
            //后端组件展示
            is LiveUbcExtAction.ShowConsultOneToOneRecommend -> {
                // The one-to-one recommend show and click use different ids, while the IM variant
                // below uses "3050" for both.
                reportConsultOneToOneRecommend("3044", "show", action.value, liveBean, state)
            }
            //后端组件点击
            is LiveUbcExtAction.ClickConsultOneToOneRecommend -> {
                reportConsultOneToOneRecommend("3045", "click", action.value, liveBean, state)
            }
            //新端IM后端组件展示
            is LiveUbcExtAction.ShowConsultIMOneToOneRecommend -> {
                reportConsultOneToOneRecommend("3050", "show", action.value, liveBean, state)
            }
            //新端IM后端组件点击
            is LiveUbcExtAction.ClickConsultIMOneToOneRecommend -> {
                reportConsultOneToOneRecommend("3050", "click", action.value, liveBean, state)
            }
            is LiveGoBackAction.ShowGoBackTip -> {
                // Go-back tip events pass the action's status and userRoomId. Show and click use
                // separate ids.
                reportGoBackTipInfo("show", action.status, liveBean, action.userRoomId,  state,"4156")
            }
            is LiveGoBackAction.ClickGoBackTip -> {
                reportGoBackTipInfo("click", action.status, liveBean, action.userRoomId,  state,"4157")
            }

            //未付款挂件展示与点击
            is LiveUbcExtAction.UnpaidPendantAction -> {
                // The id depends on the action type: "show" gives "4356", and any other type gives
                // "4357". For example, type "click" gives "4357".
                reportUnpaidPendant(action.type, "unpaid_tip", liveBean, state, if (action.type == "show") "4356" else "4357")
            }
            is LiveUbcExtAction.LiveGoodsTopicLabelAction -> {
                // Goods topic label events forward the action's type and value with a fixed id.
                reportGoodsTopicLabel(action.type, action.value, liveBean, state, "4484")
            }
            else -> {}
        }
    }
    /**
     * Maps the state's screen to a numeric orientation code and hands it to UbcStatisticManager.
     * The result depends only on the state passed in, not on the cached liveBean.
     */
    private fun updateScreen(state: LiveState) {
        // Any screen that is neither HFull nor VFull keeps this default of 1.
        var screen = 1
        // HFull always yields 3, no matter what room data is present.
        if (state.screen is Screen.HFull) {
            screen = 3
        } else if (state.screen is Screen.VFull) {
            // For VFull, the bean is taken from the state. A missing bean falls back to 1, the
            // same as a bean whose isVideoLand is false.
            val bean = state.liveBean
            // For example, VFull with isVideoLand true gives 2, while VFull with no bean gives 1.
            screen = if (bean != null && bean.isVideoLand) 2 else 1
        }
        // Sends the code every time this method runs, even when the orientation has not changed.
        UbcStatisticManager.getInstance().updateOrientation(screen)
    }
}
