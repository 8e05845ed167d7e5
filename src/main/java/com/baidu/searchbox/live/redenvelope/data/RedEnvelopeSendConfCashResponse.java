/*
 * Parses the cash part of the send configuration from the same "data" object as the rest. It
 * produces the on/off flag, the amount limits with the rule link, and the ordered list of form
 * items.
 */
package com.baidu.searchbox.live.redenvelope.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedEnvelopeSendConfCashResponse {

    public boolean supported;

    public RedEnvelopeSendConfCashData configData;

    public List<RedEnvelopeSendConfCashData.LiveRedEnvelopeConfigItem> configItemList;

    /**
     * data must be non-null. The list always starts with one input item and is followed by one
     * select item per object in "items", so two valid entries give three items in all.
     */
    public static RedEnvelopeSendConfCashResponse parseJson(JSONObject data) {
        RedEnvelopeSendConfCashResponse response = new RedEnvelopeSendConfCashResponse();
        response.supported = data.optInt("cash_open") == 1;
        response.configData = new RedEnvelopeSendConfCashData();
        // Integer division by 100 drops remainders: a max_amount of 12345 becomes 123, and a
        // missing key gives 0 in place of the default.
        response.configData.maxAmount = data.optInt("max_amount") / 100;
        response.configData.minAmount = data.optInt("min_amount") / 100;
        response.configData.ruleUrl = data.optString("rules_url");
        // 增加文字输入框的Item
        RedEnvelopeSendConfCashData.LiveRedEnvelopeConfigItem inputItem = new RedEnvelopeSendConfCashData.LiveRedEnvelopeConfigItem();
        inputItem.itemType = 0;
        response.configItemList = new ArrayList<>();
        response.configItemList.add(inputItem);

        JSONArray confItems = data.optJSONArray("items");
        if (confItems != null && confItems.length() > 0) {
            int count = confItems.length();
            for (int i = 0; i < count; i++) {
                JSONObject confItemJson = confItems.optJSONObject(i);
                if (confItemJson != null) {
                    RedEnvelopeSendConfCashData.LiveRedEnvelopeConfigItem confItem = new RedEnvelopeSendConfCashData.LiveRedEnvelopeConfigItem(confItemJson);
                    response.configItemList.add(confItem);
                }
            }
        }
        return response;
    }
}
