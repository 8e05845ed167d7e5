package com.baidu.live.master.tbadk.imlog;

/**
 * IM事件日志记录接口
 * 用于记录各种IM事件
 */
public interface ImEventLogger {
    
    /**
     * 记录双参数事件
     *
     * @param param1 参数1
     * @param param2 参数2
     */
    void logPair(String param1, String param2);
    
    /**
     * 记录四参数事件
     *
     * @param param1 参数1
     * @param param2 参数2
     * @param param3 参数3
     * @param param4 参数4
     */
    void logQuad(String param1, String param2, String param3, String param4);
    
    /**
     * 记录另一种双参数事件
     *
     * @param param1 参数1
     * @param param2 参数2
     */
    void logSingle(String param1, String param2);
    
    /**
     * 记录另一种四参数事件
     *
     * @param param1 参数1
     * @param param2 参数2
     * @param param3 参数3
     * @param param4 参数4
     */
    void logQuadAlt(String param1, String param2, String param3, String param4);
}
