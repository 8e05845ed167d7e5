package com.baidu.live.master.tbadk.imlog;

/**
 * 基础IM日志记录接口
 * 提供键值对日志记录能力
 */
public interface BasicImLogger {
    
    /**
     * 记录键值对日志
     *
     * @param key 键
     * @param value 值
     */
    void logPair(String key, String value);
    
    /**
     * 重置日志状态
     */
    void onReset();
}
