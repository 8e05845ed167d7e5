/*
 * A pair of strings fixed at construction, with getters and no setters.
 */
package com.baidu.live.master.replay.data;

public class KeyValue {
    private String key;
    private String value;

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
