/* Stand-in for the growth-data SDK (an outside SDK that no registry serves): one report's fields. */
package com.baidu.searchbox.datacollector.growth.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClipBoardData {
    private final Map<String, String> fields;

    private ClipBoardData(Map<String, String> fields) {
        this.fields = fields;
    }

    public Map<String, String> getFields() {
        return fields;
    }

    public static class Builder {
        private final Map<String, String> fields = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder setExtend(org.json.JSONObject value) {
            fields.put("ext", value == null ? null : value.toString());
            return this;
        }

        public Builder setSource(String value) {
            fields.put("source", value);
            return this;
        }

        public Builder setLaunchChannel(String value) {
            fields.put("launch_channel", value);
            return this;
        }

        public Builder setDownChannel(String value) {
            fields.put("down_channel", value);
            return this;
        }

        public Builder setSchema(String value) {
            fields.put("schema", value);
            return this;
        }

        public ClipBoardData build() {
            return new ClipBoardData(fields);
        }
    }
}
