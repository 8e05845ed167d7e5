package com.baidu.live.master.tbadk.imlog;

/**
 * IM加入日志记录接口
 */
public interface ImJoinLogger {
    
    /**
     * 记录加入日志
     *
     * @param param1 参数1
     * @param param2 参数2
     * @param param3 参数3
     * @param param4 参数4
     */
    void logJoin(String param1, String param2, String param3, String param4);

    /** As {@link #logJoin}. */
    default void log(String param1, String param2, String param3, String param4) {
        logJoin(param1, param2, param3, param4);
    }

}
