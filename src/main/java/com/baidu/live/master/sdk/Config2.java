/*
 * Stores configuration values by ConfigKey. buildValues copies them and fills in each registered
 * key's default to make a read-only map. The static block loads both key classes so their keys are
 * registered before the first build freezes the registry.
 */
package com.baidu.live.master.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 配置项集合
 */
public final class Config2 {

    public static final ConfigKey.ConfigKeyRegistry CONFIG_KEY_MANAGER = new ConfigKey.ConfigKeyRegistry();

    private final Map<ConfigKey<?>, Object> values = new HashMap<>();

    static {
        // 触发配置项类加载，注册其中的配置字段
        System.out.println("载入" + new ConfigKeys());
        System.out.println("载入" + new LiveConfigKeys());
    }

    /**
     * 最终构建键值对
     */
    final Map<ConfigKey<?>, Object> buildValues() {
        Map<ConfigKey<?>, Object> buildValues = new HashMap<>(values);
        // 为没有设置值的配置项赋予默认值，无默认值的必填项未设置时抛出异常
        for (ConfigKey<?> key : CONFIG_KEY_MANAGER.getKeys()) {
            Object value = buildValues.get(key);
            // A key that was set to null counts as unset, so it also gets the default or, if it is
            // required, throws.
            if (value == null) {
                if (key.defValue == null) {
                    throw new NullPointerException("必填配置项未设置:" + key);
                }
                buildValues.put(key, key.defValue);
            }
        }
        return Collections.unmodifiableMap(buildValues);
    }

    public final <T> Config2 set(ConfigKey<T> key, T value) {
        values.put(key, value);
        return this;
    }

    public final <T> T get(ConfigKey<T> key) {
        // Returns only values that were set explicitly, so an unset key yields null here even when
        // it has a default.
        return (T) values.get(key);
    }
}
