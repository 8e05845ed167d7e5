/*
 * Empty ImJoinLogger. Its default log method forwards to logJoin and so does nothing.
 */
package com.baidu.live.master.tbadk.imlog.impl;

import com.baidu.live.master.tbadk.imlog.ImJoinLogger;

public class NoOpImJoinLogger implements ImJoinLogger {
    @Override
    public void logJoin(String param1, String param2, String param3, String param4) {
        // 无操作实现
    }
}
