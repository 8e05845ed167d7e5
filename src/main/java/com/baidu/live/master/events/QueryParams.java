/*
 * Holds one string value plus a mutable key/value map, which callers fill by chaining put calls.
 */
package com.baidu.live.master.events;

import java.util.HashMap;

public class QueryParams {
    public static final String START_LOCATE = "location";
    private final HashMap<String, String> params = new HashMap<>();
    private final String value;

    public QueryParams(String value) {
        this.value = value;
    }

    public String getValue() {
        // A null value comes back as an empty string, so callers need no null check.
        return (this.value == null ? "" : this.value);
    }

    public HashMap<String, String> getParams() {
        return this.params;
    }

    public QueryParams put(String key, String value) {
        this.params.put(key, value);
        return this;
    }
}
