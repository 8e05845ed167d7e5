/*
 * Decodes data.red_envelope_list into one RedEnvelopeDetail per entry, filling its id and type,
 * gifts, amount, count, both countdowns and the user records. Nested arrays are walked in order,
 * so list positions follow the JSON order. The second constructor takes a command id, so replies
 * with the same layout can use this decoding under another id.
 */
package com.baidu.live.master.redenvelope.message;

import com.baidu.live.master.redenvelope.model.RedEnvelopeDetail;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveRedEnvelopeDetailResponseMessage extends JsonHttpResponsedMessage {
    /**
     * Filled only by the background decode; it stays empty when data or the list is missing.
     */
    public List<RedEnvelopeDetail> detailDataList = new ArrayList();

    public LiveRedEnvelopeDetailResponseMessage() {
        super(1022884);
    }

    public LiveRedEnvelopeDetailResponseMessage(int cmdId) {
        super(cmdId);
    }

    @Override
    public void decodeLogicInBackGround(int resultCode, JSONObject data) throws Exception {
        super.decodeLogicInBackGround(resultCode, data);
        if (data.optJSONObject("data") != null) {
            JSONObject dataJson = data.optJSONObject("data");
            JSONArray redEnvelopeList = dataJson.optJSONArray("red_envelope_list");
            if (redEnvelopeList != null && redEnvelopeList.length() > 0) {
                for (int i = 0; i < redEnvelopeList.length(); i++) {
                    JSONObject item = redEnvelopeList.optJSONObject(i);
                    RedEnvelopeDetail redEnvelopeDetail = new RedEnvelopeDetail();
                    redEnvelopeDetail.redEnvelopeId = item.optString("red_envelope_id");
                    redEnvelopeDetail.type = item.optInt("type");
                    JSONObject levelInfo = item.optJSONObject("level_info");
                    if (levelInfo != null) {
                        // Gifts are read only under level_info, and elements that are not objects
                        // are skipped, so giftList can be shorter than the array.
                        JSONArray giftJSONArray = levelInfo.optJSONArray("gifts");
                        if (giftJSONArray != null && giftJSONArray.length() > 0) {
                            for (int j = 0; j < giftJSONArray.length(); j++) {
                                JSONObject giftItem = giftJSONArray.optJSONObject(j);
                                if (giftItem != null) {
                                    RedEnvelopeDetail.GiftInfo gift = new RedEnvelopeDetail.GiftInfo();
                                    gift.icon = giftItem.optString("icon");
                                    gift.num = giftItem.optInt("num");
                                    redEnvelopeDetail.giftList.add(gift);
                                }
                            }
                        }
                    }
                    redEnvelopeDetail.amount = item.optInt("amount");
                    redEnvelopeDetail.count = item.optInt("count");
                    // Both countdowns are stored as the raw longs from the reply, with no unit
                    // conversion here.
                    redEnvelopeDetail.totalCountDown = item.optLong("total_countdown");
                    redEnvelopeDetail.countDown = item.optLong("countdown");
                    JSONArray userArray = item.optJSONArray("records");
                    if (userArray != null && userArray.length() > 0) {
                        for (int j2 = 0; j2 < userArray.length(); j2++) {
                            JSONObject userItem = userArray.optJSONObject(j2);
                            if (userItem != null) {
                                RedEnvelopeDetail.UserInfo2 userInfo = new RedEnvelopeDetail.UserInfo2();
                                userInfo.userId = userItem.optString("user_id");
                                userInfo.nikeName = userItem.optString("nickname");
                                // Only the user amount is turned into a formatted string; the
                                // envelope amount read above stays a raw integer.
                                userInfo.amount = formatUserAmount(userItem.optInt("amount"));
                                // giftDetail remains unset when the record has no detail object.
                                JSONObject detail = userItem.optJSONObject("detail");
                                if (detail != null) {
                                    RedEnvelopeDetail.UserInfo2.GiftDetail giftDetail = new RedEnvelopeDetail.UserInfo2.GiftDetail();
                                    giftDetail.icon = detail.optString("icon");
                                    userInfo.giftDetail = giftDetail;
                                }
                                redEnvelopeDetail.userList.add(userInfo);
                            }
                        }
                    }
                    // An entry is added even when it has no gifts or records, with nothing added
                    // to its gift or user lists.
                    this.detailDataList.add(redEnvelopeDetail);
                }
            }
        }
    }

    // amount arrives in cents
    private String formatUserAmount(int amount) {
        // The pattern 0.## keeps at most two decimals and drops trailing zeros: 1250 gives 12.5,
        // 1200 gives 12, and 5 gives 0.05.
        return new DecimalFormat("0.##").format(amount / 100.0f);
    }
}
