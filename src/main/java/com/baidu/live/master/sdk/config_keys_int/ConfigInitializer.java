/*
 * Single hook that writes settings into a Config2; BaseConfig and its subclasses implement it.
 */
package com.baidu.live.master.sdk.config_keys_int;

import com.baidu.live.master.sdk.Config2;

/**
 * 配置好的回调接口
 */
public interface ConfigInitializer {
    void configure(Config2 config);
}
