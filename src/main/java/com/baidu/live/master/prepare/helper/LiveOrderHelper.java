/*
 * Holds shared constants and helpers for live reservations: timestamp text formatting, sending a
 * jump message that carries a reservation's data, and reporting reservation events.
 * sendJumpMessage turns an OrderLivingData into a JSON string through buildReservationParams. That
 * method nests the room-creation fields from buildCreateRoomParams and then copies every extParams
 * entry over the result, and the string is posted as a CustomMessage through MessageManager.
 * reportMyOrderEvent and isBaiduApp are static and need no instance.
 */
package com.baidu.live.master.prepare.helper;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.model.OrderLivingData;
import com.baidu.live.master.request.RequestParams;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveOrderHelper {
    public static final int LIVE_TIME_BOARDER_TIME = 1800;
    public static final int LIVE_TIME_CHANGE_TO_IN_BORDER_TIME = 60 * 60;
    public static final int PRE_LIVE_BEYOND_BORDER_TIME = 0; // 开播前超出边界
    public static final int PRE_LIVE_IN_BORDER_TIME = 1; // 开播前进入边界
    public static final int AFTER_LIVE_IN_BORDER_TIME = 2; // 开播后进入边界
    public static final int AFTER_LIVE_BEYOND_BORDER_TIME = 3; // 开播后超出边界
    public static final int PRE_LIVE_CHANGE_TO_IN_BORDER_TIME = 4; // 开播前由超出边界变到边界时提醒
    public static final int AUDIO_CHAT_PERMISSION_SWITCH_STATU_ON = 1;
    public static final int AUDIO_CHAT_TYPE = 104;

    public static final int SAVE_LIVE_DRAFT_CODE = 45;//保存草稿
    public static final int NEW_LIVE_DRAFT_CODE = 46;// 新建草稿
    public static final int NEW_LIVE_ORDER_CODE = 22;//新建直播预约
    public static final int EDIT_LIVE_ORDER_CODE = 33;//编辑直播预约
    public static final int CANCEL_LIVE_ORDER_CODE = 44;//取消直播预约

    public static final String SHOW_EVENT_TYPE ="show";//曝光
    public static final String CLICK_EVENT_TYPE ="click";//点击

    public static final int CENTER_AREA_TYPE = 1;//直播中心
    public static final int TOP_RIGHT_AREA_TYPE = 2;//右上角

    public boolean isFromChatRoom ; //是否从群聊拉起

    /**
     * 根据时间戳（秒），拼接“xx月xx日 xx:xx”加提示文字的字符串
     */
    public StringBuilder formatTimeText(long timeSpan,String tips) {
        // Zero or negative timestamps give an empty builder, so callers can append the result
        // without checking.
        if (timeSpan <= 0) {
            return new StringBuilder();
        }

        Calendar now = Calendar.getInstance(Locale.CHINA);
        // The seconds are multiplied by 1000 because Date takes milliseconds; the fields below are
        // read in the device's default time zone.
        now.setTime(new Date(timeSpan * 1000));

        StringBuilder sb = new StringBuilder();
        sb.append(padTwoDigits(now.get(Calendar.MONTH) + 1)).append("月")
                .append(padTwoDigits(now.get(Calendar.DAY_OF_MONTH))).append("日").append(" ")
                .append(padTwoDigits(now.get(Calendar.HOUR_OF_DAY))).append(":")
                .append(padTwoDigits(now.get(Calendar.MINUTE))).append(tips);

        return sb;
    }

    /**
     * Adds one leading zero: 7 becomes "07" and 12 stays "12"; only values under 10 change, which
     * covers every calendar field used here.
     */
    private static String padTwoDigits(int num) {
        String s = String.valueOf(num);
        return s.length() < 2 ? "0" + s : s;
    }

    public void sendJumpMessage(OrderLivingData orderData) {
        if (orderData == null) {
            return;
        }
        // Always built as a reservation, so the template id is included.
        String params = buildReservationParams(true, orderData);
        RequestParams requestParams = new RequestParams();
        requestParams.params = params;
        MessageManager.getInstance().sendMessage(new CustomMessage(CommandIds.CMD_JUMP_ACTIVITY_ROUTER_ACTION, requestParams));
    }

    /**
     * Writes the top-level reservation keys, then the nested create_room_params object. A
     * JSONException stops the remaining puts, but the partly filled object is still returned as a
     * string.
     */
    private String buildReservationParams(boolean isReservation, OrderLivingData orderData) {
        JSONObject data = new JSONObject();
        try {
            data.put("param_title", orderData.getTitle());
            data.put("param_cover", orderData.getCoverImage());
            data.put("param_vertical_cover", orderData.getVerticalCoverImage());
            data.put("reservation_is_reservation", isReservation);
            if (isReservation) {
                data.put("reservation_template_id", orderData.getTemplateId());
            }
            data.put("reservation_start_time", orderData.getLiveStartTime());
            // A screen value of 1 gives landscape true; any other value gives false.
            data.put("reservation_is_landscape_mode", orderData.getScreen() == 1);
            data.put("is_to_chatroom", orderData.getIsFromChatRoom());
            data.put("reservation_room_id", orderData.getRoomId());
            data.put("article_id", orderData.getArticleId());

            JSONObject createRoomParamsObj = buildCreateRoomParams(orderData);
            data.put("create_room_params", createRoomParamsObj);
            // ext_params 最后写入，会覆盖前面的同名参数
            JSONObject ext_params = orderData.getExtParams();
            // extParams must be non-null here; JSONObject keys are strings, so the cast holds.
            Iterator iterator = ext_params.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = ext_params.get(key);
                data.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * Gathers the fields for room creation; the tag must be non-null, and its commas become
     * semicolons, so "a,b" is sent as "a;b".
     */
    private JSONObject buildCreateRoomParams(OrderLivingData orderData) {
        JSONObject data = new JSONObject();
        try {
            data.put("title", orderData.getTitle());
            data.put("cover", orderData.getCoverImage());
            data.put("cover_vertical", orderData.getVerticalCoverImage());
            data.put("label", orderData.getTag().replace(",", ";"));
            data.put("goods_list", orderData.getGoodListString());
            data.put("vote_info", orderData.getVoteListJsonString());
            data.put("coupon_list", orderData.getCouponListJsonString());
            data.put("is_test_live", orderData.getIsTest());
            data.put("feed_cat", orderData.getFirstSort());
            data.put("feed_sub_cat", orderData.getSecondSort());
            data.put("is_pay_column", orderData.getIsPay());
            data.put("pay_money", orderData.getPayMoney());
            // The boolean discount flag is sent as 1 or 0.
            data.put("is_discount", orderData.isDiscount() ? 1 : 0);
            data.put("discount_starttime", orderData.getDiscountStartTime());
            data.put("discount_endtime", orderData.getDiscountEndTime());
            data.put("discount_money", orderData.getOriDiscountPrice());
            data.put("free_long", orderData.getLiveForFreeTime());
            data.put("ask_answer", orderData.getIsQuestLive());
            data.put("group_id", orderData.getBindFanBaseId());
            // Connection type and fee are added only when has_speech_connect is 1;
            // has_speech_connect itself is written in both branches.
            if (orderData.getHasSpeechConnect() == 1) {
                data.put("speech_connect_type", orderData.getSpeechConnectType());
                data.put("speech_connect_fee", orderData.getSpeechConnectFee());
                data.put("has_speech_connect", orderData.getHasSpeechConnect());
            } else {
                data.put("has_speech_connect", orderData.getHasSpeechConnect());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 预约直播数据上报
     *
     * @param type 点击区域类型： 1：直播中心; 2：右上角直播入口
     */
    public static void reportMyOrderEvent(String eventkey,int type) {
        // source is 1 when isBaiduApp is true and 2 otherwise; order_type falls back to 0 when the
        // session has no live config.
        try {
            JSONObject ext = new JSONObject();
            ext.put("type", type);
            ext.put("uid", TbadkCoreApplication.getCurrentAccount());
            ext.put("source", isBaiduApp() ? 1:2);
            ext.put("order_type", LiveSession.getInstance().getLiveConfig() != null ? LiveSession.getInstance().getLiveConfig().getOrderType() : 0);
            ReportData data = new ReportData("3645", eventkey, "live_myorder", "myorder_live").setExt(ext);
            IndicatorManager.getInstance().report(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean isBaiduApp(){
        // Compares the sub-app type with the two strings exactly; getSubappType must not return
        // null, since equals is called on its result.
        return TbConfig.getSubappType().equals("bd") || TbConfig.getSubappType().equals("mobilebaidu");
    }
}
