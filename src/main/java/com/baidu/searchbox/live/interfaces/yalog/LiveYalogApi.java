/*
 * Declares one log space: writes at levels v, d, i, w and e with log id, tag and message, plus
 * flush.
 */
package com.baidu.searchbox.live.interfaces.yalog;

/**
 * A log space of the host's yalog.
 */
public interface LiveYalogApi {
    void v(String logId, String tag, String msg);

    void d(String logId, String tag, String msg);

    void i(String logId, String tag, String msg);

    void w(String logId, String tag, String msg);

    void e(String logId, String tag, String msg);

    void flush(boolean waitForFinish);
}
