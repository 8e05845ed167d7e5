/*
 * Builds analytics events for a live-streaming room and sends them through one shared UBCManager.
 * Most report functions return early when a required bean is null. They then fill a JSONObject
 * with the header keys from, type, page, source and value, attach an "ext" payload and pass the
 * result to ubc.onEvent. The event id is either a constant here or supplied by the caller. page
 * usually comes from translateReportPageText on the room status and source from
 * LiveUbc.getLiveSource. Private helpers and LiveUbc's fill methods build the ext payload,
 * sometimes as a JSON string and sometimes as a nested object. A JSONException is caught and
 * printed, and in nearly all functions the event is still sent with whatever keys were added
 * before the failure.
 */
@file:JvmName("LiveUbcExt")

package com.baidu.searchbox.live.ubc

import android.text.TextUtils

import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveNoticeInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.domain.LiveVoteItemInfo
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate
import com.baidu.searchbox.live.qa.data.LiveAskAnswerItemInfo
import com.baidu.searchbox.live.rank.data.LiveRankItemInfo
import com.baidu.searchbox.live.rank.data.LiveShopRankItemInfo
import com.baidu.searchbox.live.shopping.guochao.model.GuoChaoSimpleGoodData
import com.baidu.searchbox.live.treasurechest.data.LiveTreasureChestStatus
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.ubc.UBCManager

import org.json.JSONException
import org.json.JSONObject

/**
 * Every onEvent call in this file goes through this UBCManager. As a top-level property it is
 * obtained once, when the LiveUbcExt facade class is first loaded, and then reused.
 */
val ubc: UBCManager = LiveUbcManager.getInstance()

/**
 * reportLiveTask, the feed-tab guide reports, the free-flow click and the floating-permission
 * reports all share this event id. They are told apart only by their type, page, value and source
 * fields. The three strings below fill the page and value slots of the feed-tab guide events.
 */
private const val FEED_TAB_GUIDE_ID = "699"
private const val FEED_TAB_GUIDE_ADD = "add"
private const val FEED_TAB_GUIDE_CANCEL = "cancel"
private const val FEED_TAB_GUIDE_DIALOG = "dialog"

/**
 * Sends a task event on the shared id. It has the same shape as reportActionFeedTabGuide, except
 * that the caller's value goes under "source" instead of "value". ext is serialized to a string
 * before it is stored, so the receiver sees it as a JSON string rather than a nested object. If a
 * put throws, the catch only prints, and the event is still sent with the keys added so far.
 */
fun reportLiveTask(roomId: String?, type: String, page: String, value: String) {
    var event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", page)
        event.putOpt("source", value)
        var ext = JSONObject()
        // org.json's putOpt does nothing for a null value, so a null roomId produces an ext string
        // of "{}" with no "roomid" key.
        ext.putOpt("roomid", roomId)
        event.putOpt("ext", ext.toString())
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(FEED_TAB_GUIDE_ID, event)
}

/**
 * These five wrappers fix the type, page and value combinations. The tip show and tip click use
 * page "liveshow" with no value. The dialog show also has no value. The dialog button clicks put
 * "add" or "cancel" into value.
 */
fun reportShowFeedTabTip(roomId: String?) {
    reportActionFeedTabGuide(roomId, "show", "liveshow", null)
}

fun reportClickFeedTabTip(roomId: String?) {
    reportActionFeedTabGuide(roomId, "click", "liveshow", null)
}

fun reportShowFeedTabDialog(roomId: String?) {
    reportActionFeedTabGuide(roomId, "show", FEED_TAB_GUIDE_DIALOG, null)
}

fun reportClickFeedTabDialogAdd(roomId: String?) {
    reportActionFeedTabGuide(roomId, "click", FEED_TAB_GUIDE_DIALOG, FEED_TAB_GUIDE_ADD)
}

fun reportClickFeedTabDialogCancel(roomId: String?) {
    reportActionFeedTabGuide(roomId, "click", FEED_TAB_GUIDE_DIALOG, FEED_TAB_GUIDE_CANCEL)
}

/**
 * Shared builder for the feed-tab guide wrappers. putOpt drops a null value, so show events carry
 * no "value" key at all.
 */
private fun reportActionFeedTabGuide(roomId: String?, type: String, page: String, value: String?) {
    var event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", page)
        event.putOpt("value", value)
        var ext = JSONObject()
        ext.putOpt("roomid", roomId)
        event.putOpt("ext", ext.toString())
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(FEED_TAB_GUIDE_ID, event)
}

//免流模式下继续观看
fun reportFreeFlowOrContinue(value: String) {
    // Uses the Map overload of onEvent instead of a JSONObject. No ext or room id is attached, so
    // the event holds just these four keys.
    val map = HashMap<String, String?>()
    map["from"] = "liveshow"
    map["type"] = "click"
    map["page"] = "player"
    map["value"] = value
    ubc.onEvent(FEED_TAB_GUIDE_ID, map)
}

//悬浮窗权限
private fun reportFloatingAuth(from: String, type: String, source: String?, roomId: String?) {
    // Builds the floating-window permission event with page fixed to "quanxian" and from supplied
    // by the caller rather than "liveshow". TextUtils.isEmpty treats null and "" alike. An empty
    // source leaves out the "source" key, and an empty roomId leaves out the whole "ext" key.
    // Example: reportFloatingAuthShow(from, "") sends neither source nor ext.
    var event = JSONObject()
    try {
        event.putOpt("from", from)
        event.putOpt("type", type)
        event.putOpt("page", "quanxian")
        if (!TextUtils.isEmpty(source)) {
            event.putOpt("source", source)
        }
        if (!TextUtils.isEmpty(roomId)) {
            var ext = JSONObject()
            ext.putOpt("roomid", roomId)
            event.putOpt("ext", ext.toString())
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }

    ubc.onEvent(FEED_TAB_GUIDE_ID, event)

}

fun reportFloatingAuthShow(from: String, roomId: String) {
    // The show variant passes a null source, so its event has no "source" key. The two click
    // variants below differ only in the LiveUbc constant they place in source.
    reportFloatingAuth(from, LiveUbc.UBC_SHOW, null, roomId)
}


fun reportFloatingAuthClickOpen(from: String, roomId: String) {
    reportFloatingAuth(from, LiveUbc.UBC_CLICK, LiveUbc.UBC_OPEN, roomId)
}

fun reportFloatingAuthClickLater(from: String, roomId: String) {
    reportFloatingAuth(from, LiveUbc.UBC_CLICK, LiveUbc.UBC_LATER, roomId)
}


// ============================================================================
// 付费直播间  - 付费试看浮层
private const val UBC_ID_LIVE_PAYMENT_PREVIEW = "1389"
// 付费直播间  - 付费购买浮层
private const val UBC_ID_LIVE_PAYMENT_BUY_LAYER = "1390"
// 付费直播间  - 付费面板
const val UBC_ID_LIVE_PAYMENT_PANEL_SHOW = "3748"
/**
 * These panel ids are public because reportPaymentPanel takes its event id from the caller. The
 * preview and buy-layer reports use the private ids above instead.
 */
const val UBC_ID_LIVE_PAYMENT_PANEL_CLICK = "3750"

/**
 * Sends the payment preview event on the preview id. It returns without sending if roomBean or
 * screen is null, because getPaymentUbcExt needs both. Stack traces are printed only when
 * LiveSdkRuntime.isDebug() returns true.
 */
fun reportPaymentPreview(type: String, value: String, roomBean: LiveBean?, screen: Screen?) {
    if (roomBean == null || screen == null) {
        return
    }
    var event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(roomBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(roomBean.source))
        event.putOpt("value", value)
        event.putOpt("ext", getPaymentUbcExt(roomBean, screen))
    } catch (e: JSONException) {
        if (LiveSdkRuntime.isDebug()) {
            e.printStackTrace()
        }
    }
    ubc.onEvent(UBC_ID_LIVE_PAYMENT_PREVIEW, event)
}

/**
 * Builds the same payload as reportPaymentPreview but sends it on the caller's id, so the panel
 * show and click ids share one builder. type and value may be null; putOpt then leaves those keys
 * out.
 */
fun reportPaymentPanel(id: String, type: String?, value: String?, roomBean: LiveBean?, screen: Screen?) {
    if (roomBean == null || screen == null) {
        return
    }
    var event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(roomBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(roomBean.source))
        event.putOpt("value", value)
        event.putOpt("ext", getPaymentUbcExt(roomBean, screen))
    } catch (e: JSONException) {
        if (LiveSdkRuntime.isDebug()) {
            e.printStackTrace()
        }
    }
    ubc.onEvent(id, event)
}

/**
 * Builds a payload identical to reportPaymentPanel's and sends it on the fixed buy-layer id.
 */
fun reportPaymentBuyLayer(type: String?, value: String?, roomBean: LiveBean?, screen: Screen?) {
    if (roomBean == null || screen == null) {
        return
    }
    var event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(roomBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(roomBean.source))
        event.putOpt("value", value)
        event.putOpt("ext", getPaymentUbcExt(roomBean, screen))
    } catch (e: JSONException) {
        if (LiveSdkRuntime.isDebug()) {
            e.printStackTrace()
        }
    }
    ubc.onEvent(UBC_ID_LIVE_PAYMENT_BUY_LAYER, event)
}

/**
 * Builds the payment ext string. fillBusinessCommonExt runs first, so the keys put afterwards
 * replace any it wrote under the same name. The screen code is "1" for VFull, "3" for HFull and
 * "2" for any other Screen. The catch takes any Exception, so a failure part-way still returns the
 * keys added before it.
 */
private fun getPaymentUbcExt(roomBean: LiveBean, screen: Screen): String {
    val ext = JSONObject()
    try {
        LiveUbc.getInstance().fillBusinessCommonExt(ext, roomBean)
        ext.putOpt("screen", if (screen is Screen.VFull) "1" else if (screen is Screen.HFull) "3" else "2")
        val payInfo = roomBean.livePayServiceInfo
        // The free time defaults to payInfo.freeTime. When status is 0, the value
        // translateReportPageText labels "live", realFreeTime is used instead. A null anywhere in
        // the payInfo chain gives 0. Example: with freeTime 60 and realFreeTime 35, status 0 sends
        // time 35 and status 2 sends time 60.
        var freeTime = payInfo?.payInfo?.freeTime ?: 0
        if (roomBean.status == 0) {
            freeTime = payInfo?.payInfo?.realFreeTime ?: 0
        }
        // Remaps buyerType to the targeted code: 1 becomes 3, 2 becomes 1, and 3 becomes 2. Any
        // other value, including a null payInfo chain, leaves targeted at 0. Example: buyerType 3
        // gives targeted 2.
        var targeted = 0
        when (payInfo?.payInfo?.buyerType) {
            1 -> targeted = 3
            2 -> targeted = 1
            3 -> targeted = 2
        }
        ext.put("targeted", targeted)
        ext.putOpt("time", freeTime)
        // The elvis operator turns a missing price into an empty string, so "price" and "oldprice"
        // are always present in this ext rather than dropped by putOpt.
        ext.putOpt("price", payInfo?.payInfo?.originalPrice ?: "")
        ext.putOpt("oldprice", payInfo?.payInfo?.discountPrice ?: "")
    } catch (e: Exception) {
        if (LiveSdkRuntime.isDebug()) {
            e.printStackTrace()
        }
    }
    return ext.toString()
}

// ============================================================================
// 商品
private const val UBC_ID_GOODS_CART = "1436"
/**
 * UBC_ID_GOODS_LIST is shared by the list popup, its items and the order entrance, which differ
 * only in value and ext.
 */
private const val UBC_ID_GOODS_LIST = "1437"
private const val UBC_ID_GOODS_POP = "1438"

/**
 * Sends the cart event; both roomBean and screen are required. Here ext is attached as a nested
 * JSONObject rather than a string. It holds only the fields from fillBusinessCommonExt.
 */
fun reportGoodsCart(type: String, screen: Screen?, roomBean: LiveBean?) {
    if (roomBean == null) {
        return
    }
    if (screen == null) {
        return
    }
    var event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(roomBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(roomBean.source))
        // Turns the screen into the value label: "shuquanping" for VFull, "hengquanping" for
        // HFull, and "hengbanping" for any other Screen.
        val value = if (screen is Screen.VFull) {
            "shuquanping"
        } else if (screen is Screen.HFull) {
            "hengquanping"
        } else {
            "hengbanping"
        }
        event.putOpt("value", value)
        var ext = JSONObject()
        LiveUbc.getInstance().fillBusinessCommonExt(ext, roomBean)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_GOODS_CART, event)
}

/**
 * Sends the event for a single goods card. It passes count 0 to getGoodsUbcExt, so its ext never
 * carries "count". Both liveBean and popModel must be non-null or nothing is sent.
 */
fun reportGoodsPop(type: String, value: String, liveBean: LiveBean?, popModel: LiveGoodsPopModel?) {
    if (liveBean == null || popModel == null) {
        return
    }
    var event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        event.putOpt("ext", getGoodsUbcExt(0, liveBean, popModel))
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_GOODS_POP, event)
}

/**
 * Same as reportGoodsPop, but forwards the caller's count. A count of 0 or less is left out of
 * ext, so passing 0 here sends the same payload as reportGoodsPop.
 */
fun reportShoppingGoodsPop(type: String, value: String, count: Int, liveBean: LiveBean?, popModel: LiveGoodsPopModel?) {
    if (liveBean == null || popModel == null) {
        return
    }
    var event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        event.putOpt("ext", getGoodsUbcExt(count, liveBean, popModel))
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_GOODS_POP, event)
}

/**
 * Builds the ext string for a goods pop card. "top" is fixed at 1 here, while the list-item
 * overload derives it from isIntroduceStatus. coupon is a 0/1 flag: 1 when popModel.coupon is a
 * non-empty string, and 0 for null or "". shoptype appears only when resource is non-null.
 * Catching Exception returns whatever keys were added before a failure.
 */
private fun getGoodsUbcExt(count: Int, roomBean: LiveBean, popModel: LiveGoodsPopModel): String {
    var ext = JSONObject()
    try {
        LiveUbc.getInstance().fillBusinessCommonExt(ext, roomBean)
        ext.putOpt("shop_id", popModel.shop_id)
        ext.putOpt("zhuanlan_id", popModel.zhuanlan_id)
        ext.putOpt("shop_nb", popModel.index)
        ext.putOpt("top", 1)
        ext.putOpt("shopsource", popModel.source)
        ext.putOpt("price", popModel.currentPrice)
        ext.putOpt("oldprice", popModel.originPrice)
        if (count > 0) {
            ext.putOpt("count", count)
        }
        popModel.resource?.let { ext.putOpt("shoptype", it.tag) }
        ext.putOpt("coupon", if (!TextUtils.isEmpty(popModel.coupon)) 1 else 0)
        ext.putOpt("remain_stock", popModel.remainStock)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ext.toString()
}

/**
 * Sends the list popup event. ext is a nested JSONObject holding only the fields from
 * fillBusinessCommonExt. It shares the list id with the order entrance and the list items.
 */
fun reportGoodsPopList(type: String, value: String, roomBean: LiveBean?) {
    if (roomBean == null) {
        return
    }
    var event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(roomBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(roomBean.source))
        event.putOpt("value", value)
        var ext = JSONObject()
        LiveUbc.getInstance().fillBusinessCommonExt(ext, roomBean)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_GOODS_LIST, event)
}

/**
 * Builds exactly the same payload as reportGoodsPopList on the same id; only the caller's value
 * marks it as an order-entrance event.
 */
fun reportGoodsOrderEntrance(type: String, value: String, roomBean: LiveBean?) {
    if (roomBean == null) {
        return
    }
    var event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(roomBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(roomBean.source))
        event.putOpt("value", value)
        var ext = JSONObject()
        LiveUbc.getInstance().fillBusinessCommonExt(ext, roomBean)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_GOODS_LIST, event)
}

/**
 * Sends a list item event; both roomBean and the item data are required. ext comes as a string
 * from the two-argument getGoodsUbcExt overload.
 */
fun reportGoodsPopListItem(type: String, value: String, roomBean: LiveBean?, data: LiveShoppingItemDate?) {
    if (roomBean == null || data == null) {
        return
    }
    var event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(roomBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(roomBean.source))
        event.putOpt("value", value)
        event.putOpt("ext", getGoodsUbcExt(roomBean, data))
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_GOODS_LIST, event)
}

// 商品列表弹层
private fun getGoodsUbcExt(roomBean: LiveBean, data: LiveShoppingItemDate): String {
    // Builds the ext string for a list item. After fillBusinessCommonExt, it puts roomid, nid, id
    // and screen explicitly, replacing any same-named keys that method wrote. nid and id both take
    // the feed id. A null liveRoomDetailInfo makes putOpt drop nid, id and screen. top is 1 only
    // for an item in introduce status and 0 otherwise. coupon is 1 for a non-empty coupon string.
    var ext = JSONObject()
    try {
        LiveUbc.getInstance().fillBusinessCommonExt(ext, roomBean)
        ext.putOpt("roomid", roomBean.roomId)
        ext.putOpt("nid", roomBean.liveRoomDetailInfo?.feedId)
        ext.putOpt("id", roomBean.liveRoomDetailInfo?.feedId)
        ext.putOpt("screen", roomBean.liveRoomDetailInfo?.screen)
        ext.putOpt("shop_id", data.shopId)
        ext.putOpt("zhuanlan_id", data.zhuanlanId)
        ext.putOpt("shop_nb", data.index)
        data.resource?.let { ext.putOpt("shoptype", it.tag) }
        ext.putOpt("shopsource", data.source)
        ext.putOpt("price", data.price)
        ext.putOpt("oldprice", data.originPrice)
        ext.putOpt("coupon", if (!TextUtils.isEmpty(data.coupon)) 1 else 0)
        ext.putOpt("top", if (data.isIntroduceStatus) 1 else 0)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ext.toString()
}

// ============================================================================
// 投票
private const val UBC_ID_VOTE = "1640"

/**
 * Sends the vote entrance event. from is "zhibo" and page is a fixed "page_zhibo" rather than the
 * status-derived page. No value or ext is sent.
 */
fun reportVoteEntrance(type: String, roomBean: LiveBean?) {
    if (roomBean == null) {
        return
    }
    var event = JSONObject()
    try {
        event.putOpt("from", "zhibo")
        event.putOpt("type", type)
        event.putOpt("page", "page_zhibo")
        event.putOpt("source", LiveUbc.getLiveSource(roomBean.source))
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_VOTE, event)
}

/**
 * Sends a vote item click with type fixed to "click" and page to "page_vote". Both roomBean and
 * itemInfo must be present.
 */
fun reportVoteListItem(value: String, roomBean: LiveBean?, itemInfo: LiveVoteItemInfo?) {
    if (roomBean == null) {
        return
    }
    if (itemInfo == null) {
        return
    }
    var event = JSONObject()
    try {
        event.putOpt("from", "zhibo")
        event.putOpt("type", "click")
        event.putOpt("page", "page_vote")
        event.putOpt("source", LiveUbc.getLiveSource(roomBean.source))
        event.putOpt("value", value)
        event.putOpt("ext", getVoteUbcExt(roomBean, itemInfo))
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_VOTE, event)
}

// 投票弹层
private fun getVoteUbcExt(roomBean: LiveBean, data: LiveVoteItemInfo): String {
    // Builds the vote ext string. No common business fields are added, only the room and vote
    // identifiers. putOpt drops a null voteId or voteTitle.
    var ext = JSONObject()
    try {
        ext.putOpt("roomid", roomBean.roomId)
        ext.putOpt("voteid", data.voteId)
        ext.putOpt("votetitle", data.voteTitle)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ext.toString()
}

// ============================================================================
// 双击点赞
private const val UBC_ID_DOUBLE_CLK_PRAISE = "1704"

/**
 * Sends the double-tap praise event. fillCommonContent runs outside the try and before type, value
 * and logid are put, so those three keys overwrite any same-named keys it set. This function puts
 * no from, page or source itself. orientation goes to fillCommonExt and must be non-null or
 * nothing is sent.
 */
fun reportDoubleClickPraiseClick(liveBean: LiveBean?, orientation: Int?) {
    if (liveBean == null) return
    if (orientation == null) return
    val event = JSONObject()
    LiveUbc.getInstance().fillCommonContent(event, liveBean)
    try {
        event.putOpt("type", "click")
        event.putOpt("value", "feedback")
        event.putOpt("logid", liveBean.logid)
        // fill ext
        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveBean, orientation)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_DOUBLE_CLK_PRAISE, event)
}

// ============================================================================
// 问答
private const val UBC_ID_ASK_ANSWER = "1721"
private const val UBC_ID_ASK_ANSWER_LIST = "1437"

// 问答入口点击
fun reportAskAnswer(type: String, value: String,
                    liveBean: LiveBean?,
                    itemInfo: LiveAskAnswerItemInfo?,
                    liveState: LiveState) {
    // Sends a Q&A event. The null check is on the liveBean parameter, but the common ext is filled
    // from liveState.liveBean, so the room data in ext follows liveState even if the two differ.
    // ask_id is added only when an item is given, and putOpt drops a null askId.
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        if (itemInfo != null) {
            ext.putOpt("ask_id", itemInfo.askId)
        }

        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_ASK_ANSWER, event)
}

// ============================================================================
// 排行榜
private const val UBC_ID_ANCHOR_RANK = "1826"
/**
 * The anchor and user rankings report on separate ids. reportShoppingRank also sends on the anchor
 * id.
 */
private const val UBC_ID_USER_RANK = "1825"

// 主播榜
fun reportAnchorRank(type: String, value: String,
                     rankType: Int,
                     liveBean: LiveBean?,
                     itemInfo: LiveRankItemInfo?,
                     liveState: LiveState) {
    // Sends the anchor ranking event. head_type is 2 when the item's room_status is 0 and 1
    // otherwise. rank_type is included only for positive values. Example: room_status 0 with
    // rankType 0 gives head_type 2 and no rank_type.
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        if (itemInfo != null) {
            ext.putOpt("head_type", if (itemInfo.room_status == 0) 2 else 1)
        }
        if (rankType > 0) {
            ext.putOpt("rank_type", rankType)
        }

        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_ANCHOR_RANK, event)
}

// 电商榜单
fun reportShoppingRank(type: String, value: String,
                       rankType: Int,
                       liveBean: LiveBean?,
                       itemInfo: LiveShopRankItemInfo?,
                       liveState: LiveState) {
    // Sends the shopping ranking event on the anchor ranking id. Its head_type test is the reverse
    // of the anchor and user ranks: room_status 1 gives 2, and anything else gives 1. Example:
    // room_status 0 gives head_type 1 here but 2 in reportAnchorRank.
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        if (itemInfo != null) {
            ext.putOpt("head_type", if (itemInfo.room_status == 1) 2 else 1)
        }
        if (rankType > 0) {
            ext.putOpt("rank_type", rankType)
        }

        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_ANCHOR_RANK, event)
}

// 用户榜
fun reportUserRank(type: String, value: String,
                   rankType: Int,
                   liveBean: LiveBean?,
                   itemInfo: LiveRankItemInfo?,
                   liveState: LiveState) {
    // Sends the user ranking event on the user ranking id. The ext rules match reportAnchorRank:
    // room_status 0 gives head_type 2, and rank_type is sent only when above 0.
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        if (itemInfo != null) {
            ext.putOpt("head_type", if (itemInfo.room_status == 0) 2 else 1)
        }
        if (rankType > 0) {
            ext.putOpt("rank_type", rankType)
        }

        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_USER_RANK, event)
}

// 在线用户列表
fun reportOnlineRank(type: String, value: String,
                     rankType: Int,
                     liveBean: LiveBean?,
                     liveState: LiveState) {
    // Sends the online user list event on the user ranking id. rank_type is kept for any
    // non-negative value, so 0 is sent here while the other rank reports drop it. Pass a negative
    // rankType to leave it out. No item info is attached.
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        if (rankType >= 0) {
            ext.putOpt("rank_type", rankType)
        }

        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_USER_RANK, event)
}
// ============================================================================
// 宝箱
private const val UBC_ID_TREASURE_CHEST = "2480"

// 显示宝箱面板
fun reportTreasureChestPop(type: String, value: String, liveBean: LiveBean?, liveState: LiveState) {
    // Sends the treasure chest panel event. ext carries only the fields fillCommonExt takes from
    // liveState.
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_TREASURE_CHEST, event)
}

/**
 * Builds the same payload as reportTreasureChestPop on the chest id; only the caller's type and
 * value differ.
 */
fun reportBearPawExchangeGiftGuide(type: String, value: String, liveBean: LiveBean?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_TREASURE_CHEST, event)
}

// 宝箱浮标
fun reportTreasureChestPendant(type: String,
                               value: String,
                               chestStatus: LiveTreasureChestStatus?,
                               liveBean: LiveBean?,
                               liveState: LiveState) {
    // Sends the chest pendant event. When chestStatus is present, its level, duration and reward
    // go under treasurenumber, treasuretime and treasurecoin before the common fields are filled.
    // With a null chestStatus, only the common fields are sent.
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        if (chestStatus != null) {
            ext.putOpt("treasurenumber", chestStatus.level)
        }
        if (chestStatus != null) {
            ext.putOpt("treasuretime", chestStatus.duration)
        }
        if (chestStatus != null) {
            ext.putOpt("treasurecoin", chestStatus.reward)
        }
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_TREASURE_CHEST, event)
}

/**
 * Sends the Q&A section event with page fixed to "QA_video" and the caller's status written to ext
 * as given. When a card is present, vedio_type is 1 if its id equals "-1" and 2 otherwise, and
 * QA_num carries the id. Example: id "-1" gives vedio_type 1 and QA_num "-1". The event id is a
 * top-level const declared after this function, which Kotlin allows.
 */
fun reportAskAnswerSection(type: String, value: String,
                    status: Int,
                    cardInfoBean: LiveQaCardInfoBean?,
                    liveBean: LiveBean?,
                    liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", "QA_video")
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        ext.putOpt("status", status)
        if (cardInfoBean != null) {
            if(TextUtils.equals("-1",cardInfoBean.id)){
                ext.putOpt("vedio_type", 1)
            }else{
                ext.putOpt("vedio_type",2)
            }
            ext.putOpt("QA_num", cardInfoBean.id)
        }
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_ASK_ANSWER_SECTION, event)
}

private const val UBC_ID_ASK_ANSWER_SECTION = "2703"

/**
 * These ids serve the consult report functions below.
 */
private const val UBC_ID_BBAR_CONSULT_ITEM = "3048"
private const val UBC_ID_CONSULT_RANK = "3051"
private const val UBC_ID_CONSULT_THEME_CARD = "3043"
private const val UBC_ID_CONSULT_INTRODUCE_CARD = "3044"
private const val UBC_ID_CONSULT_FOLD = "3047"
private const val UBC_ID_CONSULT_RETURN = "3049"
private const val UBC_ID_CONSULT_BEGIN_ANSWER_DIALOG = "3089"
private const val UBC_ID_CONSULT_FAIL_TIP = "3086"
private const val UBC_ID_CONSULT_REPLAY_DIALOG = "3090"

/**
 * Sends the consult bar item event: the standard header plus the common ext from liveState.
 */
fun reportSBbarConsultItem(type: String, value: String, liveBean: LiveBean?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_BBAR_CONSULT_ITEM, event)
}

/**
 * Sends the consult ranking show event on the consult ranking id, with the same payload shape as
 * reportSBbarConsultItem.
 */
fun reportConsultRankShow(type: String, value: String, liveBean: LiveBean?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_CONSULT_RANK, event)
}

/**
 * Sends the theme card event with value fixed to "title", so callers choose only the type.
 */
fun reportConsultThemeCard(type: String, liveBean: LiveBean?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", "title")
        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_CONSULT_THEME_CARD, event)
}

/**
 * The public show id holds the same string as the private UBC_ID_CONSULT_INTRODUCE_CARD, so events
 * sent on either land on one event id.
 */
const val UBC_ID_CONSULT_LIVE_ONE_TO_ONE_RECOMMEND_SHOW = "3044"
const val UBC_ID_CONSULT_LIVE_ONE_TO_ONE_RECOMMEND_CLICK = "3045"

/**
 * Sends the introduce card event with value fixed to "explaincard". reportConsultCardFold uses the
 * same value and differs only in event id.
 */
fun reportConsultIntroduceCard(type: String, liveBean: LiveBean?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", "explaincard")
        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_CONSULT_INTRODUCE_CARD, event)
}

/**
 * IM 聊天框投屏卡片
 */
const val UBC_ID_CONSULT_LIVE_IM_ONE_TO_ONE_RECOMMEND_SHOW = "3050"
/**
 * The show and click ids hold the same string, so events on them are told apart only by the type
 * field.
 */
const val UBC_ID_CONSULT_LIVE_IM_ONE_TO_ONE_RECOMMEND_CLICK = "3050"

/**
 * Sends the fold event on the fold id, with the same payload as reportConsultIntroduceCard.
 */
fun reportConsultCardFold(type: String, liveBean: LiveBean?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", "explaincard")
        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_CONSULT_FOLD, event)
}

/**
 * Sends the return event with value "return" on the bar consult item id. These events are
 * separated from reportSBbarConsultItem events only by their type and value fields.
 */
fun reportConsultReturn(type: String, liveBean: LiveBean?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", "return")
        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_BBAR_CONSULT_ITEM, event)
}

/**
 * Sends the begin-answer dialog event with value fixed to "explain_dialog".
 */
fun reportConsultBeginAnswerDialog(type: String, liveBean: LiveBean?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", "explain_dialog")
        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_CONSULT_BEGIN_ANSWER_DIALOG, event)
}

/**
 * Sends the fail tip event; value comes from the caller and ext holds only the common fields.
 */
fun reportConsultFailTip(type: String, value: String, liveBean: LiveBean?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_CONSULT_FAIL_TIP, event)
}

/**
 * Sends the replay dialog event. The caller's status is folded into two ext flags. status becomes
 * 2 for inputs 3 or 4 and 1 otherwise. consult_type becomes 1 for inputs 3 or 1 and 2 otherwise.
 * Traced as (status, consult_type): 1 gives (1,1), 2 gives (1,2), 3 gives (2,1), and 4 gives
 * (2,2). Any other input, such as 0, gives (1,2).
 */
fun reportConsultReplayDialog(type: String, value: String, status: Int, liveBean: LiveBean?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        val ext = JSONObject()
        // This inner catch takes any Exception from the two flag puts, so a failure there still
        // lets fillCommonExt run and ext be attached.
        try {
            if (status == 3 || status == 4) {
                ext.putOpt("status", 2)
            } else {
                ext.putOpt("status", 1)
            }
            if (status == 3 || status == 1) {
                ext.putOpt("consult_type", 1)
            } else {
                ext.putOpt("consult_type", 2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_CONSULT_REPLAY_DIALOG, event)
}

// ============================================================================
// 优惠券
const val UBC_ID_COUPON_POP = "3316"
/**
 * reportCouponPop receives its event id as key, and that same key also selects the value label.
 */
const val UBC_ID_COUPON_PENDENT = "3315"
/**
 * Sends the coupon popup event on the caller's key. Key "3265" sets value "pop_action", "3267"
 * sets "coupon_action", and any other key sends no value at all. ext is a string built by
 * getCouponUbcExt.
 */
fun reportCouponPop(key: String, action: Int, type: String, liveBean: LiveBean?) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        if ("3265" == key) {
            event.putOpt("value", "pop_action")
        } else if ("3267" == key) {
            event.putOpt("value", "coupon_action")
        }

        event.putOpt("ext", getCouponUbcExt(action, liveBean))
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(key, event)
}

/**
 * Builds the coupon ext string from the room id, anchor uid, feed id and the caller's integer
 * action. The catch takes any Exception, so if reading a field fails, the keys added before it are
 * still returned.
 */
private fun getCouponUbcExt(action: Int, roomBean: LiveBean): String {
    var ext = JSONObject()
    try {
        ext.putOpt("roomid", roomBean.roomId)
        ext.putOpt("authorid", roomBean.anchorUserInfo.uid)
        ext.putOpt("nid", roomBean.liveRoomDetailInfo.feedId)
        ext.putOpt("action", action)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ext.toString()
}

// ============================================================================
// 公告
private const val UBC_ID_NOTICE = "3246"
/**
 * Sends the notice event. noticecon and noticetype are added only when notice info exists, and
 * authorid is taken from the anchor. These use put rather than putOpt; in org.json, passing a null
 * object value to put removes the key instead of storing null.
 */
fun reportNotice(type: String, value: String, liveBean: LiveBean?, liveNoticeInfo: LiveNoticeInfo?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        if (liveNoticeInfo != null) {
            ext.put("noticecon", liveNoticeInfo.contentStr)
            ext.put("noticetype", liveNoticeInfo.noticeId)
        }
        ext.put("authorid", liveBean.anchorUserInfo.uid)

        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(UBC_ID_NOTICE, event)
}

// ============================================================================
const val UBC_ID_GUOCHAO_SHOP_POP = "3317"
/**
 * The GuoChao reports below take their event id as the ubcId parameter rather than using these
 * constants directly.
 */
const val UBC_ID_GUOCHAO_COUPON_LIST = "3318"

/**
 * Sends the GuoChao coupon event on the caller's ubcId. coupon_id, coupontype and url are added
 * only when coupon info is given. UID is the logged-in user's uid read through liveState.liveBean;
 * if that chain is null, put removes the key rather than sending null.
 */
fun reportGuoChaoCoupon(type: String, value: String, liveBean: LiveBean?, liveCouponItemInfo: LiveCouponItemInfo?, liveState: LiveState,ubcId:String) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        if (liveCouponItemInfo != null) {
            ext.put("coupon_id", liveCouponItemInfo.couponId)
            ext.put("coupontype", liveCouponItemInfo.couponType)
            ext.put("url", liveCouponItemInfo.couponButtonJumpUrl)
        }
        ext.put("UID", liveState.liveBean?.loginUserInfo?.uid)

        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)

        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(ubcId, event)
}

/**
 * Same structure as reportGuoChaoCoupon, but with the caller's url in place of the coupon fields.
 * A null url leaves no "url" key.
 */
fun reportDXMCoupon(type: String, value: String, liveBean: LiveBean?,url: String?, liveState: LiveState,ubcId:String) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        ext.put("url", url)
        ext.put("UID", liveState.liveBean?.loginUserInfo?.uid)

        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)

        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(ubcId, event)
}

/**
 * Sends the GuoChao shop event. goods_id is added only when goods data is given, and no UID is
 * attached.
 */
fun reportGuoChaoShop(type: String, value: String, liveBean: LiveBean?, guochaoGoodsData: GuoChaoSimpleGoodData?, liveState: LiveState,ubcId: String) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        if (guochaoGoodsData != null) {
            ext.put("goods_id", guochaoGoodsData.goodId)
        }

        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)

        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(ubcId, event)
}


/**
 * Sends the coupon pendant event on the caller's key with value "Pendant". The common fields are
 * filled first, and action and authorid are put afterwards, so these two override any same-named
 * keys from fillCommonExt. action is the numeric code from convertCouponAction.
 */
fun reportCouponPendant(key: String,
                        type: String,
                        pendantAction: String,
                        liveBean: LiveBean?,
                        liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", "Pendant")

        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        ext.putOpt("action", convertCouponAction(pendantAction))
        ext.putOpt("authorid", liveBean.anchorUserInfo?.uid)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(key, event)

}

/**
 * Sends the preview entrance event with value "coupon_entrance_new". authorid is put after the
 * common fields, so it wins over a same-named key from fillCommonExt. putOpt drops it when the
 * anchor uid is missing.
 */
fun reportCouponPreviewEnter(key: String, type: String, liveBean: LiveBean?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", "coupon_entrance_new")

        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)
        ext.putOpt("authorid", liveBean.anchorUserInfo?.uid)
        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(key, event)

}

/**
 * Maps the pendant action label (like, watch, share, follow) to codes 1 to 4. Any other label,
 * including an empty string, gives 0. Example: "分享" gives 3.
 */
private fun convertCouponAction(pendantAction: String): Int {
    return when (pendantAction) {
        "点赞" -> 1
        "观看" -> 2
        "分享" -> 3
        "关注" -> 4
        else -> 0
    }
}

// =========================竞拍========================
fun reportAuction(type: String, value: String,goodsCard: String, screen:Int,liveBean: LiveBean?) {
    // Sends the auction event on a literal id. ext is built from the caller's goodsCard label and
    // integer screen code. page and source follow the room, as in the other reports.
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        event.putOpt("ext", getAuctionUbcExt(goodsCard, screen,liveBean))
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent("3619", event)
}

// 竞拍日志
private fun getAuctionUbcExt(goodsCard: String, screen:Int,roomBean: LiveBean?): String {
    // Builds the auction ext string. roomBean is nullable here, but reportAuction has already
    // returned on null, so the ?. chains only matter for a null liveRoomDetailInfo, which drops
    // "nid".
    var ext = JSONObject()
    try {
        ext.putOpt("roomid", roomBean?.roomId)
        ext.putOpt("nid", roomBean?.liveRoomDetailInfo?.feedId)
        ext.putOpt("screen", screen)
        ext.putOpt("goods_card", goodsCard)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ext.toString()
}

// ============================================================================
// 限时购
fun reportFlashGoodsClick(key: String, type: String, value: String, liveBean: LiveBean?, liveState: LiveState) {
    // Sends the flash sale event on the caller's key, with only the fields from fillCommonExt in
    // ext.
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)

        // fill ext
        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)

        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(key, event)
}

/**
 * These consult guide, end-room reminder and one-to-one guide ids are public, so
 * reportConsultGuide and the related reports can take them as the key argument.
 */
const val UBC_ID_CONSULT_NOVICE_GUIDE_SHOW: String = "3718"
const val UBC_ID_CONSULT_FOLLOW_GUIDE_SHOW: String = "3716"
const val UBC_ID_CONSULT_FOLLOW_GUIDE_CLICK: String = "3717"
const val UBC_ID_QUESTION_CONSULT_GUIDE_SHOW: String = "3719"
const val UBC_ID_QUESTION_CONSULT_GUIDE_CLICK: String = "3720"
const val UBC_ID_END_LIVE_ROOM_REMIND_SHOW: String = "3721"
const val UBC_ID_END_LIVE_ROOM_REMIND_CLICK: String = "3722"
const val UBC_ID_CONSULT_LIVE_END_ONE_TO_ONE_GUIDE_SHOW: String = "3723"
const val UBC_ID_CONSULT_LIVE_END_ONE_TO_ONE_GUIDE_CLICK: String = "3724"

/**
 * Sends the guide event on the caller's key. The anchor uid goes under "uid" before fillCommonExt
 * runs, so a "uid" key written by that method would replace it.
 */
fun reportConsultGuide(key: String, type: String, value: String, liveBean: LiveBean?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        ext.put("uid",liveBean.anchorUserInfo.uid)
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)

        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(key, event)
}


const val UBC_ID_CONSULT_LIVE_COMMON_SHOW: String = "3764"
const val UBC_ID_CONSULT_LIVE_COMMON_CLICK: String = "3765"

/**
 * Builds the same payload as reportConsultGuide, so the key the caller passes decides which event
 * this becomes.
 */
fun reportConsultEndLive(key: String, type: String, value: String, liveBean: LiveBean?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        ext.put("uid",liveBean.anchorUserInfo.uid)
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)

        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(key, event)
}


/**
 * Sends a common consult event with only the fields from fillCommonExt in ext.
 * reportConsultOneToOneRecommend below builds an identical payload.
 */
fun reportConsultCommon(key: String, type: String, value: String, liveBean: LiveBean?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)

        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(key, event)
}


/**
 * Identical to reportConsultCommon; the caller's key selects the event.
 */
fun reportConsultOneToOneRecommend(key: String, type: String, value: String, liveBean: LiveBean?, liveState: LiveState) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)

        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(key, event)
}

const val UBC_ID_GO_BACK_TIP_SHOW: String = "4156"
const val UBC_ID_GO_BACK_TIP_CLICK: String = "4157"
/**
 * Sends the go-back tip event on the caller's ubcId. room_id is the current room, room_id1 is the
 * backRoomID passed in (removed by put when null), and uid is the anchor's uid. All three are put
 * before fillCommonExt runs.
 */
fun reportGoBackTipInfo(type: String, value: String, liveBean: LiveBean?, backRoomID : String?, liveState: LiveState, ubcId: String) {
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        ext.put("room_id",liveBean.roomId)
        ext.put("room_id1",backRoomID)
        ext.put("uid",liveBean.anchorUserInfo.uid)
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)

        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(ubcId, event)
}


const val UBC_ID_UNPAID_ORDER_SHOW: String = "4356"
const val UBC_ID_UNPAID_ORDER_CLICK: String = "4357"

/**
 * Sends the unpaid order pendant event on the caller's ubcId; ext holds room_id plus the common
 * fields.
 */
fun reportUnpaidPendant(type: String, value: String, liveBean: LiveBean?,liveState: LiveState, ubcId:String){
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        ext.put("room_id",liveBean.roomId)
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)

        event.putOpt("ext", ext)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    ubc.onEvent(ubcId, event)
}



const val UBC_ID_GOODS_TOPIC_LABEL: String = "4484"

/**
 * Sends the goods topic label event. ext carries a fixed sceneValue "78" and an empty type before
 * the common fields are filled. Unlike the other reports in this file, onEvent sits inside the
 * try, so a JSONException while building means no event is sent.
 */
fun reportGoodsTopicLabel(type: String, value: String, liveBean: LiveBean?, liveState: LiveState,ubcId: String){
    if (liveBean == null) {
        return
    }
    val event = JSONObject()
    try {
        event.putOpt("from", "liveshow")
        event.putOpt("type", type)
        event.putOpt("page", translateReportPageText(liveBean.status))
        event.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
        event.putOpt("value", value)
        // fill ext
        val ext = JSONObject()
        ext.put("sceneValue","78")
        ext.put("type", "")
        LiveUbc.getInstance().fillCommonExt(ext, liveState.liveBean, liveState)

        event.putOpt("ext", ext)
        ubc.onEvent(ubcId, event)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}


// ============================================================================
private fun translateReportPageText(status: Int): String {
    // Maps the room status to the page label: 0 gives "live", 2 gives "liveend", and any other
    // value, including 1 or a negative, gives "record". Most reports take their "page" from here,
    // so a new status value reports as "record" unless a case is added.
    return when (status) {
        0 -> "live"
        2 -> "liveend"
        else -> "record"
    }
}
