/*
 * Builds a page of live rooms from a JSON reply. The constructor reads "base" and "has_more" from
 * the "data" object, then sends each "list" element through parseRoom and collects the results in
 * rooms, which getRooms exposes. If "data" or "list" is missing, the null dereference is caught,
 * so rooms stays empty, or keeps the rooms parsed before the failure.
 */
package com.baidu.live.master.order;

import com.baidu.live.master.model.OrderLiveCopyInfo;
import com.baidu.live.master.model.OrderLivingData;
import com.baidu.live.master.model.OrderLivingPriceData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderLivingList {
    public String base;
    /**
     * Copied from the reply's "has_more" flag, and false when it is missing.
     */
    public boolean hasmore;
    private ArrayList<OrderLivingData> rooms = new ArrayList<>();

    public OrderLivingList(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.optJSONObject("data");
            base = data.optString("base");
            hasmore = data.optBoolean("has_more");
            JSONArray list = data.optJSONArray("list");
            // Elements that are not JSON objects give null from optJSONObject and are skipped, so
            // the room count can be smaller than the list length.
            for (int n = 0; n < list.length(); n++) {
                JSONObject obj = list.optJSONObject(n);
                if (obj != null) {
                    rooms.add(parseRoom(obj));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Maps one room object onto a new OrderLivingData. Several keys differ from the setter names:
     * "group_id" feeds the fan base id, "desc" the introduction, "feed_cat" and "feed_sub_cat" the
     * first and second sort. Missing numeric keys become 0.
     */
    private OrderLivingData parseRoom(JSONObject obj) {
        OrderLivingData room = new OrderLivingData();
        room.setRoomId(obj.optString("room_id"));
        room.setShareUrl(obj.optString("share_url"));
        room.setScreen(obj.optInt("screen"));
        room.setBindFanBaseId(obj.optString("group_id"));
        room.setIntroduction(obj.optString("desc"));
        room.setArticleId(obj.optString("article_id"));
        room.setTags(obj.optString("tag"));
        room.setCoverImage(obj.optString("cover"));
        room.setVerticalCoverImage(obj.optString("cover_vertical"));
        room.setTitle(obj.optString("title"));
        room.setLiveStartTime(obj.optLong("live_start_time"));
        room.setLiveEndTime(obj.optLong("live_end_time"));
        room.setFrom(obj.optString("from"));
        room.setSubscribeNum(obj.optInt("subscribe"));
        room.setIsTest(obj.optInt("is_test_live"));
        room.setStartType(obj.optString("start_type"));
        room.setFirstSort(obj.optString("feed_cat"));
        room.setSecondSort(obj.optString("feed_sub_cat"));
        room.setStatus(obj.optString("status"));
        room.setAuditMsg(obj.optString("audit_msg"));
        room.setRichDesc(obj.optString("new_description_html"));
        // Copy info is optional, and the room gets a copy-info object only when "copy_info" is
        // present.
        JSONObject copyInfoJson = obj.optJSONObject("copy_info");
        if (copyInfoJson != null) {
            OrderLiveCopyInfo copyInfo = new OrderLiveCopyInfo();
            copyInfo.setTitle(copyInfoJson.optString("title"));
            copyInfo.setCover(copyInfoJson.optString("cover"));
            copyInfo.setStatus(copyInfoJson.optString("status"));
            room.setCopyInfo(copyInfo);
        }
        room.setPublishAt(obj.optLong("publish_at"));
        room.setIsQuestLive(obj.optInt("ask_answer"));
        room.setHasSpeechConnect(obj.optInt("has_speech_connect"));
        room.setIsDelayConsult(obj.optInt("has_delay_consult"));

        //付费直播
        JSONObject payInfo = obj.optJSONObject("pay_info");
        // Price data is attached only when "pay_info" exists. Here the buyer type is stored on the
        // room itself rather than on the price object.
        if (payInfo != null) {
            OrderLivingPriceData priceData = new OrderLivingPriceData();
            priceData.setPayMoney(payInfo.optDouble("pay_money"));
            priceData.setFreeLong(payInfo.optLong("free_long"));
            // Only the integer 1 counts as a discount; 0, 2 or a missing key all give false.
            priceData.setIsDiscount(payInfo.optInt("is_discount") == 1);
            priceData.setDiscountMoney(payInfo.optDouble("discount_money"));
            priceData.setDiscountStartTime(payInfo.optLong("discount_starttime"));
            priceData.setDiscountEndTime(payInfo.optLong("discount_endtime"));
            room.setAllowViewNumber(payInfo.optInt("buyer_type"));
            room.setPayInfo(priceData);
        }
        // True only for is_pay_column equal to 1, whether or not a pay_info object came with it.
        room.setIsPay(obj.optInt("is_pay_column") == 1);

        //是否开通语音连线
        room.setHasSpeechConnect(obj.optInt("has_speech_connect"));
        // Read as integers and stored as text: a fee of 30 becomes "30", and a missing key becomes
        // "0".
        room.setSpeechConnectType(String.valueOf(obj.optInt("speech_connect_type")));
        room.setSpeechConnectFee(String.valueOf(obj.optInt("speech_connect_fee")));

        room.setLiveStatus(obj.optInt("live_status"));
        room.setTemplateId(obj.optInt("reservation_template_id"));
        return room;
    }

    /**
     * Returns the list held by this object, so changes a caller makes to it also change this
     * object's rooms.
     */
    public ArrayList<OrderLivingData> getRooms() {
        return rooms;
    }
}
