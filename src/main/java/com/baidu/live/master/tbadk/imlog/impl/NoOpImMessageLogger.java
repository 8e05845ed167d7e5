/*
 * Empty ImMessageLogger returned by createMessageLogger. The three methods do nothing, and each
 * default helper (log, logGuardClubShow, logGuardClubClick) forwards to logMessage, so those calls
 * record nothing too.
 */
package com.baidu.live.master.tbadk.imlog.impl;

import com.baidu.live.master.tbadk.imlog.ImMessageLogger;

public class NoOpImMessageLogger implements ImMessageLogger {
    @Override
    public void logMessage(String param1, String param2, String param3, String param4) {
        // 无操作实现
    }
    
    @Override
    public void logMessageSent(String param1, String param2, String param3, String param4) {
        // 无操作实现
    }
    
    @Override
    public void logMessageFailed(String param1, String param2, String param3, String param4) {
        // 无操作实现
    }
}
