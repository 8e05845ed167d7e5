/*
 * Implements ImEventLogger with every method empty. createEventLogger returns a new instance on
 * each call, so callers get a non-null logger whose calls have no effect.
 */
package com.baidu.live.master.tbadk.imlog.impl;

import com.baidu.live.master.tbadk.imlog.ImEventLogger;

public class NoOpImEventLogger implements ImEventLogger {
    @Override
    public void logQuad(String key1, String value1, String key2, String value2) {
        // 无操作实现
    }
    
    @Override
    public void logPair(String key1, String value1) {
        // 无操作实现
    }
    
    @Override
    public void logQuadAlt(String key1, String value1, String key2, String value2) {
        // 无操作实现
    }
    
    @Override
    public void logSingle(String eventType, String eventValue) {
        // 无操作实现
    }
}
