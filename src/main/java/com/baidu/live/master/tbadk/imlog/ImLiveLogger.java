package com.baidu.live.master.tbadk.imlog;

/**
 * IM直播日志记录接口
 * 用于记录直播相关的日志
 */
public interface ImLiveLogger {
    
    /**
     * 记录多播统计日志
     *
     * @param chatMcastId 聊天多播ID
     * @param ensureMcastId 保障多播ID
     * @param chatMcastCount 聊天多播计数
     * @param ensureMcastCount 保障多播计数
     */
    void logMcastStats(String chatMcastId, String ensureMcastId, int chatMcastCount, int ensureMcastCount);
    
    /**
     * 记录直播事件日志
     */
    void logLiveEvent(String param1, String param2, String param3, String param4, 
                      String param5, String param6, String param7, String param8,
                      int param9, String param10, String param11, String param12);
    
    /**
     * 记录发送错误日志
     *
     * @param msgId 消息ID
     * @param code 错误码
     * @param extra 上报附加信息
     */
    void logSendError(String msgId, int code, String extra);
    
    /**
     * 记录发送内容日志
     *
     * @param content 内容
     * @param extra 上报附加信息
     */
    void logSendContent(String content, String extra);
    
    /**
     * 记录加入日志
     *
     * @param extra 上报附加信息
     * @param isRecovered 是否为恢复
     */
    void logJoinRecover(String extra, boolean isRecovered);
    
    /**
     * 记录加入错误日志
     *
     * @param extra 上报附加信息
     * @param code 错误码
     */
    void logJoinError(String extra, int code);
}
