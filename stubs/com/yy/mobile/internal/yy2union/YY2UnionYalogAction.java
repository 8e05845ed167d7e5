/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's log files. */
package com.yy.mobile.internal.yy2union;

import java.util.List;

public interface YY2UnionYalogAction {
    void initLogger(String space);

    void flush(String space, boolean waitForFinish);

    List<String> queryLogFiles(long beginTime, long endTime, String space, String process);

    void d(String space, String logId, String logTag, String logMsg);

    void e(String space, String logId, String logTag, String logMsg);

    void i(String space, String logId, String logTag, String logMsg);

    void v(String space, String logId, String logTag, String logMsg);

    void w(String space, String logId, String logTag, String logMsg);
}
