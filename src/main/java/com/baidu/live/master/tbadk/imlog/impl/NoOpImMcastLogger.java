/*
 * Empty ImMcastLogger returned by createMcastLogger. Both methods do nothing, and the inherited
 * log default forwards to logMcastCount, so it records nothing as well.
 */
package com.baidu.live.master.tbadk.imlog.impl;

import com.baidu.live.master.tbadk.imlog.ImMcastLogger;

public class NoOpImMcastLogger implements ImMcastLogger {
    @Override
    public void logMcastCount(String param1, String param2, String param3) {
        // 无操作实现
    }
    
    @Override
    public void logMcastFull(String param1, String param2, String param3, 
                            String param4, String param5, String param6, String param7) {
        // 无操作实现
    }
}
