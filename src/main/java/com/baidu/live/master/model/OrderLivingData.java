/*
 * Holds one live-broadcast order, both as a row for a multi-type list and as the data behind an
 * order form. Most fields keep server-style snake_case names and have plain getters and setters.
 * The price, discount and free-time accessors all delegate to a separate OrderLivingPriceData held
 * in pay_info; while that object is null they return 0 or do nothing, so setPayInfo must come
 * before those setters have any effect. getStatus does not return the stored status as is: it
 * combines it with live_status and the status of copy_info. The *JsonString methods turn the
 * coupon list, the pricing and the vote list back into JSON text, returning an empty string when
 * there is no data or a put fails.
 */
package com.baidu.live.master.model;

import android.text.TextUtils;

import com.baidu.live.master.bjhlive.model.LiveCouponData;
import com.baidu.live.master.prepare.model.AlaLiveVoteBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderLivingData implements MultiItemEntity, Serializable {
    /**
     * Raw status values that the status field is compared against. TYPE_MODIFY_AUDIT, by contrast,
     * is produced by getStatus and getOriStatus when a published order has a copy under audit.
     */
    public static final String TYPE_AUDIT = "audit";

    public static final String TYPE_END = "end";

    public static final String TYPE_REJECT = "rejected";

    public static final String TYPE_DRAFT = "draft";

    public static final String TYPE_FAIL = "fail";

    public static final String TYPE_LIVING = "living";

    public static final String TYPE_ANALYZE = "analyze";

    public static final String TYPE_PUBLISH = "publish";

    public static final String TYPE_MODIFY_AUDIT = "publish_audit";

    /**
     * Values returned by getItemType. NORMAL_TYPE is the default held in itemType; the other kinds
     * of row are chosen through setItemType.
     */
    public static final int NORMAL_TYPE = 1;
    public static final int EMPTY_TYPE = 2;
    public static final int HEADER_TYPE = 3;
    public static final int HEADER_BJH_TYPE = 4;
    public static final int EMPTY_BJH_TYPE = 5;

    /**
     * Starts as the empty string rather than null, so a new object reports "" from getStatus and
     * getOriStatus.
     */
    private String status = "";

    private String audit_msg;

    private String article_id;

    private String nid;
    private String media_id;
    private String lecturer_list;
    private String new_description_html;
    /**
     * Null until setPayInfo is called. The accessors that delegate to it check for null first and
     * fall back to 0, "0" or no action.
     */
    private OrderLivingPriceData pay_info;
    private String from;
    private String room_id;
    /**
     * Only 1 means a test broadcast, as isIsTest shows.
     */
    private int is_test_live;
    private String share_url;
    private int subscribe;
    private String cover;
    private String verticalCover;
    /**
     * 0 means free (see isFreeLive). setIsPay stores only 1 or 0, but the value can hold anything
     * passed in from elsewhere.
     */
    private int is_pay_column;
    private long live_start_time;
    private long live_end_time;
    private int type;

    /**
     * Compared with "media_audio" in getIsFromChatRoom, which calls equals on it directly. It
     * therefore has to be set through setStartType before that call.
     */
    private String startType;

    private int template_id;

    private List<LiveCouponData> coupon_list;

    /**
     * True only when startType is exactly "media_audio", compared case-sensitively.
     */
    public boolean getIsFromChatRoom() {
        return startType.equals("media_audio");
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    private String tag;
    private String url;

    private boolean isSelected;

    /**
     * These counts are stored through their own setters. They are not recomputed from
     * goods_id_list or vote_list.
     */
    private int goodsSize;
    private int votesSize;
    private int pay_sales_num;

    /**
     * Sent as buyer_type in getPayInfoListJsonString rather than being kept inside pay_info.
     * Defaults to 0.
     */
    private int allowViewNumber = 0;

    /**
     * Joined into a comma-separated string by getGoodListString.
     */
    private List<String> goods_id_list;

    public int getLiveStatusType() {
        return liveStatusType;
    }

    public void setLiveStatusType(int liveStatusType) {
        this.liveStatusType = liveStatusType;
    }

    /**
     * Kept apart from live_status. Only live_status feeds into getStatus.
     */
    private int liveStatusType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private int itemType = NORMAL_TYPE;

    @Override
    public int getItemType() {
        return this.itemType;
    }

    private String live_set_id;

    public  String getLiveSetId() {
        return live_set_id;
    }

    public String getNid() {
        return nid;
    }


    private int live_item_num;

    /**
     * Read and written through getPublishAt and setPublishAt; getPublish_at reads the same value.
     */
    private long publish_at;

    /**
     * Read only when from is exactly "pc", inside getStreamTypeStr.
     */
    private String stream_type;

    /**
     * Holds the collection this order is added to. setCollectionName creates it on first use.
     */
    private LiveAddCollectionData add_live_set_status;

    private int screen;

    /**
     * When status is "publish" and this copy's status is "audit", both getStatus and getOriStatus
     * report TYPE_MODIFY_AUDIT instead.
     */
    private OrderLiveCopyInfo copy_info;


    /**
     * getStatus maps the values -1, 0, 1 and 2 to publish, living, end and fail, but only while
     * status is "publish". Any other value leaves the raw status unchanged.
     */
    private int live_status;

    private int ask_answer;
    
    private int delay_consult;
    
    private String feed_cat;
    private String feed_sub_cat;

    private int has_speech_connect;
    private String speech_connect_type;
    private String speech_connect_fee;
    private int speech_connect_time;
    private String ad_img_url;
    private int has_edit_times;

    /**
     * This list has only getters, unlike goods_id_list, which setGoodListData replaces.
     */
    private List<LiveGoodData> goods_list;
    private ArrayList<AlaLiveVoteBean> vote_list;
    /**
     * setCouponList and getCouponListData work on this list. coupon_list is a separate field that
     * only getCoupon_list reads, so the two lists are independent.
     */
    private List<LiveCouponData> mDataCouponList;

    /**
     * Can be null. getExtParams then hands out a new empty object each time, so anything written
     * into that returned object is lost unless it is passed to setExtParams.
     */
    private JSONObject extParams;

    private String title;

    private String location;


    private String pay_speech_list;

    /**
     * Shared by getIntroduction, setIntroduction and getDesc.
     */
    private String desc;

    private String bindFanBaseId;

    private String allowViewingText;

    /**
     * Stored and returned as raw JSON text; no method in this class parses it.
     */
    private String matchPerson;

    private String matchPersonArray;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean b) {
        isSelected = b;
    }


    public int getLiveItemNum() {
        return live_item_num;
    }

    public long getPublishAt() {
        return publish_at;
    }

    public void setPublishAt(long publishAt) {
        this.publish_at = publishAt;
    }

    /**
     * Matches from case-sensitively, whereas isFromPC ignores case. Only an origin of "pc" looks
     * at stream_type: it returns a push label, a pull label, or "PC" for any other value, null
     * included. Every other origin, null included, returns "APP".
     */
    public String getStreamTypeStr() {
        if ("pc".equals(from)) {
            if ("push".equals(stream_type)) {
                return "推流";
            } else if ("pull".equals(stream_type)) {
                return "拉流";
            } else {
                return "PC";
            }
        } else {
            return "APP";
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Uses the derived status. It is true when the raw status is already "living", or when it is
     * "publish" with live_status 0 and no copy under audit.
     */
    public boolean isPlaying() {
        return TYPE_LIVING.equals(getStatus());
    }

    public int getHasEditTimes() {
        return has_edit_times;
    }

    public void setHasEditTimes(int has_edit_times) {
        this.has_edit_times = has_edit_times;
    }

    public int getGoodSize() {
        return goodsSize;
    }

    public void setGoodSize(int goodSize) {
        this.goodsSize = goodSize;
    }

    public int getVotesSize() {
        return votesSize;
    }

    public void setVotesSize(int votesSize) {
        this.votesSize = votesSize;
    }

    public List<String> getGoodListData() {
        return goods_id_list;
    }

    public void setGoodListData(List<String> list) {
        this.goods_id_list = list;
    }

    public String getFirstSort() {
        return feed_cat;
    }

    public void setFirstSort(String feed_cat) {
        this.feed_cat = feed_cat;
    }

    public String getSecondSort() {
        return feed_sub_cat;
    }

    public void setSecondSort(String feed_sub_cat) {
        this.feed_sub_cat = feed_sub_cat;
    }

    public OrderLivingPriceData getPayInfo() {
        return pay_info;
    }

    public void setPayInfo(OrderLivingPriceData pay_info) {
        this.pay_info = pay_info;
    }

    public boolean isIsTest() {
        return is_test_live == 1;
    }

    public int getIsTest() {
        return is_test_live;
    }

    public void setIsTest(int is_test_live) {
        this.is_test_live = is_test_live;
    }

    public String getRoomId() {
        return room_id;
    }

    public void setRoomId(String room_id) {
        this.room_id = room_id;
    }

    public int getScreen() {
        return screen;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public String getCoverImage() {
        return cover;
    }

    public void setCoverImage(String cover) {
        this.cover = cover;
    }

    public String getVerticalCoverImage() {
        return verticalCover;
    }

    public void setVerticalCoverImage(String verticalCover) {
        this.verticalCover = verticalCover;
    }

    /**
     * Returns the same desc field as getDesc.
     */
    public String getIntroduction() {
        return desc;
    }

    public String getMatchPersonJsonString() {
        return matchPerson;
    }

    public void setMatchPersonJsonString(String matchPerson) {
        this.matchPerson = matchPerson;
    }

    public String getMatchPersonArrayString() {
        return matchPersonArray;
    }

    public void setMatchPersonArrayString(String matchPersonArray) {
        this.matchPersonArray = matchPersonArray;
    }

    public void setIntroduction(String introduction) {
        this.desc = introduction;
    }

    public String getRichDesc() {
        return new_description_html;
    }

    public void setRichDesc(String richDesc) {
        this.new_description_html = richDesc;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Stores a single string in tag, despite the plural name.
     */
    public void setTags(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsPay() {
        return is_pay_column;
    }

    /**
     * Only 0 counts as free; any other stored value counts as paid.
     */
    public boolean isFreeLive() {
        return is_pay_column == 0;
    }

    public void setIsPay(boolean isPay) {
        this.is_pay_column = isPay ? 1 : 0;
    }

    /**
     * Returns 0 when there is no pay_info. The float literal is widened to double.
     */
    public double getPayMoney() {
        if (pay_info != null) {
            return pay_info.getPayMoney();
        }
        return 0.0f;
    }

    /**
     * The value is silently dropped when pay_info is null.
     */
    public void setPayMoney(double payMoney) {
        if (pay_info == null) {
            return;
        }
        pay_info.setPayMoney(payMoney);
    }

    /**
     * Whole amounts print without decimals, otherwise with two. For example, 12.0 gives "12", 12.5
     * gives "12.50", and a null pay_info gives "0".
     */
    public String getLivePrice() {
        double price = 0;
        if (pay_info != null) {
            price = pay_info.getPayMoney();
        }
        if (isDoubleInt(price)) {
            return String.valueOf((int) price);
        }
        // The "0.00" pattern always prints two decimal places, so 9.5 becomes "9.50".
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * Compares whole cents with whole units times 100. With 12.5, (int)1250 is compared with
     * 12*100 = 1200, so the result is false. With 12.004, (int)1200.4 = 1200 equals 1200, so
     * amounts that differ by less than a cent count as whole.
     */
    private boolean isDoubleInt(double value) {
        return ((int) (100 * value)) == ((int) value) * 100;
    }

    /**
     * Returns false while pay_info is null.
     */
    public boolean isDiscount() {
        if (pay_info == null) {
            return false;
        }
        return pay_info.getIsDiscount();
    }

    public void setDiscount(boolean isDiscount) {
        if (pay_info == null) {
            return;
        }
        pay_info.setIsDiscount(isDiscount);
    }

    /**
     * Returns "0" both when there is no pay_info and when the discount amount is exactly 0.
     * Otherwise it uses the same format as getLivePrice: 8.0 gives "8" and 8.8 gives "8.80".
     */
    public String getDiscountPrice() {
        if (pay_info == null || pay_info.getDiscountMoney() == 0) {
            return "0";
        }
        double value = pay_info.getDiscountMoney();
        if (isDoubleInt(value)) {
            return String.valueOf((int) value);
        }
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * Returns the unformatted double. It is 0 in the same cases where getDiscountPrice returns
     * "0".
     */
    public double getOriDiscountPrice() {
        if (pay_info == null || pay_info.getDiscountMoney() == 0) {
            return 0;
        }
        return pay_info.getDiscountMoney();
    }

    public void setDiscountPrice(double discountPrice) {
        if (pay_info == null) {
            return;
        }
        pay_info.setDiscountMoney(discountPrice);
    }

    /**
     * Returns 0 without pay_info. The value is passed through from pay_info unchanged.
     */
    public long getDiscountStartTime() {
        if (pay_info == null) {
            return 0;
        }
        return pay_info.getDiscountStartTime();
    }

    public void setDiscountStartTime(long discountStartTime) {
        if (pay_info == null) {
            return;
        }
        pay_info.setDiscountStartTime(discountStartTime);
    }

    public String getArticleId() {
        return article_id;
    }

    public void setArticleId(String articleId) {
        this.article_id = articleId;
    }

    public long getDiscountEndTime() {
        if (pay_info == null) {
            return 0;
        }
        return pay_info.getDiscountEndTime();
    }

    public void setDiscountEndTime(long discountEndTime) {
        if (pay_info == null) {
            return;
        }
        pay_info.setDiscountEndTime(discountEndTime);
    }

    public long getLiveStartTime() {
        return live_start_time;
    }

    public void setLiveStartTime(long liveStartTime) {
        this.live_start_time = liveStartTime;
    }

    public long getLiveEndTime() {
        return live_end_time;
    }

    public void setLiveEndTime(long liveEndTime) {
        this.live_end_time = liveEndTime;
    }

    /**
     * Maps to free_long in pay_info, and returns 0 without it.
     */
    public long getLiveForFreeTime() {
        if (pay_info == null) {
            return 0;
        }
        return pay_info.getFreeLong();
    }

    public void setLiveForFreeTime(long liveForFreeTime) {
        if (pay_info == null) {
            return;
        }
        pay_info.setFreeLong(liveForFreeTime);
    }

    public int getSubscribeNum() {
        return subscribe;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribe = subscribeNum;
    }

    public int getSoldNum() {
        return pay_sales_num;
    }

    public void setSoldNum(int pay_sales_num) {
        this.pay_sales_num = pay_sales_num;
    }

    public String getShareUrl() {
        return share_url;
    }

    public void setShareUrl(String shareUrl) {
        this.share_url = shareUrl;
    }

    /**
     * Null-safe, because equalsIgnoreCase is called on the literal. Any casing of "pc" matches.
     */
    public boolean isFromPC() {
        return "pc".equalsIgnoreCase(from);
    }

    /**
     * The audit override is checked first. For example: "publish" with a copy in "audit" gives
     * "publish_audit"; "publish" with live_status 1 gives "end"; "publish" with live_status 5
     * gives "publish"; any other raw status, "" or null included, is returned unchanged.
     */
    public String getStatus() {
        if (TextUtils.equals(status, TYPE_PUBLISH) && copy_info != null) {
            if (TextUtils.equals(TYPE_AUDIT, copy_info.getStatus())) {
                return TYPE_MODIFY_AUDIT;
            }
        }
        if (TYPE_PUBLISH.equals(status)) {
            if (live_status == -1) {
                return TYPE_PUBLISH;
            } else if (live_status == 0) {
                return TYPE_LIVING;
            } else if (live_status == 1) {
                return TYPE_END;
            } else if (live_status == 2) {
                return TYPE_FAIL;
            }
        }
        return status;
    }

    /**
     * Applies the same copy-audit override as getStatus but ignores live_status, so "publish"
     * stays "publish".
     */
    public String getOriStatus() {
        if (TextUtils.equals(status, TYPE_PUBLISH) && copy_info != null) {
            if (TextUtils.equals(TYPE_AUDIT, copy_info.getStatus())) {
                return TYPE_MODIFY_AUDIT;
            }
        }
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAuditMsg() {
        return audit_msg;
    }

    public void setAuditMsg(String auditMsg) {
        this.audit_msg = auditMsg;
    }

    public OrderLiveCopyInfo getCopyInfo() {
        return copy_info;
    }

    public void setCopyInfo(OrderLiveCopyInfo copyInfo) {
        this.copy_info = copyInfo;
    }

    /**
     * True only when the collection data exists, reports that no live set can be added, and has a
     * non-empty title.
     */
    public boolean isSelectedCollection() {
        if (add_live_set_status != null &&
                !add_live_set_status.isCanAddLiveSet() &&
                !TextUtils.isEmpty(add_live_set_status.getAddLiveSetTitle())) {
            return true;
        }

        return false;
    }

    /**
     * Returns "" only when no collection data exists; otherwise it returns the stored title as is.
     */
    public String getCollectionName() {
        if (add_live_set_status != null) {
            return add_live_set_status.getAddLiveSetTitle();
        }
        return "";
    }

    /**
     * Creates the holder on first call. Every call then writes the title together with a can-add
     * value of 0.
     */
    public void setCollectionName(String name) {
        if (add_live_set_status == null) {
            add_live_set_status = new LiveAddCollectionData();
        }
        add_live_set_status.setAddLiveSetTitle(name);
        add_live_set_status.setCanAddLiveSet(0);
    }

    public ArrayList<AlaLiveVoteBean> getVoteList() {
        return vote_list;
    }

    public void setVoteList(ArrayList<AlaLiveVoteBean> voteList) {
        vote_list = voteList;
    }

    /**
     * Writes mDataCouponList, not coupon_list.
     */
    public void setCouponList(List<LiveCouponData> couponList) {
        mDataCouponList = couponList;
    }

    public List<LiveCouponData> getCouponListData() {
        return mDataCouponList;
    }

    /**
     * Appends each id followed by a comma, then cuts off the last comma. ["a","b"] gives "a,b"; a
     * null or empty list gives "".
     */
    public String getGoodListString() {
        String goodListString = "";
        if (goods_id_list != null && goods_id_list.size() > 0) {
            for (String itemId : goods_id_list) {
                goodListString += itemId + ",";
            }
            goodListString = goodListString.substring(0, goodListString.length() - 1);
        }
        return goodListString;
    }

    /**
     * Returns "" for a null list and "[]" for an empty one. Each coupon becomes an object with
     * fixed camelCase keys. The result is assigned only after the loop finishes, so a
     * JSONException from any coupon leaves the method returning "".
     */
    public String getCouponListJsonString() {
        String couponJsonString = "";
        if (mDataCouponList != null) {
            JSONArray array = new JSONArray();
            try {
                for (int i = 0; i < mDataCouponList.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", mDataCouponList.get(i).getName());
                    jsonObject.put("couponType", mDataCouponList.get(i).getCouponType());
                    jsonObject.put("couponUseType", mDataCouponList.get(i).getCouponUseType());
                    jsonObject.put("couponStartTime", mDataCouponList.get(i).getCouponStartTime());
                    jsonObject.put("couponEndTime", mDataCouponList.get(i).getCouponEndTime());
                    jsonObject.put("couponTimeUnit", mDataCouponList.get(i).getCouponTimeUnit());
                    jsonObject.put("couponTimeVal", mDataCouponList.get(i).getCouponTimeVal());
                    jsonObject.put("sendNum", mDataCouponList.get(i).getSendNum());
                    jsonObject.put("totalNum", mDataCouponList.get(i).getTotalNum());
                    jsonObject.put("couponId", mDataCouponList.get(i).getCouponId());
                    jsonObject.put("offerType", mDataCouponList.get(i).getOfferType());
                    jsonObject.put("couponFullPrice", mDataCouponList.get(i).getCouponFullPrice());
                    jsonObject.put("couponSalePrice", mDataCouponList.get(i).getCouponSalePrice());
                    jsonObject.put("isShow", mDataCouponList.get(i).isShow());
                    array.put(jsonObject);
                }
                couponJsonString = array.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return couponJsonString;
    }

    /**
     * Builds a single object, not an array. is_discount is written as 1 or 0, and buyer_type comes
     * from allowViewNumber. It returns "" when pay_info is null or when a put throws; for example,
     * org.json rejects a NaN or infinite double.
     */
    public String getPayInfoListJsonString() {
        String payInfoJsonString = "";
        if (pay_info != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pay_money", pay_info.getPayMoney());
                jsonObject.put("is_discount", pay_info.getIsDiscount()?1:0);
                jsonObject.put("discount_starttime", pay_info.getDiscountStartTime());
                jsonObject.put("discount_endtime", pay_info.getDiscountEndTime());
                jsonObject.put("discount_money", pay_info.getDiscountMoney());
                jsonObject.put("free_long", pay_info.getFreeLong());
                jsonObject.put("buyer_type", allowViewNumber);
                payInfoJsonString = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return payInfoJsonString;
    }

    /**
     * Wraps each vote in its own object, so the output has the shape
     * [{"vote_info":{"title":...,"options":[...],"vote_status":...}}]. It returns "" for a null
     * list or on a JSONException.
     */
    public String getVoteListJsonString() {
        String voteJsonString = "";
        if (vote_list != null) {
            JSONArray array = new JSONArray();
            try {
                for (int i = 0; i < vote_list.size(); i++) {
                    JSONObject infoObject = new JSONObject();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("title", vote_list.get(i).getTitle());
                    jsonObject.put("options", getVoteOptionJsonArray(vote_list.get(i).getOptionList()));
                    jsonObject.put("vote_status", vote_list.get(i).getVoteStatus());
                    infoObject.put("vote_info", jsonObject);
                    array.put(infoObject);
                }
                voteJsonString = array.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return voteJsonString;
    }

    /**
     * Copies the option strings into a new JSONArray in list order.
     */
    public JSONArray getVoteOptionJsonArray(List<String> voteOptionList) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < voteOptionList.size(); i++) {
            array.put(voteOptionList.get(i));
        }
        return array;
    }

    /**
     * Drives the live_status mapping in getStatus.
     */
    public void setLiveStatus(int liveStatus) {
        this.live_status = liveStatus;
    }

    /**
     * Only 1 counts as a question-and-answer broadcast; getIsQuestLive returns the raw value.
     */
    public boolean isQuestLive() {
        return ask_answer == 1;
    }

    public int getIsQuestLive() {
        return ask_answer;
    }

    public void setIsQuestLive(int isQuestLive) {
        this.ask_answer = isQuestLive;
    }

    /**
     * Only a value of 1 makes this true.
     */
    public boolean isDelayConsult() {
        return delay_consult == 1;
    }

    public void setIsDelayConsult(int isDelayConsult) {
        this.delay_consult = isDelayConsult;
    }

    public int getHasSpeechConnect() {
        return has_speech_connect;
    }

    /**
     * Only 1 counts; getHasSpeechConnect returns the raw int.
     */
    public boolean isSpeechConnect() {
        return has_speech_connect == 1;
    }

    public void setHasSpeechConnect(int hasSpeechConnect) {
        this.has_speech_connect = hasSpeechConnect;
    }

    public String getSpeechConnectType() {
        return speech_connect_type;
    }

    public void setSpeechConnectType(String speechConnectType) {
        this.speech_connect_type = speechConnectType;
    }
    
    public String getSpeechConnectFee() {
        return speech_connect_fee;
    }

    public void setSpeechConnectFee(String speechConnectFee) {
        this.speech_connect_fee = speechConnectFee;
    }

    /**
     * Reads speech_connect_time under another name.
     */
    public int getFreeChatTime() {
        return speech_connect_time;
    }

    public void setFreeChatTime(int freeChatTime) {
        this.speech_connect_time = freeChatTime;
    }

    public String getAdImagePath() {
        return ad_img_url;
    }

    public void setAdImagePath(String adImagePath) {
        this.ad_img_url = adImagePath;
    }

    public String getPaySpeechList() {
        return pay_speech_list;
    }

    public void setPaySpeechList(String list) {
        pay_speech_list = list;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public JSONObject getExtParams() {
        return extParams != null ? extParams : new JSONObject();
    }

    public void setExtParams(JSONObject jsonObject) {
        this.extParams = jsonObject;
    }

    public int getTemplateId() {
        return template_id;
    }

    public void setTemplateId(int id) {
        this.template_id = id;
    }

    /**
     * From here on, the getters expose fields under their snake_case names, and several repeat
     * camelCase getters above. For example, getArticle_id and getArticleId both read article_id,
     * and getVote_list and getVoteList both return vote_list.
     */
    public String getDesc() {
        return desc;
    }

    public String getNew_description_html() {
        return new_description_html;
    }

    public String getLecturer_list() {
        return lecturer_list;
    }

    public String getMedia_id() {
        return media_id;
    }

    public int getIs_pay_column() {
        return is_pay_column;
    }

    public long getLive_start_time() {
        return live_start_time;
    }

    public long getLive_end_time() {
        return live_end_time;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * Returns the same pay_info instance, which can be null.
     */
    public OrderLivingPriceData getPay_info() {
        return pay_info;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public String getFrom() {
        return from;
    }

    public String getRoom_id() {
        return room_id;
    }

    public OrderLiveCopyInfo getCopy_info() {
        return copy_info;
    }

    public String getFeed_cat() {
        return feed_cat;
    }

    public String getFeed_sub_cat() {
        return feed_sub_cat;
    }

    public int getIs_test_live() {
        return is_test_live;
    }

    public String getAudit_msg() {
        return audit_msg;
    }

    public List<LiveGoodData> getGoods_list() {
        return goods_list;
    }

    public ArrayList<AlaLiveVoteBean> getVote_list() {
        return vote_list;
    }

    public List<LiveCouponData> getmDataCouponList() {
        return mDataCouponList;
    }

    public int getHas_edit_times() {
        return has_edit_times;
    }

    public int getPay_sales_num() {
        return pay_sales_num;
    }

    public int getGoodsSize() {
        return goodsSize;
    }

    public String getStream_type() {
        return stream_type;
    }

    public long getPublish_at() {
        return publish_at;
    }

    public LiveAddCollectionData getAdd_live_set_status() {
        return add_live_set_status;
    }

    public int getLive_status() {
        return live_status;
    }

    public int getAsk_answer() {
        return ask_answer;
    }

    public int getDelay_consult() {
        return delay_consult;
    }

    public int getLive_item_num() {
        return live_item_num;
    }

    public String getLive_set_id() {
        return live_set_id;
    }

    public int getHas_speech_connect() {
        return has_speech_connect;
    }

    public String getSpeech_connect_type() {
        return speech_connect_type;
    }

    public String getSpeech_connect_fee() {
        return speech_connect_fee;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public List<LiveCouponData> getCoupon_list() {
        return coupon_list;
    }

    public void setBindFanBaseId(String ids) {
        this.bindFanBaseId = ids;
    }

    public String getBindFanBaseId() {
        return bindFanBaseId;
    }

    public void setAllowViewingText(String allowViewingText) {
        this.allowViewingText = allowViewingText;
    }

    public String getAllowViewingText() {
        return allowViewingText;
    }

    /**
     * Takes effect the next time getPayInfoListJsonString writes buyer_type.
     */
    public void setAllowViewNumber(int allowViewNumber) {
        this.allowViewNumber = allowViewNumber;
    }

    public int getAllowViewNumber() {
        return allowViewNumber;
    }
}
