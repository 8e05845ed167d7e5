/*
 * Builds and sends analytics events for the goods pendant panel, its sections, the back-to-live
 * link, the fold icon, auction cards and the panel tabs. Each public report method looks up the
 * current LiveBean through ServiceManager2 and returns without sending when there is none;
 * otherwise it fills a JSONObject with from, type, value, page and source and hands it to the
 * shared ubc instance under one event id. The ext field comes from createCommonExt, which holds
 * room fields, and createGoodsExt or createActionGoodsExt add item data to that same object. A
 * JSONException while filling is printed, and the partly filled event is still sent.
 */
package com.baidu.searchbox.live.goods.ubc

import android.text.TextUtils
import com.baidu.live.arch.ServiceManager2
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate
import com.baidu.searchbox.live.service.ILiveBeanService
import com.baidu.searchbox.live.ubc.LiveUbcManager
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.ubc.UBCManager
import org.json.JSONException
import org.json.JSONObject

/**
 * Has no instance state; all reporting goes through the companion object, so callers never need an
 * instance.
 */
class LiveGoodsCardUbc {

    /**
     * These constants are the event ids passed to ubc.onEvent; the show and click of one UI
     * element share an id and are told apart by the type field.
     */
    companion object {
        private const val UBC_ID_GOODS_CARD_SECTION="2693" // 弹窗里的类别切换
        private const val UBC_ID_GOODS_FOLD="2694" // 弹窗收起icon
        private const val UBC_ID_GOODS_BACK_TO_LIVE="2696" // 弹窗里的返回直播页链接

        // 商品弹窗里商品卡片的统计管道
        private const val UBC_ID_GOODS_SHOP_PANEL="2697"
        // 拍卖品卡片统计管道
        private const val UBC_ID_AUCTION_GOODS_LIST="3618"

        // 商品插件面板tab统计
        private const val UBC_ID_GOODS_PANEL_TAB="3620"

        /**
         * The cast is evaluated once, on first use of the companion, and every report method sends
         * through this single instance.
         */
        private val ubc = LiveUbcManager.getInstance() as UBCManager


        /**===============================挂件部分的统计==================================**/
        // 点击商品卡片 2697
        fun reportGoodsCardClick(shoppingItem: LiveShoppingItemDate?, value: String?) {
            // Without a current LiveBean there is no room to attribute the click to, so the event
            // is dropped; a null shoppingItem drops it too, while the show variant below takes a
            // non-null item.
            val liveBean = ServiceManager2.getService( ILiveBeanService::class.java )?.getLiveBean()
            if (liveBean != null && shoppingItem != null) {
                val json = JSONObject()
                try {
                    // putOpt skips a key whose value is null, so a null value argument leaves
                    // value out of the event instead of writing null.
                    json.putOpt("from", "liveshow")
                    json.putOpt("type","click")
                    json.putOpt("value",value)
                    json.putOpt("page",translateReportPageText(liveBean.status))
                    json.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
                    json.putOpt("ext", createGoodsExt(liveBean, shoppingItem))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The send sits outside the try, so a JSONException midway still reports the keys
                // added before it.
                ubc.onEvent(UBC_ID_GOODS_SHOP_PANEL, json)
            }
        }

        // 商品卡片曝光 2697
        fun reportGoodsCardShow(shoppingItem: LiveShoppingItemDate, value: String) {
            // Same payload as the click above except that type is show; the item is non-null here,
            // so only a missing LiveBean skips the event.
            val liveBean = ServiceManager2.getService( ILiveBeanService::class.java )?.getLiveBean()
            if (liveBean != null) {
                val json = JSONObject()
                try {
                    json.putOpt("from", "liveshow")
                    json.putOpt("type","show")
                    json.putOpt("value",value)
                    json.putOpt("page",translateReportPageText(liveBean.status))
                    json.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
                    json.putOpt("ext", createGoodsExt(liveBean, shoppingItem))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                ubc.onEvent(UBC_ID_GOODS_SHOP_PANEL, json)
            }
        }

        // 上报挂件弹层里某个section的点击 2693
        fun reportGoodsCardSectionClick(shoppingItem: LiveShoppingItemDate?, cardType: Int, value: String?) {
            val liveBean = ServiceManager2.getService( ILiveBeanService::class.java )?.getLiveBean()
            if (liveBean != null && shoppingItem != null) {
                val json = JSONObject()
                try {
                    json.putOpt("from", "liveshow")
                    json.putOpt("type","click")
                    json.putOpt("value",value)
                    json.putOpt("page",translateReportPageText(liveBean.status))
                    json.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
                    // card_type only tells 0 apart from everything else: cardType 0 gives s, while
                    // 1, 2 or a negative value all give b.
                    json.putOpt("card_type", if(cardType == 0) "s" else "b")  // s为小插件，b为大插件
                    json.putOpt("ext", createGoodsExt(liveBean, shoppingItem))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Section clicks go to the section id rather than the shop panel id, even though
                // ext carries the same goods_card data.
                ubc.onEvent(UBC_ID_GOODS_CARD_SECTION, json)
            }
        }

        // 上报挂件弹层里某个section的曝光 2693
        fun reportGoodsCardSectionShow(shoppingItem: LiveShoppingItemDate, cardType: Int, value: String) {
            // Show counterpart of the section click; it differs only in type and in requiring a
            // non-null item.
            val liveBean = ServiceManager2.getService( ILiveBeanService::class.java )?.getLiveBean()
            if (liveBean != null) {
                val json = JSONObject()
                try {
                    json.putOpt("from", "liveshow")
                    json.putOpt("type","show")
                    json.putOpt("value",value)
                    json.putOpt("page",translateReportPageText(liveBean.status))
                    json.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
                    json.putOpt("card_type", if(cardType == 0) "s" else "b")  // s为小插件，b为大插件
                    json.putOpt("ext", createGoodsExt(liveBean, shoppingItem))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                ubc.onEvent(UBC_ID_GOODS_CARD_SECTION, json)
            }
        }

        // 点击“返回直播”链接 2696
        fun reportGoodsCardBackToLiveClick() {
            // The ?: return exits before any JSON is built when no LiveBean is available.
            val liveBean = ServiceManager2.getService( ILiveBeanService::class.java )?.getLiveBean() ?: return
            val json = JSONObject()
            try {
                json.putOpt("from", "liveshow")
                json.putOpt("type","click")
                // value is fixed here rather than passed in, and ext carries only room data
                // because no item is involved.
                json.putOpt("value","return_live")
                json.putOpt("page",translateReportPageText(liveBean.status))
                json.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
                json.putOpt("ext", createCommonExt(liveBean))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            ubc.onEvent(UBC_ID_GOODS_BACK_TO_LIVE, json)

        }

        // “返回直播”链接的曝光 2696
        fun reportGoodsCardBackToLiveShow() {
            val liveBean = ServiceManager2.getService( ILiveBeanService::class.java )?.getLiveBean() ?: return
            val json = JSONObject()
            try {
                json.putOpt("from", "liveshow")
                json.putOpt("type","show")
                json.putOpt("value","return_live")
                json.putOpt("page",translateReportPageText(liveBean.status))
                json.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
                json.putOpt("ext", createCommonExt(liveBean))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            ubc.onEvent(UBC_ID_GOODS_BACK_TO_LIVE, json)

        }

        // 点击插件收起icon或点击其他区域收起 2694
        fun reportGoodsCardFoldClick(value: String?) {
            // value is sent exactly as the caller passes it, and a null value is simply omitted by
            // putOpt.
            val liveBean = ServiceManager2.getService( ILiveBeanService::class.java )?.getLiveBean() ?: return
            val json = JSONObject()
            try {
                json.putOpt("from", "liveshow")
                json.putOpt("type","click")
                json.putOpt("value",value)
                json.putOpt("page",translateReportPageText(liveBean.status))
                json.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
                json.putOpt("ext", createCommonExt(liveBean))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            ubc.onEvent(UBC_ID_GOODS_FOLD, json)
        }

        // 插件收起的曝光 2694
        fun reportGoodsCardFoldShow(value: String?) {
            val liveBean = ServiceManager2.getService( ILiveBeanService::class.java )?.getLiveBean() ?: return
            val json = JSONObject()
            try {
                json.putOpt("from", "liveshow")
                json.putOpt("type","show")
                json.putOpt("value",value)
                json.putOpt("page",translateReportPageText(liveBean.status))
                json.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
                json.putOpt("ext", createCommonExt(liveBean))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            ubc.onEvent(UBC_ID_GOODS_FOLD, json)
        }

        /**
         * Every status other than 0 counts as record: status 0 gives live, while 1, 2 or -1 all
         * give record.
         */
        private fun translateReportPageText(status: Int): String {
            return when (status) {
                0 -> "live"
                else -> "record"
            }
        }

        /**
         * A fresh object is built on each call, so each event's ext is independent; when
         * liveRoomDetailInfo is null, the keys that depend on it are left out.
         */
        private fun createCommonExt(liveBean: LiveBean) : JSONObject {
            val json = JSONObject()
            try {
                json.putOpt("roomid", liveBean.roomId) //房间号
                json.putOpt("nid", liveBean.liveRoomDetailInfo?.feedId) //直播nid
                json.putOpt("screen", liveBean.liveRoomDetailInfo?.screen) //横竖屏
                // put with a null value removes the key rather than storing null, so these two
                // keys end up absent, like the putOpt lines around them, when the detail info is
                // missing.
                json.put("liveType",liveBean?.liveRoomDetailInfo?.roomType)
                json.put("templateId",liveBean?.liveRoomDetailInfo?.templateId)
                // schemeExtLog comes from the shared LiveUbc instance's start data, not from
                // liveBean.
                json.putOpt("schemeExtLog", LiveUbc.getInstance().startLiveData?.schemeExtLog)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return json
        }

        // 挂件上传的ext字段
        private fun createGoodsExt(liveBean: LiveBean, shoppingItem: LiveShoppingItemDate) : JSONObject {
            // Goods fields are added to the common object itself, so ext holds the room keys and
            // the goods keys side by side; for example, roomid, nid, goods_card and remain_stock
            // all sit at the same level.
            val json = createCommonExt(liveBean)
            try {
                val goodsCard = JSONObject()
                goodsCard.putOpt("shop_id", shoppingItem.shopId) //商品id
                goodsCard.putOpt("zhuanlan_id", shoppingItem.zhuanlanId) //专栏id
                goodsCard.putOpt("shop_nb", shoppingItem.index) //商品编号
                // shoptype is written only when resource is present; otherwise the key is absent
                // from goods_card.
                if (shoppingItem.resource != null) {
                    goodsCard.putOpt("shoptype", shoppingItem.resource.tag) //商品类型
                }
                goodsCard.putOpt("shopsource", shoppingItem.source) //来源
                goodsCard.putOpt("price", shoppingItem.price) //现价
                goodsCard.putOpt("oldprice", shoppingItem.originPrice) //原价
                // coupon is sent as a flag: a null or empty coupon string gives 0, and any other
                // text gives 1.
                goodsCard.putOpt("coupon", if (!TextUtils.isEmpty(shoppingItem.coupon)) 1 else 0)
                goodsCard.putOpt("top", if (shoppingItem.isIntroduceStatus) 1 else 0) //是否正在讲解
                json.putOpt("goods_card", goodsCard)
                // remain_stock is put on ext directly, not inside goods_card.
                json.putOpt("remain_stock", shoppingItem.remainStock) // 剩余数量
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return json
        }


        /***==============拍卖部分统计==============**/

        // 拍卖品卡片的点击或曝光 3618
        fun reportAuctionGoodsCard(shoppingItem: LiveShoppingItemDate, value:String, isShow: Boolean) {
            // One method covers both auction events: isShow true sends type show and false sends
            // click, both under the auction id, and a missing LiveBean sends nothing.
            val liveBean = ServiceManager2.getService( ILiveBeanService::class.java )?.getLiveBean()
            if (liveBean != null) {
                val json = JSONObject()
                try {
                    json.putOpt("from", "liveshow")
                    if (isShow) {
                        json.putOpt("type","show")
                    } else {
                        json.putOpt("type", "click")
                    }
                    json.putOpt("value",value)
                    json.putOpt("page",translateReportPageText(liveBean.status))
                    json.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
                    // Auction cards use the item's full toJson output as goods_card instead of the
                    // selected fields that createGoodsExt picks.
                    json.putOpt("ext", createActionGoodsExt(liveBean, shoppingItem))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                ubc.onEvent(UBC_ID_AUCTION_GOODS_LIST, json)
            }
        }

        private fun createActionGoodsExt(liveBean: LiveBean, shoppingItem: LiveShoppingItemDate) : JSONObject {
            val json = createCommonExt(liveBean)
            try {
                // An exception from toJson is printed, and the common room fields are still
                // returned without goods_card.
                json.putOpt("goods_card", shoppingItem.toJson())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return json
        }

        // 统计商品插件面板tab
        fun reportGoodsPanelTab(value: String, isShow: Boolean) {
            // Panel tab shows and clicks share this method, selected by isShow, and their ext
            // holds only room data.
            val liveBean = ServiceManager2.getService( ILiveBeanService::class.java )?.getLiveBean() ?: return
            val json = JSONObject()
            try {
                json.putOpt("from", "liveshow")
                if (isShow) {
                    json.putOpt("type","show")
                } else {
                    json.putOpt("type", "click")
                }
                json.putOpt("value",value) // 商品 or 拍卖
                json.putOpt("page",translateReportPageText(liveBean.status))
                json.putOpt("source", LiveUbc.getLiveSource(liveBean.source))
                json.putOpt("ext", createCommonExt(liveBean))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            ubc.onEvent(UBC_ID_GOODS_PANEL_TAB, json)

        }

    }
}
