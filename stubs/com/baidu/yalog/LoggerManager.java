/* Stand-in for the yalog SDK's LoggerManager (an outside SDK that no registry serves): hands out the
 * default logger. */
package com.baidu.yalog;

public final class LoggerManager {

    private static final Logger DEFAULT = new Logger();

    private LoggerManager() {
    }

    public static Logger getDefaultLogger() {
        return DEFAULT;
    }
}
