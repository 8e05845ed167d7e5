package com.baidu.live.master.tbadk.imlog;

/**
 * IM状态日志记录接口
 * 用于记录不同类型的状态信息
 */
public interface ImStateLogger {
    
    /**
     * Each method takes one state string; NoOpImStateLogger ignores all of them.
     */
    void logState(String state);
    
    void logStateChange(String state);
    
    void logStateDetail(String state);
    
    void logStateEnter(String state);
    
    void logStateExit(String state);
    
    void logStateError(String state);
    
    void logStateUpdate(String state);
    
    void logStateReset(String state);
}
