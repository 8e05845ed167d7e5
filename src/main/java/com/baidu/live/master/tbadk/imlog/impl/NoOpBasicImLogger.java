/*
 * Implements BasicImLogger with empty bodies, so the default helpers such as logShareClick record
 * nothing either.
 */
package com.baidu.live.master.tbadk.imlog.impl;

import com.baidu.live.master.tbadk.imlog.BasicImLogger;

public class NoOpBasicImLogger implements BasicImLogger {
    @Override
    public void onReset() {
        // 无操作实现
    }
    
    @Override
    public void logPair(String key, String value) {
        // 无操作实现
    }
}
