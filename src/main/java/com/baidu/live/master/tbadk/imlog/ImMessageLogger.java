package com.baidu.live.master.tbadk.imlog;

/**
 * IM消息日志记录接口
 * 用于记录IM消息相关的日志
 */
public interface ImMessageLogger {
    
    /**
     * 记录消息日志
     *
     * @param param1 参数1
     * @param param2 参数2
     * @param param3 参数3
     * @param param4 参数4
     */
    void logMessage(String param1, String param2, String param3, String param4);
    
    /**
     * 记录消息发送日志
     *
     * @param param1 参数1
     * @param param2 参数2
     * @param param3 参数3
     * @param param4 参数4
     */
    void logMessageSent(String param1, String param2, String param3, String param4);
    
    /**
     * 记录消息失败日志
     *
     * @param param1 参数1
     * @param param2 参数2
     * @param param3 参数3
     * @param param4 参数4
     */
    void logMessageFailed(String param1, String param2, String param3, String param4);

    /** As {@link #logMessage}. */
    default void log(String param1, String param2, String param3, String param4) {
        logMessage(param1, param2, param3, param4);
    }

    /** The guard club entry shows (as {@link #logMessage}). */
    default void logGuardClubShow(String liveId, String roomId, String feedId, String from) {
        logMessage(liveId, roomId, feedId, from);
    }

    /** The guard club entry was clicked (as {@link #logMessage}). */
    default void logGuardClubClick(String liveId, String roomId, String feedId, String from) {
        logMessage(liveId, roomId, feedId, from);
    }

}
