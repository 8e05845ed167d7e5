/*
 * Reports feed log events; the only defined type is LOGIN.
 */
package com.baidu.rap.app.feed.framework

interface IFeedLogEvent {

    enum class LogType {
        LOGIN
    }

    fun logEvent(logType: LogType)
}
