/*
 * Receives the raw string value of one configuration key.
 */
package com.baidu.rap.app.config;

/**
 * 配置回调
 */
public interface ConfigCallback {
    void onValue(String value);
}
