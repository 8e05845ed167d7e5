/*
 * Empty TimingImLogger returned by createTimingLogger. logStart, logEnd and logUpdate ignore their
 * key-value pairs and time value, so no timing is recorded whatever the caller passes.
 */
package com.baidu.live.master.tbadk.imlog.impl;

import com.baidu.live.master.tbadk.imlog.TimingImLogger;

public class NoOpTimingImLogger implements TimingImLogger {
    @Override
    public void logStart(String key1, String value1, String key2, 
                        String value2, long timestamp) {
        // 无操作实现
    }
    
    @Override
    public void logEnd(String key1, String value1, String key2, 
                      String value2, long timestamp) {
        // 无操作实现
    }
    
    @Override
    public void logUpdate(String key1, String value1, String key2, 
                         String value2, long timestamp) {
        // 无操作实现
    }
}
