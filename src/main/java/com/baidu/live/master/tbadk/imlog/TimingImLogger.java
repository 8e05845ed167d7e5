package com.baidu.live.master.tbadk.imlog;

/**
 * 计时IM日志记录接口
 * 用于记录耗时相关的日志
 */
public interface TimingImLogger {
    
    /**
     * 记录开始事件
     *
     * @param key1 键1
     * @param value1 值1
     * @param key2 键2
     * @param value2 值2
     * @param timestamp 时间值
     */
    void logStart(String key1, String value1, String key2, String value2, long timestamp);
    
    /**
     * 记录结束事件
     *
     * @param key1 键1
     * @param value1 值1
     * @param key2 键2
     * @param value2 值2
     * @param timestamp 时间值
     */
    void logEnd(String key1, String value1, String key2, String value2, long timestamp);
    
    /**
     * 记录更新事件
     *
     * @param key1 键1
     * @param value1 值1
     * @param key2 键2
     * @param value2 值2
     * @param timestamp 时间值
     */
    void logUpdate(String key1, String value1, String key2, String value2, long timestamp);
}
