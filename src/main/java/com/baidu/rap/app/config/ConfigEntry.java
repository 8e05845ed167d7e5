/*
 * Pairs a config key with its callback; realtime decides which of ConfigManager's two dispatch
 * groups receives it.
 */
package com.baidu.rap.app.config;

/**
 * 页面配置相关信息
 */
public class ConfigEntry {
    public String key;
    public boolean realtime;
    public ConfigCallback configCallback;

    public ConfigEntry(String key ,boolean realtime, ConfigCallback configCallback) {
        this.configCallback = configCallback;
        this.key = key;
        this.realtime = realtime;
    }
}
