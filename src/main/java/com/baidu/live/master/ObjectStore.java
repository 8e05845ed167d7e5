/*
 * Process-wide singleton, created lazily by the holder class on the first getInstance call, that
 * holds a map of configuration values keyed by ConfigKey.
 */
package com.baidu.live.master;

import androidx.annotation.NonNull;

import com.baidu.live.master.sdk.ConfigKey;

import java.util.Map;

public class ObjectStore {

    private Map<ConfigKey<?>, Object> values;

    private static class Holder{
        private static final ObjectStore instance = new ObjectStore();
    }

    public static ObjectStore getInstance() {
        return Holder.instance;
    }

    public void setValues(@NonNull Map<ConfigKey<?>, Object> values) {
        this.values = values;
    }

    /**
     * Casts without a check to the key's type. setValues must run first, or values is null and get
     * throws NullPointerException.
     */
    public static <T> T getValue(ConfigKey <T> key) {
        return (T) getInstance().values.get(key);
    }
}
