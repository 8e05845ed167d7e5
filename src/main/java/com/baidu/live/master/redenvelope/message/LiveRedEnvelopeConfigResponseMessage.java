/*
 * Decodes the red-envelope configuration reply into amount limits, a rules URL and a list of
 * selectable config groups. Parsing happens only when the reply has a data object. The list then
 * starts with a plain group of item type 0, followed by one group for each object in the items
 * array.
 */
package com.baidu.live.master.redenvelope.message;

import com.baidu.live.master.redenvelope.model.RedEnvelopeConfig;
import com.baidu.live.master.redenvelope.model.RedEnvelopeConfig.ConfigGroup;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveRedEnvelopeConfigResponseMessage extends JsonHttpResponsedMessage {
    public RedEnvelopeConfig configData = new RedEnvelopeConfig();
    public List<ConfigGroup> configItemList = new ArrayList();

    @Override
    public void decodeLogicInBackGround(int resultCode, JSONObject data) throws Exception {
        super.decodeLogicInBackGround(resultCode, data);
        if (data.optJSONObject("data") != null) {
            JSONObject obj = data.optJSONObject("data");
            // Integer division by 100 drops any remainder: a max_amount of 1999 becomes 19, and a
            // missing key gives 0.
            this.configData.maxAmount = obj.optInt("max_amount") / 100;
            this.configData.minAmount = obj.optInt("min_amount") / 100;
            this.configData.ruleUrl = obj.optString("rules_url");
            // This group is added even when items is missing or empty, so once data is present the
            // list has at least one entry.
            ConfigGroup standardGroup = new ConfigGroup();
            standardGroup.itemType = 0;
            this.configItemList.add(standardGroup);
            JSONArray items = obj.optJSONArray("items");
            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    // Elements that are not objects are skipped, so the list can be shorter than
                    // the array plus one.
                    if (item != null) {
                        ConfigGroup group = new ConfigGroup(item);
                        this.configItemList.add(group);
                    }
                }
            }
        }
    }

    public LiveRedEnvelopeConfigResponseMessage() {
        super(1022882);
    }
}
