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

    /** The anchor's follow button shows (a pair with the key "attention_shown"). */
    default void logAttentionShown() {
        logPair("attention_shown", "1");
    }

    /** The room was shared (the user's and the live's id, as a pair). */
    default void logShareClick(String userId, String liveId) {
        logPair("share_click", userId + "_" + liveId);
    }

}
