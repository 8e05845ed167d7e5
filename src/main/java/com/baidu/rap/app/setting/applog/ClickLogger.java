/*
 * Sends a click log with log id "1207" carrying source as its value through AppLog, and does
 * nothing when provider is null.
 */
package com.baidu.rap.app.setting.applog;

import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.LogProvider;

/**
 * 用于点击行为log的打点
 */
public class ClickLogger {

    public static void sendClickLog(LogProvider provider, String source) {
        if (provider == null) {
            return;
        }
        AppLog.with(provider).asClick().value(source).send("1207");
    }

}
