/*
 * Int log levels ordered by severity, from TRACE at 0 to ERROR at 4.
 */
package com.baidu.live.alablmsdk.config.enums;

public class BLMLogLevel {

    public static final int BLMLOG_LEVEL_TRACE = 0;
    public static final int BLMLOG_LEVEL_DEBUG = 1;
    public static final int BLMLOG_LEVEL_INFO = 2;
    public static final int BLMLOG_LEVEL_WARN = 3;
    public static final int BLMLOG_LEVEL_ERROR = 4;

    /**
     * RELEASE stands apart at 10, above every other level.
     */
    public static final int BLMLOG_LEVEL_RELEASE = 10;
}
