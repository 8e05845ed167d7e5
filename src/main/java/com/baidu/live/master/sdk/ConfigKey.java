/*
 * Defines typed configuration keys and the registry that creates them. Keys go into a pending list
 * until the first getKeys call turns it into a fixed read-only list; after that, adding a key
 * throws IllegalStateException. Config2.buildValues treats a key with a null default as required.
 */
package com.baidu.live.master.sdk;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * equals and hashCode are not overridden, so map lookups match by instance, and two keys with the
 * same name stay distinct keys.
 */
public final class ConfigKey<T> {


    private ConfigKey(String name, T defValue) {
        this.defValue = defValue;
        this.name = name;
    }

    public final T defValue;
    public final String name;

    @Override
    public String toString() {
        return name;
    }

    public static final class ConfigKeyRegistry {

        /**
         * Becomes null once getKeys has frozen the list; addKey and addKeyWithDefault use that
         * null to reject new keys.
         */
        private List<ConfigKey<?>> pendingKeys = new ArrayList<>();
        private List<ConfigKey<?>> keys;

        /**
         * 增加配置字段
         * <p>
         * 无默认值的将被设置为必填字段
         */
        public <T> ConfigKey<T> addKey( String name) {
            List<ConfigKey<?>> pendingKeys;
            synchronized (this) {
                pendingKeys = this.pendingKeys;
            }
            if (pendingKeys == null) {
                throw new IllegalStateException("无法新增配置字段");
            }
            ConfigKey<T> configKey = new ConfigKey<>(name, null);
            pendingKeys.add(configKey);
            return configKey;
        }

        /**
         * 增加带默认值的配置字段
         */
        public <T, E extends T> ConfigKey<T> addKeyWithDefault( String name,
                                                                @NonNull E defValue) {
            List<ConfigKey<?>> pendingKeys;
            synchronized (this) {
                pendingKeys = this.pendingKeys;
            }
            if (pendingKeys == null) {
                throw new IllegalStateException("无法新增配置字段");
            }
            ConfigKey<T> configKey = new ConfigKey<>(name, defValue);
            pendingKeys.add(configKey);
            return configKey;
        }

        /**
         * 首次调用后字段列表被冻结，不能再新增配置字段
         */
        public List<ConfigKey<?>> getKeys() {
            // On the first call the pending list is wrapped and its reference dropped, so every
            // later lookup returns the same frozen list.
            if (keys == null) {
                keys = Collections.unmodifiableList(pendingKeys);
                pendingKeys = null;
            }
            return keys;
        }
    }
}
