/*
 * Holds one live-stream product entry and reports its view type to a multi-type list adapter
 * through getItemType. It is filled either from a server JSON object or through the short
 * constructor and setters. The JSON constructor reads flat string and number fields with org.json
 * opt calls, so a missing key gives an empty string or zero instead of an error. It builds the
 * nested auction and flash objects only when those keys hold objects. Several getters turn stored
 * values into display values: null becomes empty, an empty price becomes "0", and status strings
 * become booleans.
 */
package com.baidu.live.master.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveGoodData implements MultiItemEntity, Serializable {

    private String gid;
    private String v_start_time;
    private String num_id;
    private String c_status;
    private String title;
    private String nid;
    private String slink;
    private String from_type;

    private String platform; //平台
    private String images; //商品图片地址集合
    private String top_goods; //是否置顶商品
    private String cover;

    private String shareStatus;
    private String bound_app;
    private String user_id;
    private String price;
    private String originPrice; // 商品原价
    private String original_title;
    private String resource_type;
    private String TPName;
    private String commission;
    private int position;

    private String index_id;
    private String profit;
    private String coupon;

    /**
     * Read with optLong, so this is 0 when remain_time is missing.
     */
    private long remain_time;
    private String reserve_price; // 起拍价
    private String tag; // auction-拍品 flash-定时开抢 normal-普通商品
    private int remain_stock;// 剩余库存
    private int total_stock;// 总库存
    private int goodsStatus; // 0: 已经下架, 1: 正常
    private String goodsType;
    private String article_id;
    private int repeatStatus;
    private String audit_reason;
    private String new_title;

    private TimeLeftInfo liveGoodsFlashData; //定时开抢
    private PriceInfo liveGoodsAuctionData; //竞拍
    private String b_status;
    private String image_list;
    private LiveGoodColumnInfo column_info;

    public static final String NEWS_SPECIAL_COLUMN = "news_special_column"; //新闻专栏
    public static final String VIDEO_SPECIAL_COLUMN = "video_special_column"; //视频专栏
    public static final String VOICE_SPECIAL_COLUMN = "voice_special_column"; //音频专栏
    public static final String GOODS = "goods"; //非专栏
    /**
     * Each tag string pairs with the int view type right after it, and getItemType maps one to the
     * other, so a new tag needs both a string and a distinct int.
     */
    public static final String TEMPLATE_TAG_NORMAL_GOODS = "normal";
    public static final int TEMPLATE_TAG_NORMAL_GOODS_INT = 0;
    public static final String TEMPLATE_TAG_FLASH = "flash";
    public static final int TEMPLATE_TAG_FLASH_INT = 1;
    public static final String TEMPLATE_TAG_AUCTION = "auction";
    public static final int TEMPLATE_TAG_AUCTION_INT = 2;

    // ignored 参数未被使用
    public LiveGoodData(String title, String platform, String profit, String price, String cover,
                        String coupon, String ignored, String shareStatus, String resource_type) {
        this.platform = platform;
        this.title = title;
        this.profit = profit;
        this.price = price;
        this.cover = cover;
        this.coupon = coupon;
        this.shareStatus = shareStatus;
        this.resource_type = resource_type;
    }

    public LiveGoodData() {
    }

    /**
     * Fills the object from one server goods entry. optString returns "" and optInt or optLong
     * return 0 for absent keys, so the fields set here are not null. Fields this constructor does
     * not read, such as cover, nid, commission, position, goodsType, new_title, image_list and
     * column_info, keep their defaults.
     */
    public LiveGoodData(JSONObject jsonObject) {
        gid = jsonObject.optString("gid");
        num_id = jsonObject.optString("num_id");
        c_status = jsonObject.optString("c_status");
        b_status = jsonObject.optString("b_status");
        images = jsonObject.optString("images");
        article_id = jsonObject.optString("article_id");
        title = jsonObject.optString("title");
        audit_reason = jsonObject.optString("audit_reason");
        from_type = jsonObject.optString("from_type");
        // slink arrives as an object keyed by platform, and only its Android entry is kept; a
        // missing slink, or one that is not an object, becomes an empty string.
        JSONObject slinkJson = jsonObject.optJSONObject("slink");
        slink = slinkJson != null ? slinkJson.optString("Android") : "";
        platform = jsonObject.optString("platform");
        // The server's goods_id is stored as the auction goods id, separate from gid, and read
        // back by getAuctionGoodsId.
        mAuctionGoodsId = jsonObject.optString("goods_id");
        price = jsonObject.optString("price");
        v_start_time = jsonObject.optString("v_start_time");
        v_end_time = jsonObject.optString("v_end_time");
        index_id = jsonObject.optString("index_id");
        user_id = jsonObject.optString("user_id");
        bound_app = jsonObject.optString("bound_app");
        top_goods = jsonObject.optString("top_goods");
        shareStatus = jsonObject.optString("shareStatus");

        profit = jsonObject.optString("profit");
        coupon = jsonObject.optString("coupon");
        original_title = jsonObject.optString("original_title");
        resource_type = jsonObject.optString("resource_type");
        // A missing goodsStatus reads as 0, so isInvalid reports such an entry as off the shelf.
        goodsStatus = jsonObject.optInt("goodsStatus");
        reserve_price = jsonObject.optString("reserve_price");
        sale_num = jsonObject.optString("sale_num");
        TPName = jsonObject.optString("TPName");
        tag = jsonObject.optString("tag");
        remain_stock = jsonObject.optInt("remain_stock");
        total_stock = jsonObject.optInt("total_stock");
        originPrice = jsonObject.optString("originPrice");
        remain_time = jsonObject.optLong("remain_time");

        // The auction and flash objects are built only when present as JSON objects; otherwise
        // their getters return null, so callers must check before use.
        JSONObject auctionObject = jsonObject.optJSONObject("auction_data");
        if (auctionObject != null) {
            liveGoodsAuctionData = new PriceInfo(auctionObject);
        }

        JSONObject flashObject = jsonObject.optJSONObject("flash_data");
        if (flashObject != null) {
            liveGoodsFlashData = new TimeLeftInfo(flashObject);
        }
    }

    private String v_end_time;

    private String sale_num;

    private String mAuctionGoodsId;


    /**
     * Returns the src of the first element of the images JSON array text. A null or unparsable
     * images string, or a first element that is not an object, is caught and gives ""; an empty
     * array also gives "". For example '[{"src":"a.jpg"},{"src":"b.jpg"}]' gives "a.jpg".
     */
    public String getCover() {
        try {
            JSONArray array = new JSONArray(images);
            if (array.length() > 0) {
                return array.optJSONObject(0).optString("src");
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public String getAuctionGoodsId() {
        return mAuctionGoodsId;
    }

    /**
     * Only stores the URL in cover; getCover reads images, not this field.
     */
    public void setCover(String coverUrl) {
        cover = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String goodTitle) {
        title = goodTitle;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String goodPlatform) {
        platform = goodPlatform;
    }

    /**
     * A null or empty price comes back as "0", so callers get a non-empty string to format or
     * parse.
     */
    public String getPrice() {
        if (TextUtils.isEmpty(price)) {
            return "0";
        }
        return price;
    }

    public long getRemainTime() {
        return remain_time;
    }

    public String getReservePrice() {
        return reserve_price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getTag() {
        return tag;
    }

    public PriceInfo getLiveGoodsAuctionData() {
        return liveGoodsAuctionData;
    }

    public TimeLeftInfo getLiveGoodsFlashData() {
        return liveGoodsFlashData;
    }

    public int getRemainStock() {
        return remain_stock;
    }

    public int getTotalStock() {
        return total_stock;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Null comes back as an empty string; an empty TPName from JSON passes through unchanged.
     */
    public String getTPName() {
        return TPName == null ? "" : TPName;
    }

    public void setTPName(String TPName) {
        this.TPName = TPName;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getNumId() {
        return num_id;
    }

    public void setNumId(String num_id) {
        this.num_id = num_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIndexId() {
        return index_id;
    }

    public void setIndexId(String index_id) {
        this.index_id = index_id;
    }

    /**
     * Only the exact string "1" counts as pinned; setTop writes "1" or "0" to keep that form.
     */
    public boolean isTop() {
        return "1".equals(top_goods);
    }

    public String getTopGoods() {
        return top_goods;
    }

    public String getSlink() {
        return slink;
    }

    public void setSlink(String slink) {
        this.slink = slink;
    }

    public void setTop(boolean top) {
        this.top_goods = top ? "1" : "0";
    }

    public String getOriginalTitle() {
        return original_title;
    }

    public void setOriginalTitle(String original_title) {
        this.original_title = original_title;
    }

    public String getResourceType() {
        return resource_type;
    }

    public void setResourceType(String resource_type) {
        this.resource_type = resource_type;
    }

    public LiveGoodColumnInfo getColumnInfo() {
        return column_info;
    }

    public void setColumnInfo(LiveGoodColumnInfo column_info) {
        this.column_info = column_info;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    /**
     * goodsStatus 0 means off the shelf; any other value, 1 included, counts as valid. setInvalid
     * writes back 0 or 1.
     */
    public boolean isInvalid() {
        return goodsStatus == 0;
    }

    public void setInvalid(boolean invalid) {
        this.goodsStatus = invalid ? 0 : 1;
    }

    public String getNewTitle() {
        return new_title;
    }

    public void setNewTitle(String newTitle) {
        this.new_title = newTitle;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getImageList() {
        return image_list;
    }

    public void setImageList(String image_list) {
        this.image_list = image_list;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Null becomes ""; the JSON constructor never sets nid, so objects built from JSON return ""
     * unless setNid was called.
     */
    public String getNid() {
        return nid == null ? "" : nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    /**
     * Sharing defaults to allowed: a null or empty shareStatus returns true, and otherwise only
     * "1" does, so "0" or any other text returns false.
     */
    public boolean isShare() {
        if (TextUtils.isEmpty(shareStatus)) {
            return true;
        }
        return "1".equals(shareStatus);
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public String getCoupon() {
        return coupon == null ? "" : coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * Picks the adapter view type from tag: "flash" gives 1 and "auction" gives 2, while "normal",
     * null, empty or any unknown tag all give 0. TextUtils.equals accepts a null tag without
     * throwing.
     */
    @Override
    public int getItemType() {
        if (TextUtils.equals(tag, TEMPLATE_TAG_NORMAL_GOODS)) {
            return TEMPLATE_TAG_NORMAL_GOODS_INT;
        } else if (TextUtils.equals(tag, TEMPLATE_TAG_FLASH)) {
            return TEMPLATE_TAG_FLASH_INT;
        } else if (TextUtils.equals(tag, TEMPLATE_TAG_AUCTION)) {
            return TEMPLATE_TAG_AUCTION_INT;
        }
        return TEMPLATE_TAG_NORMAL_GOODS_INT;
    }
}
