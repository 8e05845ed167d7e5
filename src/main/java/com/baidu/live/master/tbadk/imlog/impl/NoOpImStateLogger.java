/*
 * Empty ImStateLogger returned by createStateLogger. All eight state methods have empty bodies,
 * and each default helper in ImStateLogger, from logBeauty to onSetCover, forwards to logState. So
 * no state call on this object records anything.
 */
package com.baidu.live.master.tbadk.imlog.impl;

import com.baidu.live.master.tbadk.imlog.ImStateLogger;

public class NoOpImStateLogger implements ImStateLogger {
    @Override
    public void logState(String state) {
        // 无操作实现
    }
    
    @Override
    public void logStateChange(String state) {
        // 无操作实现
    }
    
    @Override
    public void logStateDetail(String state) {
        // 无操作实现
    }
    
    @Override
    public void logStateEnter(String state) {
        // 无操作实现
    }
    
    @Override
    public void logStateExit(String state) {
        // 无操作实现
    }
    
    @Override
    public void logStateError(String state) {
        // 无操作实现
    }
    
    @Override
    public void logStateUpdate(String state) {
        // 无操作实现
    }
    
    @Override
    public void logStateReset(String state) {
        // 无操作实现
    }
}
