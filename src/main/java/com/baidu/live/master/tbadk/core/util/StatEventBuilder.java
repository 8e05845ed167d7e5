/*
 * Collects a statistics key and named string parameters, each adder returning the builder so calls
 * chain; paramsString joins them for logging.
 */
package com.baidu.live.master.tbadk.core.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A statistics event: its key and its parameters, in the order added.
 */
public class StatEventBuilder {

    private final String key;
    /**
     * Insertion-ordered: adding a name again replaces its value but keeps its first place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public StatEventBuilder(String key) {
        this.key = key;
    }

    public StatEventBuilder addParam(String name, Object value) {
        // A null value is stored as an empty string, so addParam("a", 1).addParam("b", null) joins
        // to "a=1&b=".
        params.put(name, value == null ? "" : String.valueOf(value));
        return this;
    }

    public StatEventBuilder param(String name, Object value) {
        return addParam(name, value);
    }

    public StatEventBuilder put(String name, Object value) {
        return addParam(name, value);
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the live map, so changes made through it show up in paramsString.
     */
    public Map<String, String> getParams() {
        return params;
    }

    /** The parameters as name=value pairs joined by '&'. */
    public String paramsString() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }
}
