package com.baidu.live.master.tbadk.imlog;

/**
 * IM多播日志记录接口
 * 用于记录多播相关的日志
 */
public interface ImMcastLogger {
    
    /**
     * 记录三参数多播日志
     *
     * @param param1 参数1
     * @param param2 参数2
     * @param param3 参数3
     */
    void logMcastCount(String param1, String param2, String param3);
    
    /**
     * 记录完整多播日志
     *
     * @param param1 参数1
     * @param param2 参数2
     * @param param3 参数3
     * @param param4 参数4
     * @param param5 参数5
     * @param param6 参数6
     * @param param7 参数7
     */
    void logMcastFull(String param1, String param2, String param3, 
                      String param4, String param5, String param6, String param7);

    /** As {@link #logMcastCount}. */
    default void log(String param1, String param2, String param3) {
        logMcastCount(param1, param2, param3);
    }

}
