/*
 * Models one entry in a live-stream shopping list, either goods or a coupon, built from a server
 * JSON object and carrying sale, auction, flash-sale and explanation state. The JSON constructor
 * and toModel both go through parseJson, which copies top-level keys and the nested "resource",
 * "explain", "auction_data", "flash_data" and "good_scheme" objects into public fields and keeps
 * the source object. toJson writes a set of those fields back into a fresh object. getBuyStock and
 * isIntroduceStatus derive values from the parsed fields.
 */
package com.baidu.searchbox.live.goods.view;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveShoppingItemDate {
    public static final int  AUCTION_PAY_STATUS_NOTHING = 0;
    public static final int  AUCTION_PAY_STATUS_GO_PAY = 1;
    public static final int  AUCTION_PAY_STATUS_AREADY_PAY = 2;
    public static final int  AUCTION_OUTPRICE_STATUS_VALIABLE = 0;
    public static final int  AUCTION_OUTPRICE_STATUS_INVALIABLE = 1;
    // 拍卖进行中
    public static final int  AUCTION_STATUS_DOING = 1;
    // 拍卖已成交
    public static final int  AUCTION_STATUS_DONE = 2;
    // 流拍
    public static final int  AUCTION_STATUS_CANCLE = 4;
    //拍卖未开始
    public static final int  AUCTION_STATUS_UNDO = 0;

    // 限时抢购 未开始
    public static final int  FLASH_STATUS_UNDO = 0;
    // 限时抢购 进行中
    public static final int  FLASH_STATUS_DOING = 1;
    // 限时抢购 已结束
    public static final int  FLASH_STATUS_DONE = 2;


    /**
     * Values for the type field; ITEM_COUPON is what creatShoppingCouponItem sets.
     */
    public static final int ITEM_SHOPPING = 1;
    public static final int ITEM_COUPON = 2;

    public static final String GOODS_TYPE_NORMAL = "normal";
    public static final String GOODS_TYPE_FLASH = "flash";
    public static final String GOODS_TYPE_AUCTION = "auction";
    /**
     * 最近播放
     */
    public long replayStartTs;
    public String skuUrl;
    public boolean mIsReplaying;
    public long shoppingStartTime;
    public long shoppingEndTime;
    /**
     * Filled from "remain_time" on parse but written back under the key "remainTime".
     */
    public long remainTime;
    /**
     * Both stock counts default to 9999 when their key is missing, so an item without stock data
     * reports zero sold.
     */
    public long remainStock;
    public long totalStock;
    public int promotionType;//	促销类型 0：正常购买 2：秒杀抢购中,不可购买  3：秒杀抢光了 4：未开始
    public String tag; //描述

    //拍卖属性
    public String startPrice;//拍卖 起始价
    public String plusPrice;//拍卖 加价幅度
    public int payStatus;
    public int isOutPrice;
    public int auctionStatus;
    //限时抢购
    public int flashStatus;

    public String androidScheme;

    /**
     * Sold count is total minus remaining, and a negative remainStock counts the whole total as
     * sold. For example, total 100 and remain 30 give 70, remain -1 gives 100, and both keys
     * missing give 9999 - 9999 = 0.
     */
    public long getBuyStock() {
        if (remainStock < 0) {
            return totalStock;
        } else {
            return totalStock - remainStock;
        }
    }

    /**
     * type=1 商品 | type=2 优惠券
     */
    public int type = ITEM_SHOPPING;
    public int index;
    public String image;
    public String imageThumbnail;
    public String price;
    public String originPrice;
    public String coupon;

    public String source;
    public String actionName;
    public String cmd;
    public String title;
    // 0 关闭智能讲解，1 打开智能讲解
    public int introduceStatus;
    //1 商品旁有讲解Tag，0 商品旁没有讲解Tag
    public int hasReplay;
    public boolean hasReportShow;
    public boolean hasReportStatistics;
    /**
     * 是否可以请求智能讲解
     */
    public boolean askIntroduceEnable = true;

    /**
     * Assigned only when the JSON has a "resource" object, so reparsing without one keeps the
     * earlier value.
     */
    public Resource resource;
    public static final class Resource {
        public int tag;
        public String name;

        /**
         * Returns null for a null resource. Passed to JSONObject.put, a null value means the
         * "resource" key is left out of the output.
         */
        public static JSONObject toJson(Resource resource) {
            if (resource == null) {
                return null;
            }

            JSONObject resourceJson = new JSONObject();

            // On a JSONException the partly filled object is still returned.
            try {
                resourceJson.put("tag", resource.tag);
                resourceJson.put("name", resource.name);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return resourceJson;
        }

        public static Resource fromJson(JSONObject resourceJson) {

            if (resourceJson == null) {
                return null;
            }

            Resource resource = new Resource();

            // A missing key gives 0 for tag and an empty string for name.
            resource.tag = resourceJson.optInt("tag");
            resource.name = resourceJson.optString("name");

            return resource;
        }
    }

    // 新版讲解
    public String jumpUrl;
    public long startTimeTs;
    public long endTimeTs;

    public String shopId;
    public String zhuanlanId;
    public int hasAskExplain;

    public String orderUrl;

    //这个字段默认值： 0:单规格  1:多规格   -1:后端没有下发此字段
    public int isMultiSpec;
    public String clickArea;

    /**
     * Last object given to parseJson; stays null for items built with the no-arg or type
     * constructor.
     */
    public JSONObject jsonObject = null;

    public LiveShoppingItemDate(){
    }


    /**
     * The only place type is set. parseJson never reads a type key, so parsed items stay
     * ITEM_SHOPPING unless this constructor was used.
     */
    public LiveShoppingItemDate(int type){
        this.type = type;
    }

    public LiveShoppingItemDate(JSONObject json) {
        parseJson(json);
    }

    public void parseJson(JSONObject json) {
        // A null argument leaves every field as it was, including jsonObject.
        if (json == null) {
            return;
        }

        jsonObject = json;
        title = json.optString("title");
        index = json.optInt("index");
        image = json.optString("image");
        imageThumbnail = json.optString("image_thumbnail");
        price = json.optString("price");
        originPrice = json.optString("origin_price");
        coupon = json.optString("coupon");
        source = json.optString("source");
        actionName = json.optString("action_name");
        cmd = json.optString("cmd");
        introduceStatus = json.optInt("introduce_status");

        // The nested blocks below are applied only when present. Reparsing an existing instance
        // keeps resource, explanation, auction, flash and scheme fields from the earlier parse
        // when a block is missing.
        JSONObject resourceJson = json.optJSONObject("resource");

        if (resourceJson != null) {
            resource = Resource.fromJson(resourceJson);
        }

        JSONObject blockObj = json.optJSONObject("explain");
        if (blockObj != null) {
            hasReplay = blockObj.optInt("is_show");
            // The same "start_time" value fills both replayStartTs and startTimeTs.
            replayStartTs = blockObj.optLong("start_time");

            // new explain
            jumpUrl = blockObj.optString("url");
            startTimeTs = blockObj.optLong("start_time");
            endTimeTs = blockObj.optLong("end_time");
        }
        zhuanlanId = json.optString("num_id");
        shopId = json.optString("gid");
        hasAskExplain = json.optInt("has_require_explain");
        isMultiSpec = json.optInt("is_multi_spec", -1);
        skuUrl = json.optString("sku_url");

        orderUrl = json.optString("order_url");
        // These top-level times are separate from the "start_time" and "end_time" inside
        // "explain".
        shoppingStartTime = json.optLong("start_time");
        shoppingEndTime = json.optLong("end_time");
        remainTime = json.optLong("remain_time");
        remainStock = json.optLong("remain_stock",9999);
        totalStock = json.optLong("total_stock",9999);
        promotionType = json.optInt("promotion_type");
        tag = json.optString("tag");
       JSONObject auctionObj =  json.optJSONObject("auction_data");
        if(auctionObj!=null){
            payStatus = auctionObj.optInt("pay_status");
            auctionStatus = auctionObj.optInt("status");
            plusPrice = auctionObj.optString("plus_price");
            isOutPrice = auctionObj.optInt("is_out_price");
            startPrice = auctionObj.optString("start_price");
        }

        JSONObject flashObj =  json.optJSONObject("flash_data");
        if(flashObj!=null){
            flashStatus = flashObj.optInt("status");
        }

        JSONObject goodScheme = json.optJSONObject("good_scheme");
        if (goodScheme != null) {
            androidScheme = goodScheme.optString("na");
        }
    }

    /**
     * Returns null without touching the object for null input. Otherwise it fills this instance
     * and returns it, not a copy.
     */
    public LiveShoppingItemDate toModel(JSONObject json) {
        if (json == null) {
            return null;
        }
        parseJson(json);
        return this;
    }

    /**
     * The local jsonObject shadows the field, so the stored source object is not changed.
     * Explanation, shop, column and scheme fields are not written.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("index", index);
            jsonObject.put("image", image);
            jsonObject.put("image_thumbnail", imageThumbnail);
            jsonObject.put("price", price);
            jsonObject.put("origin_price", originPrice);
            jsonObject.put("coupon", coupon);
            jsonObject.put("source", source);
            jsonObject.put("action_name", actionName);
            jsonObject.put("cmd", cmd);
            jsonObject.put("introduce_status", introduceStatus);
            jsonObject.put("resource", Resource.toJson(resource));
            jsonObject.put("type", type);
            jsonObject.put("has_require_explain", hasAskExplain);
            jsonObject.put("is_multi_spec", isMultiSpec);
            jsonObject.put("sku_url", skuUrl);
            jsonObject.put("order_url",orderUrl);
            jsonObject.put("start_time", shoppingStartTime);
            jsonObject.put("end_time", shoppingEndTime);
            jsonObject.put("remainTime", remainTime);
            jsonObject.put("remain_stock", remainStock);
            jsonObject.put("total_stock", totalStock);
            jsonObject.put("promotion_type", promotionType);
            jsonObject.put("tag", tag);
            // The auction and flash blocks are always written, with zero or null defaults when
            // nothing was parsed. Start price goes under "startPrice", not the "start_price" key
            // parseJson reads.
            JSONObject auctionObj =  new JSONObject();
            auctionObj.put("pay_status",payStatus);
            auctionObj.put("status",auctionStatus);
            auctionObj.put("plus_price",plusPrice);
            auctionObj.put("is_out_price",isOutPrice);
            auctionObj.put("startPrice",startPrice);
            jsonObject.put("auction_data",auctionObj);
            JSONObject flashObj =  new JSONObject();
            flashObj.put("status",flashStatus);
            jsonObject.put("flash_data",flashObj);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds a coupon entry in which every field except type keeps its default.
     */
    public static LiveShoppingItemDate creatShoppingCouponItem() {
        return new LiveShoppingItemDate(ITEM_COUPON);
    }

    /**
     * True only when the parsed "introduce_status" is exactly 1. A missing key gives 0, which
     * reads as off.
     */
    public boolean isIntroduceStatus() {
        return introduceStatus == 1;
    }
}
