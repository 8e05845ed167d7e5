/*
 * Holds the red-envelope setup settings: the allowed amount range, a rule link, and option groups
 * parsed from JSON that RedEnvelopeAdapter turns into form rows. INPUT_DATA_TYPE and
 * SELECT_DATA_TYPE are the row types that adapter switches on.
 */
package com.baidu.live.master.redenvelope.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedEnvelopeConfig {

    public static final int INPUT_DATA_TYPE = 0;
    public static final int SELECT_DATA_TYPE = 1;

    public int minAmount = 100;
    public int maxAmount = 10000;

    public String ruleUrl;

    public static class ConfigGroup {
        public String type;
        public String title;
        public String key;

        /**
         * A group becomes an amount-input row only if itemType is set to INPUT_DATA_TYPE
         * afterwards, since neither constructor changes it.
         */
        public int itemType = SELECT_DATA_TYPE;
        public List<ConfigItem> configItemChildren = new ArrayList<>();

        public ConfigGroup() {}

        public ConfigGroup(JSONObject data) {
            title = data.optString("title");
            type = data.optString("type");
            key = data.optString("key");
            JSONArray jsonArray = data.optJSONArray("candidate");
            // Entries of the candidate array that are not JSON objects are skipped. A missing or
            // empty array leaves the group with no options.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        ConfigItem group = new ConfigItem();
                        group.name = jsonObject.optString("name");
                        group.single = jsonObject.optInt("single");
                        group.value = jsonObject.optInt("value");
                        configItemChildren.add(group);
                    }
                }
            }
        }
    }

    public static class ConfigItem {
        public String name;
        public int value;
        public int single;
    }
}
