/*
 * Holds the cash red envelope's amount bounds and rule link, plus the nested item type that
 * describes one row of the cash form. An item is either the input box (type 0) or a fixed-choice
 * row (type 1) whose choices come from a "candidate" array.
 */
package com.baidu.searchbox.live.redenvelope.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedEnvelopeSendConfCashData {

    public static final int INPUT_DATA_TYPE = 0;

    public static final int SELECT_DATA_TYPE = 1;

    /**
     * These defaults hold only for an object built directly; RedEnvelopeSendConfCashResponse
     * overwrites both bounds with response values, using 0 for a missing key.
     */
    public int minAmount = 100;

    public int maxAmount = 10000;

    public String ruleUrl;

    public static class LiveRedEnvelopeConfigItem {

        /**
         * 0是输入框
         * 1是固定的选项
         */
        public int itemType = SELECT_DATA_TYPE;

        /**
         * 标题
         */
        public String title;

        /**
         * 类型
         */
        public String type;

        /**
         * key
         */
        public String key;

        /**
         * 只有当 itemType == 1 的情况才会有
         */
        public List<RedEnvelopeSendSelectionData> configItemChildren = new ArrayList<>();

        public LiveRedEnvelopeConfigItem() {
        }

        /**
         * Requires non-null json. An item built here keeps the select type, and each object entry
         * of "candidate" becomes one choice; entries that are not objects are skipped.
         */
        public LiveRedEnvelopeConfigItem(final JSONObject json) {
            this.title = json.optString("title");
            this.type = json.optString("type");
            this.key = json.optString("key");
            JSONArray countArray = json.optJSONArray("candidate");
            if (countArray != null && countArray.length() > 0) {
                int count = countArray.length();
                for (int i = 0; i < count; i++) {
                    JSONObject childItemJson = countArray.optJSONObject(i);
                    if (childItemJson != null) {
                        RedEnvelopeSendSelectionData childItem = RedEnvelopeSendSelectionData.parseJson(childItemJson);
                        configItemChildren.add(childItem);
                    }

                }
            }
        }
    }
}
