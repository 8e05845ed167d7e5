/*
 * Lets a realtime callback refresh itself when the server request fails.
 */
package com.baidu.rap.app.config;

/**
 * 配置可以重新load接口
 */
public interface ConfigReloadable {
    void reload();
}
