/* Stand-in for the growth-data SDK (an outside SDK that no registry serves): one report's fields. */
package com.baidu.searchbox.datacollector.growth.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActiveData {
    private final Map<String, String> fields;

    private ActiveData(Map<String, String> fields) {
        this.fields = fields;
    }

    public Map<String, String> getFields() {
        return fields;
    }

    public static class Builder {
        private final Map<String, String> fields = new LinkedHashMap<>();

        public Builder(String channel) {
            fields.put("channel", channel);
        }

        public Builder setType(String value) {
            fields.put("type", value);
            return this;
        }

        public Builder setExtend(org.json.JSONObject value) {
            fields.put("ext", value == null ? null : value.toString());
            return this;
        }

        public ActiveData build() {
            return new ActiveData(fields);
        }
    }
}
